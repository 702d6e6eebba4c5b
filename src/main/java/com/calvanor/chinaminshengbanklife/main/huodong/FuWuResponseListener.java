/*
 * Volley success handler for FuWuActivity's service request: it hides the loading indicator,
 * parses each data entry into a LocalService appended to activity.items, and binds a FuWuAdapter
 * to the list view.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.LocalService;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fills FuWuActivity.items from the "data" array.
 */
final class FuWuResponseListener implements Response.Listener {
	final FuWuActivity activity;

	FuWuResponseListener(FuWuActivity activity1) {
		activity = activity1;
	}

	public final void onResponse(Object obj) {
		ApiCall apiCall = (ApiCall) obj;
		activity.dismissLoading();
		// Null response or non-zero result code: only the loader is hidden.
		if (apiCall != null && apiCall.getResultCode() == 0) {
			try {
				JSONArray jsonarray = apiCall.getResultJson().getJSONArray("data");
				for (int i = 0; i < jsonarray.length(); i++) {
					org.json.JSONObject jsonobject = jsonarray
							.getJSONObject(i);
					LocalService service = new LocalService();
					// getString throws JSONException on a missing key; the catch below stops
					// parsing there, keeping entries already added.
					service.setId(jsonobject.getString("id"));
					service.setType(jsonobject.getString("type"));
					service.setTypeCode(jsonobject.getString("type_code"));
					service.setName(jsonobject.getString("name"));
					service.setTel(jsonobject.getString("tel"));
					service.setAddress(jsonobject.getString("address"));
					service.setAddTime(jsonobject.getString("addtime"));
					// items is appended to and never cleared here, so a second response adds after
					// earlier entries.
					activity.items.add(service);
					activity.listView.setAdapter(new FuWuAdapter(activity));
				}
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
			if (activity.items == null || activity.items.size() <= 0)
				Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
		}
	}
}
