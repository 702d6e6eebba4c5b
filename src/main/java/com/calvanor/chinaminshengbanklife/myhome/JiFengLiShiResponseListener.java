package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calvanor.chinaminshengbanklife.model.ApiResponse2;
import com.calvanor.chinaminshengbanklife.model.LoanApplication;

/**
 * Chooses the branch by resp.getRequestTag(). "lishi" appends point records to importItems; "chouji"
 * appends lottery records to lotteryItems. Any other type only clears the loading indicator.
 */
final class JiFengLiShiResponseListener implements Response.Listener {
	final JiFengLiShiActivity activity;
	     
	JiFengLiShiResponseListener(JiFengLiShiActivity activity) {
		super();
		this.activity = activity;
	}
 
    @Override
    public final void onResponse(Object response) {
        ApiResponse2 resp = (ApiResponse2)response;
       
       activity.dismissLoading();
       if(resp == null) {
    	   return;
       }

       if ( resp != null  && resp.getRequestTag().equals("lishi") ) {
   		try {                   
    		JSONObject json = resp.getResultJson();
    		String message = resp.getResultMessage();
    		if(resp.getResultCode() == 0) {
    			JSONArray data = json.getJSONArray("data");
    			for (int i = 0; i < data.length(); i++) {
    				JSONObject item = data.getJSONObject(i);
    				
    				HashMap<String,String> map = new HashMap<String,String>();
    				// JiFengLiShiAdapter reads these keys. addtime must be a string of epoch
    				// seconds.
    				map.put("rules_name", item.getString("rules_name"));
    				map.put("points", item.getString("points"));
    				map.put("addtime", item.getString("addtime"));

	    			activity.importItems.add(map);
	         	}
    			
    			// An empty page shows "暂无数据" but still notifies the adapter.
    			if (data.length() == 0 ) {
    				Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
    			}
    			activity.counter=json.getJSONObject("page").getInt("totalpage");

    			activity.importAdapter.notifyDataSetChanged();
    		} else {
    			Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    		}
    	} catch (JSONException e) {
    		if(activity.importItems==null||activity.importItems.size()<=0){
    			Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
    		}
    		e.printStackTrace();
    	}
       } else if ( resp.getRequestTag().equals("chouji") ) {
      		try {
           		JSONObject json = resp.getResultJson();
           		String message = resp.getResultMessage();
           		if(resp.getResultCode() == 0) {
           			JSONArray data = json.getJSONArray("data");
           			for (int i = 0; i < data.length(); i++) {
           				JSONObject item = data.getJSONObject(i);
           				LoanApplication juan = new LoanApplication();
           				// Server fields go into LoanApplication slots by position: id into
           				// applicationId, lucky_id into productName, and so on. The lottery adapter
           				// must use the same pairing.
           				juan.setApplicationId(item.getString("id"));
           				juan.setProductName(item.getString("lucky_id"));
           				juan.setApplicantName(item.getString("code"));
           				juan.setIdNo(item.getString("uid"));
           				juan.setPhone(item.getString("addtime"));
           				juan.setIncome(item.getString("wd_id"));
           				juan.setOccupation(item.getString("dh_time"));
           				juan.setCompany(item.getString("is_dh"));
           				juan.setWorkYears(item.getString("note"));
           				juan.setLoanAmount(item.getString("name"));
           				juan.setTerm(item.getString("image"));
           				juan.setRate(item.getString("username"));
           				juan.setPurpose(item.getString("phone"));
           				juan.setStatus(item.getString("wd_name"));
           				
           				activity.lotteryItems.add(juan);
           			}
           			if (data.length() == 0 ) {
        				Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
        			}
           			// Both branches update counter, which the refresh listener's page check reads.
           			activity.counter=json.getJSONObject("page").getInt("totalpage");
           			activity.lotteryAdapter.notifyDataSetChanged();
           		} else {
           			Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
           		}
           	} catch (JSONException e) {
           		if(activity.lotteryItems==null||activity.lotteryItems.size()<=0){
           			Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
           		}
           		e.printStackTrace();
           	}
          }
    }
}
