/*
 * Parses one page of the product list reply, which arrives as a JSON string. The loading indicator
 * is dismissed first, then total_number is stored on the activity. Each product_list entry's five
 * string fields are copied into a HashMap appended to activity.items, and the adapter is notified.
 * Pages are appended, not replaced, and an empty page only shows a toast.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductListResponseListener implements Response.Listener {
	final TianTianGuoYuanListActivity activity;

	ProductListResponseListener(
			TianTianGuoYuanListActivity tiantianguoyuanlistactivity) {
		this.activity = tiantianguoyuanlistactivity;
	}

	public final void onResponse(Object result) {
		String response = (String) result;
		activity.dismissLoading();
		try {
			JSONObject json = new JSONObject(response);

			// Stored before the list is parsed. LoadMoreListener compares it against the products
			// shown, ten a page.
			activity.totalCount = json.getInt("total_number");
			JSONArray jsonArray = json.getJSONArray("product_list");

			// A JSONException from any missing field ends the loop. Maps added before it stay in
			// items, but the adapter is not notified.
			if (null != jsonArray && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					HashMap map = new HashMap();

					map.put("price", item.getString("price"));
					map.put("old_price", item.getString("old_price"));
					map.put("product_name", item.getString("product_name"));
					map.put("photo", item.getString("photo"));
					map.put("pro_link", item.getString("pro_link"));

					activity.items.add(map);

				}
				activity.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(activity, "没有查询到优惠列表", Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
