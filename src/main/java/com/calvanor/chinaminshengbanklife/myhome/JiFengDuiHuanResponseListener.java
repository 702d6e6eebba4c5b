package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calvanor.chinaminshengbanklife.model.ApiResponse2;
import com.calvanor.chinaminshengbanklife.model.BankCard;

/**
 * Turns one page of redeemable items into BankCard objects and appends them to activity.items.
 */
final class JiFengDuiHuanResponseListener implements Response.Listener { 
	final  JiFengDuiHuanActivity activity;
    JiFengDuiHuanResponseListener(JiFengDuiHuanActivity activity) {
        super();
            this.activity = activity;
    }
     
       @Override 
       public final void onResponse(Object response) { 
             ApiResponse2 resp = (ApiResponse2)response;
             
            // Runs first, so the loading indicator clears even on a null response or an error
            // code.
            activity.dismissLoading();
            if(resp == null) {
                      return;
            }
            try {                   
            	JSONObject json = resp.getResultJson();
                        String message = resp.getResultMessage();
                        if(resp.getResultCode() == 0) {
                                 // getString throws when a key is missing. Rows added before that
                                 // stay in the list, but the page values and the adapter notify
                                 // are skipped.
                                 JSONArray data = json.getJSONArray("data");
                                 for (int i = 0; i < data.length(); i++) {
                                           JSONObject item = data.getJSONObject(i);
                                            BankCard juan = new BankCard();
                                            // Server fields go into BankCard slots by position: id
                                            // into bankName, name into cardNumber, points into
                                            // balance, and so on. Whatever reads items must use
                                            // the same pairing.
                                            juan.setBankName(item.getString("id"));
                                            juan.setCardNumber(item.getString("name"));
                                            juan.setHolderName(item.getString("image"));
                                            juan.setCardType( item.getString("content"));
                                            juan.setExpiryDate(item.getString("client_content"));
                                            
                                            juan.setIssueDate(item.getString("wd_id"));
                                            juan.setBalance(item.getString("points"));
                                            juan.setLimit(item.getString("num"));
                                            juan.setStatus(item.getString("addtime"));
                                            juan.setLastUsed(item.getString("is_show"));
                                            juan.setPhone(item.getString("is_del"));
                                            juan.setIdNumber(item.getString("wd_name"));
                                            juan.setAddress(item.getString("jigou"));
                                            juan.setRemark(item.getString("address"));
                                            
											activity.items.add(juan);
                        		}
                        		// page and totalpage drive the check in
                        		// JiFengDuiHuanRefreshListener.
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
