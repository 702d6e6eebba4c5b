/*
 * Parses the server's list of point rules into string maps, appends them to
 * JiFengGuiZeActivity.rules and attaches a new JiFengGuiZeAdapter to the activity's list view. The
 * loading indicator is cleared first, a non-zero result code shows the server message, and a parse
 * failure shows a no-data toast only if no rules were collected.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calvanor.chinaminshengbanklife.model.ApiCall;

final class JiFengGuiZeResponseListener implements Response.Listener {

	final JiFengGuiZeActivity activity;
	     
      JiFengGuiZeResponseListener(JiFengGuiZeActivity activity) {
        	 this.activity = activity;
      }
    @Override
    public final void onResponse(Object response) {
        ApiCall resp = (ApiCall)response;
        
       activity.dismissLoading();
   	   if(resp == null) {
   		   return;
   	   }
   	   try {                   
       	JSONObject json = resp.getResultJson();
   		String message = resp.getResultMessage();
   		if(resp.getResultCode() == 0) {
   			JSONArray data = json.getJSONArray("data");
   			for (int i = 0; i < data.length(); i++) {
   				JSONObject item = data.getJSONObject(i);
   				HashMap<String,String> map = new HashMap<String,String>();
   				map.put("rules_name", item.getString("rules_name"));
   				map.put("get_points", item.getString("get_points"));
   				map.put("points_validity_time", item.getString("points_validity_time"));
   				map.put("points_get_ceiling", item.getString("points_get_ceiling"));
      						activity.rules.add(map);
        		}
   			// Each success builds a fresh adapter rather than notifying an existing one; because
   			// the adapter reads activity.rules directly, rows appended by earlier responses stay
   			// in the list.
   			JiFengGuiZeAdapter adapter = new JiFengGuiZeAdapter(activity);
   			activity.listView.setAdapter(adapter);
         } else {
      	  Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
         }
   	 } catch (JSONException e) {
   		// Rules added before the failing item are kept, so the toast appears only when the list is
   		// still empty.
   		if(activity.rules==null||activity.rules.size()<=0){
   			 Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
   		}
       	 e.printStackTrace();
   	 }
    }
}
