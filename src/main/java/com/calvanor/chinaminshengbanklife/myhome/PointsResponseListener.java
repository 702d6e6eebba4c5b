/*
 * Shows the user's point balance from an ApiCall reply in MyJiFenActivity's pointsView, after
 * dismissing the loading dialog. On result code 0 it reads the data object and shows zxh_points
 * minus use_total_points. On any other code it shows zero and toasts the server message.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import org.json.JSONException;
import org.json.JSONObject;

final class PointsResponseListener implements Response.Listener {
	final MyJiFenActivity activity;

	PointsResponseListener(MyJiFenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response) {
		ApiCall apiResponse = (ApiCall) response;
		this.activity.dismissLoading();
		if (apiResponse != null) {
			try {
				JSONObject body = apiResponse.getResultJson();
				String message = apiResponse.getResultMessage();
				if (apiResponse.getResultCode() == 0) {
					JSONObject data = body.getJSONObject("data");
					// Both fields arrive as strings, so for example 500 and 120 give 380. A
					// non-numeric value throws NumberFormatException, which the catch below does
					// not handle.
					int points = Integer.valueOf(data.getString("zxh_points")).intValue()
							- Integer.valueOf(data.getString("use_total_points")).intValue();
					Log.i("canshu", new StringBuilder(
							String.valueOf(points)).toString());
					this.activity.pointsView.setText(new StringBuilder(String
							.valueOf(points)).append("福豆").toString());
				} else {
					activity.pointsView.setText("0福豆");
					Toast.makeText(this.activity.context, message, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// A missing data object or field ends up here and leaves pointsView unchanged.
				e.printStackTrace();
			}
		}
	}
}
