/*
 * Handles the server reply for one page of redeemable items in JiFengDuiHuanActivity. The loading
 * indicator is cleared first. A result code of 0 leads to parsing the "data" array, appending to
 * activity.items, copying the page numbers into statusFlag and counter, and refreshing the
 * adapter. Any other code shows the server message as a toast. JiFengDuiHuanRefreshListener later
 * compares statusFlag with counter to decide whether another page can be requested.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.ExchangeGift;

/**
 * Turns one page of redeemable items into ExchangeGift objects and appends them to activity.items.
 */
final class JiFengDuiHuanResponseListener implements Response.Listener { 
	final  JiFengDuiHuanActivity activity;
    JiFengDuiHuanResponseListener(JiFengDuiHuanActivity activity) {
        super();
            this.activity = activity;
    }
     
       @Override 
       public final void onResponse(Object response) { 
             ApiCall resp = (ApiCall)response;
             
            // Runs before the null check so the indicator is cleared even when no response object
            // arrives.
            activity.dismissLoading();
            if(resp == null) {
                      return;
            }
            try {                   
            	JSONObject json = resp.getResultJson();
                        String message = resp.getResultMessage();
                        // Only code 0 counts as success; the message is read before the branch so
                        // the failure toast can show it.
                        if(resp.getResultCode() == 0) {
                                 JSONArray data = json.getJSONArray("data");
                                 for (int i = 0; i < data.length(); i++) {
                                           JSONObject item = data.getJSONObject(i);
                                            ExchangeGift juan = new ExchangeGift();
                                            // getString throws JSONException when a key is
                                            // missing, which jumps to the catch: items already
                                            // added in this loop stay in the list, but statusFlag,
                                            // counter and the adapter are not updated.
                                            juan.setId(item.getString("id"));
                                            juan.setName(item.getString("name"));
                                            juan.setImage(item.getString("image"));
                                            juan.setContent( item.getString("content"));
                                            juan.setClientContent(item.getString("client_content"));
                                            
                                            juan.setOutletId(item.getString("wd_id"));
                                            juan.setPoints(item.getString("points"));
                                            juan.setStock(item.getString("num"));
                                            juan.setAddTime(item.getString("addtime"));
                                            juan.setIsShow(item.getString("is_show"));
                                            juan.setIsDel(item.getString("is_del"));
                                            juan.setOutletName(item.getString("wd_name"));
                                            juan.setJigou(item.getString("jigou"));
                                            juan.setAddress(item.getString("address"));
                                            
											activity.items.add(juan);
                        		}
                        		// The page echoed by the server overwrites the value the refresh
                        		// listener incremented; for example page 2 with totalpage 3 still
                        		// allows one more pull, since 2 < 3.
                        		activity.statusFlag = json.getJSONObject("page").getInt("page");
                        		activity.counter = json.getJSONObject("page").getInt("totalpage");
                        		activity.adapter.notifyDataSetChanged();
                        } else {
                      	  Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
             } catch (JSONException e) {
             	e.printStackTrace();
             }
}
}
