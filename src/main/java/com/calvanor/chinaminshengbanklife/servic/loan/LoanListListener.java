/*
 * Turns the loan list response into grouped products for LoanActivity. The data object maps each
 * category key to an array, and each array becomes one inner list of LoanProduct. The groups are
 * given to a new LoanCategoryAdapter, which is set on the activity's list view. A non-zero result
 * code only shows the message as a toast.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.calvanor.chinaminshengbanklife.a.LoanCategoryAdapter;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.LoanProduct;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoanListListener implements Listener {
	
	final LoanActivity activity;
	
	LoanListListener(LoanActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public final void onResponse(Object response) {
		
		ApiCall apiResponse = (ApiCall)response;
		activity.dismissLoading();
		try{
			if(apiResponse!=null){
			    JSONObject json = apiResponse.getResultJson();
			    String message = apiResponse.getResultMessage();
			    if(apiResponse.getResultCode() == 0){
			    	JSONObject data = json.getJSONObject("data");
			    	
			    	Iterator<String> keys = data.keys();
			    	// items is replaced before parsing starts, so earlier groups are dropped.
			    	// Groups follow the order that keys() yields.
			    	activity.items = new ArrayList<ArrayList<LoanProduct>>();
			    	while(keys.hasNext()){
			    		ArrayList<LoanProduct> products = new ArrayList<LoanProduct>();
			    		String key = keys.next().toString();
			    		JSONArray jArray = data.getJSONArray(key);
			    		// All six fields are read with getString, so one missing field throws.
			    		// That skips the adapter update below and leaves items partly filled.
			    		for(int i=0; i<jArray.length(); i++){
			    			JSONObject j = jArray.getJSONObject(i);
							LoanProduct product = new LoanProduct();
							product.setId(j.getString("id"));
							product.setTitle(j.getString("title"));
							product.setContent(j.getString("content"));
							product.setCateName(j.getString("catename"));
							product.setAddTime(j.getString("addtime"));
							product.setImage(j.getString("image"));
			    			products.add(product);
			    		}	
			    		activity.items.add(products);
			    	}
		    		
			    	activity.adapter = new LoanCategoryAdapter(activity.items, activity);
			    	activity.listView.setAdapter(activity.adapter);
			    	
			    }else{
			    	Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			    }
			    
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		
	}
}
