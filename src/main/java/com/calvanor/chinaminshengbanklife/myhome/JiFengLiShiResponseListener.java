/*
 * Receives both history requests of JiFengLiShiActivity and routes them by request tag. The
 * loading indicator is dismissed once up front. On result code 0 the data array is appended to the
 * matching list, counter is set from page.totalpage, and that list's adapter is notified. Empty
 * pages, and parse failures while the list is empty, show a no-data toast; a non-zero code shows
 * the server message. This listener never sets statusFlag, so the page number stays as the refresh
 * listener advanced it.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.LotteryPrize;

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
        ApiCall resp = (ApiCall)response;
       
       // Dismissed before the null check so a null response never leaves the indicator showing.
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
    				map.put("rules_name", item.getString("rules_name"));
    				map.put("points", item.getString("points"));
    				// addtime is kept as a string of seconds; JiFengLiShiAdapter appends three
    				// zeros to get milliseconds.
    				map.put("addtime", item.getString("addtime"));

	    			activity.importItems.add(map);
	         	}
    			
    			// The toast fires on any empty page, including a later page after earlier ones
    			// loaded rows.
    			if (data.length() == 0 ) {
    				Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
    			}
    			// The next pull is allowed while statusFlag < counter, e.g. statusFlag 2 with
    			// totalpage 3.
    			activity.counter=json.getJSONObject("page").getInt("totalpage");

    			activity.importAdapter.notifyDataSetChanged();
    		} else {
    			Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    		}
    	} catch (JSONException e) {
    		// A missing key aborts the loop midway; records parsed before it stay in importItems,
    		// so the toast appears only if nothing was collected.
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
           				// Each of these fourteen keys is read with getString, so a single absent
           				// key throws JSONException and skips the rest of the page.
           				LotteryPrize juan = new LotteryPrize();
           				juan.setId(item.getString("id"));
           				juan.setLuckyId(item.getString("lucky_id"));
           				juan.setCode(item.getString("code"));
           				juan.setUid(item.getString("uid"));
           				juan.setAddTime(item.getString("addtime"));
           				juan.setOutletId(item.getString("wd_id"));
           				juan.setRedeemTime(item.getString("dh_time"));
           				juan.setRedeemStatus(item.getString("is_dh"));
           				juan.setNote(item.getString("note"));
           				juan.setName(item.getString("name"));
           				juan.setImage(item.getString("image"));
           				juan.setUserName(item.getString("username"));
           				juan.setPhone(item.getString("phone"));
           				juan.setOutletName(item.getString("wd_name"));
           				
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
           		// As in the point branch, earlier lottery records remain and the toast shows only
           		// when none exist.
           		if(activity.lotteryItems==null||activity.lotteryItems.size()<=0){
           			Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
           		}
           		e.printStackTrace();
           	}
          }
    }
}
