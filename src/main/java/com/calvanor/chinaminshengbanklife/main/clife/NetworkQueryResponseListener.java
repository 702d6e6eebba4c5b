/*
 * Receives Volley responses for NetworkQueryActivity2 and branches on the ApiCall request tag. A
 * "cmbcbank" result appends one map per outlet to items, labelled by type and including jl only
 * when mode is 1, then updates statusFlag and counter from the page object. An "area" result
 * appends district names to areaNames and sets areaLoaded. A "wangdian" result appends id, name
 * and address maps. A non-zero result code shows the server message as a toast. The loading
 * indicator is dismissed before any of this.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NetworkQueryResponseListener implements Response.Listener
{
    final NetworkQueryActivity2 activity;

    NetworkQueryResponseListener(NetworkQueryActivity2 networkqueryactivity2)
    {
        activity = networkqueryactivity2;
    }

    public final void onResponse(Object obj)
    {
        JSONArray jsonarray;
        JSONObject jsonobject;
        ApiCall apiCall = (ApiCall)obj;
        activity.dismissLoading();
        // A null ApiCall, or a tag matching none of the three, does nothing beyond closing the
        // loading view.
        if(apiCall != null)
            if(apiCall.getRequestTag().equals("cmbcbank"))
            {
                if(apiCall.getResultCode() == 0)
                {
                    // optJSONArray returns null when data is absent or not an array, which leads
                    // to the else branch below.
                    jsonarray = apiCall.getResultJson().optJSONArray("data");
                    if(jsonarray != null)
                    {
                        int i = 0;
                        // The loop walks the array by index; once i reaches the length, it reads
                        // paging, refreshes the list and leaves with break.
                        do
                        {
                            if(i < jsonarray.length())
                            {
                                HashMap hashmap = new HashMap();
                                jsonobject = jsonarray.optJSONObject(i);
                                // A type other than 1, 2 or 3 leaves type and name unset for that
                                // row.
                                if(activity.type == 1)
                                {
                                    hashmap.put("type", "\u94F6\u884C\u7F51\u70B9");
                                    // Each row must contain the keys read here: opt yields null
                                    // for an absent one, and toString would then throw.
                                    hashmap.put("name", jsonobject.opt("name").toString());
                                } else
                                if(activity.type == 2)
                                {
                                    hashmap.put("type", "\u81EA\u52A9\u7F51\u70B9");
                                    hashmap.put("name", jsonobject.opt("name").toString());
                                } else
                                if(activity.type == 3)
                                {
                                    hashmap.put("type", "\u5C0F\u533A\u7F51\u70B9");
                                    hashmap.put("name", jsonobject.opt("station").toString());
                                }
                                hashmap.put("address", jsonobject.opt("address").toString());
                                hashmap.put("map_x", jsonobject.opt("map_x").toString());
                                hashmap.put("map_y", jsonobject.opt("map_y").toString());
                                if(activity.mode == 1)
                                    hashmap.put("jl", jsonobject.opt("jl").toString());
                                activity.items.add(hashmap);
                                i++;
                                continue;
                            }
                            try
                            {
                                // page is the page just returned and totalpage the last page.
                                // NetworkQueryLoadMoreListener asks for more only while statusFlag
                                // is below counter.
                                activity.statusFlag = apiCall.getResultJson().getJSONObject("page").getInt("page");
                                activity.counter = apiCall.getResultJson().getJSONObject("page").getInt("totalpage");
                            }
                            catch(JSONException jsonexception)
                            {
                                jsonexception.printStackTrace();
                            }
                            // In the listeners shown, the adapter is built on this same items
                            // list, so notifying it is enough to show the appended rows.
                            activity.adapter.notifyDataSetChanged();
                            break;
                        } while(true);
                    } else
                    {
                        // Equating counter with the current page makes the next pull report that
                        // there is no more data.
                        activity.counter = activity.statusFlag;
                        Toast.makeText(activity, "\u6CA1\u6709\u67E5\u8BE2\u5230\u6570\u636E", Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    Toast.makeText(activity, apiCall.getResultMessage(), Toast.LENGTH_SHORT).show();
                }
            } else
            if(apiCall.getRequestTag().equals("area"))
            {
                if(apiCall.getResultCode() == 0)
                    try
                    {
                        JSONArray jsonarray1 = apiCall.getResultJson().getJSONArray("data");
                        for(int l = 0; l < jsonarray1.length(); l++)
                        {
                            JSONObject jsonobject3 = jsonarray1.getJSONObject(l);
                            // Names are appended, not replaced, so areaNames must already be a
                            // list.
                            activity.areaNames.add(jsonobject3.getString("district"));
                        }

                        activity.areaLoaded = true;
                    }
                    catch(JSONException jsonexception2)
                    {
                        jsonexception2.printStackTrace();
                        // A parse failure leaves areaLoaded false, so the next tap on the filter
                        // mode list requests the districts again.
                        activity.areaLoaded = false;
                    }
                else
                {
                    activity.areaLoaded = false;
                    Toast.makeText(activity.getApplicationContext(), apiCall.getResultMessage(), Toast.LENGTH_SHORT).show();
                }
            } else
            if(apiCall.getRequestTag().equals("wangdian"))
            {
                try
                {
                    JSONObject jsonobject1 = apiCall.getResultJson();
                    String message = apiCall.getResultMessage();
                    if(apiCall.getResultCode() == 0)
                    {
                        // getJSONArray and getString throw on missing keys; the catch below only
                        // logs, and no rows are added past the failing one.
                        JSONArray jsonarray2 = jsonobject1.getJSONArray("data");
                        for(int i1 = 0; i1 < jsonarray2.length(); i1++)
                        {
                            HashMap hashmap1 = new HashMap();
                            JSONObject jsonobject2 = jsonarray2.getJSONObject(i1);
                            hashmap1.put("id", jsonobject2.getString("id"));
                            hashmap1.put("name", jsonobject2.getString("name"));
                            hashmap1.put("address", jsonobject2.opt("address").toString());
                            activity.items.add(hashmap1);
                        }

                        activity.adapter.notifyDataSetChanged();
                        return;
                    } else
                    {
                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                catch(JSONException jsonexception1)
                {
                    jsonexception1.printStackTrace();
                }
                return;
            }
    }
}
