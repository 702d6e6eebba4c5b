/*
 * Handles the responses for the financial-product booking form. It hides the loading indicator,
 * then uses the request tag to pick the flow the result belongs to. In each flow a result code of
 * 0 means success, and any other code shows the server message as a toast. Success on the order
 * opens the success screen, success on the SMS request starts the resend countdown, and success on
 * the branch request fills the activity's network list.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.KeyValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley listener shared by three requests, told apart by getRequestTag(): "order" submits the form,
 * "ssms" sends the SMS code, and "wandi" loads the branch list.
 */
final class FinancialResponseListener implements Listener {
	
	final MyProductsFanancialActivity activity;
	
	FinancialResponseListener(MyProductsFanancialActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public final void onResponse(Object response) {
		ApiCall apiResponse = (ApiCall)response;
		// The indicator is dismissed before the null check, so it also goes away when no response
		// object arrives.
		activity.dismissLoading();
		if(apiResponse!=null){
            String action = apiResponse.getRequestTag();
            if(action.equals("order")){//提交
                if(apiResponse.getResultCode() == 0){
                	Intent intent = new Intent(activity, ApplySucceedActivity.class);
                	activity.startActivity(intent);	
        	        // Finishing the form means Back from the success screen does not return to it.
        	        activity.finish();

                }else{
                	Toast.makeText(activity.getApplicationContext(), apiResponse.getResultMessage(), Toast.LENGTH_SHORT).show();
                }
            
            }else if(action.equals("ssms")){ //短信
                if(apiResponse.getResultCode() == 0){
                    // Shows countdownSeconds followed by the resend label in grey. Posting
                    // countdownRunnable starts the ticking, and isCounting marks the countdown as
                    // running.
                    activity.codeButton.setText(activity.countdownSeconds
	                        + activity.getResources().getString(R.string.sendagen));
	                activity.codeButton.setTextColor(Color.GRAY);
	                activity.handler.post(activity.countdownRunnable);
	                activity.isCounting = true;
                }else{
                	Toast.makeText(activity.getApplicationContext(), apiResponse.getResultMessage(), Toast.LENGTH_SHORT).show();
                }
            
            }else if(action.equals("wandi")){ // 网点信息
            	try{
            	    JSONObject json = apiResponse.getResultJson();
            	    String message = apiResponse.getResultMessage();
            	    if(apiResponse.getResultCode() == 0){
            	    	// Each entry needs the string fields id and name, stored as key and value.
            	    	// A missing field throws, the catch only logs it, and entries added before
            	    	// it stay in networkList. The list is appended to, not cleared.
            	    	JSONArray jOArray = json.getJSONArray("data");
        	    		for(int j=0; j<jOArray.length(); j++) {
							KeyValuePair addressCode = new KeyValuePair();
        	    			JSONObject j_json = jOArray.getJSONObject(j);
							addressCode.setKey(j_json.getString("id"));
							addressCode.setValue(j_json.getString("name"));
							activity.networkList.add(addressCode);
        	    		}
            	    	
            	    }else{
            	    	Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            	    }
            	}catch(JSONException e){
            		e.printStackTrace();
            	}
           
            }
        }
	}
	
}
