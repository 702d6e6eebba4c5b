/*
 * Handles every response to the order screen's network requests. After hiding the loading
 * indicator, it dispatches on the request tag: wandi, gpro and gcity fill the activity's lists
 * from a data array, ssms starts the resend countdown, and order reports the outcome and moves on
 * to the success screen. A result code of 0 means success; for wandi, ssms, gpro and gcity any
 * other code shows the server message in a toast. Null results and unknown tags only hide the
 * indicator.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.KeyValuePair;
import com.calvanor.chinaminshengbanklife.servic.loan.ApplySucceedActivity;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OrderResponseListener implements Response.Listener<Object> {
    OrderResponseListener(INeedBanKaOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // Every response is expected to be an ApiCall; any other type fails this cast.
        ApiCall resultInfo = (ApiCall) response;
        // This runs before any check, so the indicator goes away even for null results or unknown
        // tags.
        this.activity.dismissLoading();
        if (resultInfo != null) {
            if (resultInfo.getRequestTag().equals("wandi")) {
                try {
                    JSONObject dataObj = resultInfo.getResultJson();
                    String message = resultInfo.getResultMessage();
                    if (resultInfo.getResultCode() == 0) {
                        JSONArray dataArray = dataObj.getJSONArray("data");
                        // Entries are appended to wandiList without clearing it, so a list that is
                        // already filled keeps its old entries.
                        for (int i = 0; i < dataArray.length(); i++) {
                            KeyValuePair pair = new KeyValuePair();
                            JSONObject item = dataArray.getJSONObject(i);
                            // getString throws if id or name is missing. The catch below then ends
                            // the loop, and entries parsed before the bad one stay in the list.
                            pair.setKey(item.getString("id"));
                            pair.setValue(item.getString("name"));
                            this.activity.wandiList.add(pair);
                        }
                    } else {
                        Toast.makeText(
                        		this.activity.getApplicationContext(), 
                        		message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged; no toast is shown.
                    e.printStackTrace();
                }
            } else if (resultInfo.getRequestTag().equals("order")) {
                // The server message is shown for success and failure alike.
                Toast.makeText(
                		this.activity.getApplicationContext(),
                		resultInfo.getResultMessage(), Toast.LENGTH_SHORT).show();
                if (resultInfo.getResultCode() == 0) {
                    // The shared static AppConfig.productType is set to 8 just before
                    // ApplySucceedActivity starts. This screen then finishes, so going back does
                    // not return to the filled form.
                    AppConfig.productType = 8;
                    this.activity.startActivity(new Intent(this.activity, ApplySucceedActivity.class));
                    this.activity.finish();
                }
            } else if (resultInfo.getRequestTag().equals("ssms")) {
                if (resultInfo.getResultCode() == 0) {
                    // The label first shows the current countdownSeconds, normally 60. Posting
                    // countdownTask runs the first tick at once, and codeCooling stays true until
                    // CountdownRunnable reaches zero.
                    this.activity.codeButton.setText(this.activity.countdownSeconds + this.activity.getResources().getString(R.string.sendagen));
                    this.activity.codeButton.setTextColor(Color.GRAY);
                    this.activity.handler.post(this.activity.countdownTask);
                    this.activity.codeCooling = true;
                } else {
                    Toast.makeText(
                        this.activity.getApplicationContext(),
                    resultInfo.getResultMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if (resultInfo.getRequestTag().equals("gpro")) {
                try {
                    JSONObject dataObj = resultInfo.getResultJson();
                    String messageStr = resultInfo.getResultMessage();
                    if (resultInfo.getResultCode() == 0) {
                        JSONArray dataArray = dataObj.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataSourceItem = dataArray.getJSONObject(i);
                            HashMap<String, String> dataItem = new HashMap<String, String>();
                            // Province ids and names come from area_id and area_name. Each is
                            // stored as a map keyed id and name and appended to provinceList.
                            dataItem.put("id", dataSourceItem.getString("area_id"));
                            dataItem.put("name", dataSourceItem.getString("area_name"));
                            this.activity.provinceList.add(dataItem);
                        }
                    } else {
                        Toast.makeText(
                            this.activity.getApplicationContext(),
                        messageStr, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (resultInfo.getRequestTag().equals("gcity")) {
                try {
                    JSONObject dataObj = resultInfo.getResultJson();
                    String messageStr = resultInfo.getResultMessage();
                    if (resultInfo.getResultCode() == 0) {
                        JSONArray dataArray = dataObj.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataSourceItem = dataArray.getJSONObject(i);
                            HashMap<String, String> dataItem = new HashMap<String, String>();
                            dataItem.put("id", dataSourceItem.getString("area_id"));
                            dataItem.put("name", dataSourceItem.getString("area_name"));
                            // Cities are appended the same way, so cityList also holds earlier
                            // results unless it was cleared before the request.
                            this.activity.cityList.add(dataItem);
                        }
                        // The first city is preselected. Given two cities, cityText shows the
                        // first name and keeps its id as the tag, the same pair AreaChoiceListener
                        // sets on a pick. Index 0 is an older city if the list was not cleared.
                        if (this.activity.cityList.size() > 0) {
                            this.activity.cityText.setText(((HashMap<String, String>) this.activity.cityList.get(0)).get("name"));
                            this.activity.cityText.setTag(((HashMap<String, String>) this.activity.cityList.get(0)).get("id"));
                        }
                    } else {
                        Toast.makeText(
                            this.activity.getApplicationContext(),
                        messageStr, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

	final INeedBanKaOrderActivity activity;
}
