/*
 * Handles the ApiCall reply for EatAndPlayActivity after hiding its loading indicator. A result
 * code of 0 takes member_bind_card_type from the first element of data and signs it with
 * EatAndPlayActivity.buildSignedUrl. The signed URL is opened in WebViewLoadActivity with type 12.
 * A null reply does nothing further.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.servic.banka.WebViewLoadActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TehuiResponseListener implements Response.Listener {
	final EatAndPlayActivity activity;

	TehuiResponseListener(EatAndPlayActivity eatandplayactivity) {
		this.activity = eatandplayactivity;
	}

	public final void onResponse(Object result) {
		String url = null;
		ApiCall response = (ApiCall) result;
		activity.dismissLoading();
		if (response != null) {
			try {
				JSONObject responseObject = response.getResultJson();
				String msg = response.getResultMessage();
				if (response.getResultCode() == 0) {
					JSONArray data = responseObject.getJSONArray("data");
					// An empty data array makes getJSONObject(0) throw JSONException. The
					// exception is printed and no page opens.
					JSONObject card = data.getJSONObject(0);
					url = card.getString("member_bind_card_type");

					url = EatAndPlayActivity.buildSignedUrl(url);

					Log.i("tehuiurl", url);

					activity.intent = new Intent(activity, WebViewLoadActivity.class);
					activity.intent.putExtra("url", url);
					activity.intent.putExtra("type", 12);

					activity.startActivity(activity.intent);
				} else {
					// Any other code shows the server message as a short toast.
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
