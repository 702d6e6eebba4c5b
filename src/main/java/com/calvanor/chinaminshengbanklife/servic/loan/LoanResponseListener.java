/*
 * Handles Volley replies for MyProductsLoanActivity, casting each to ApiCall and branching on its
 * request tag, where result code 0 means success. A successful "order" opens ApplySucceedActivity,
 * "ssms" starts the code-button countdown and "wandi" fills networkList; a failure shows the
 * server message as a toast. Other tags are ignored.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.KeyValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoanResponseListener implements Response.Listener {
	final MyProductsLoanActivity activity;

	LoanResponseListener(MyProductsLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object result) {
		ApiCall response = (ApiCall) result;

		// The loading indicator closes before any check, so it closes even for a null response or
		// an unknown tag.
		activity.dismissLoading();
		if (response != null) {

			if (response.getRequestTag().equals("order")) {
				if (response.getResultCode() == 0) {
					activity.startActivity(new Intent(activity,
							ApplySucceedActivity.class));
					// Finishing the form means Back from the success screen does not return to it.
					activity.finish();
				} else {
					Toast.makeText(activity.getApplicationContext(),
							response.getResultMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			} else if (response.getRequestTag().equals("ssms")) {
				if (response.getResultCode() == 0) {
					activity.codeButton.setText(String
							.valueOf(activity.countdownSeconds)
							+ activity.getResources().getString(
									R.string.sendagen));
					activity.codeButton.setTextColor(Color.GRAY);
					activity.handler.post(activity.countdownRunnable);
					// isCounting is set alongside the countdown; LoanCodeCountdown clears it when
					// its count reaches zero.
					activity.isCounting = true;

				} else {
					Toast.makeText(activity.getApplicationContext(),
							response.getResultMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			} else if (response.getRequestTag().equals("wandi")) {
				try {
					JSONObject jObject = response.getResultJson();
					String message = response.getResultMessage();
					if (response.getResultCode() == 0) {
						// Every element needs string fields id and name; a missing one throws
						// JSONException, which ends the loop and keeps the pairs already appended
						// to whatever networkList held before.
						JSONArray arrayList = jObject.getJSONArray("data");
						for (int i = 0; i < arrayList.length(); i++) {
							KeyValuePair pair = new KeyValuePair();
							JSONObject json = arrayList.getJSONObject(i);
							pair.setKey(json.getString("id"));
							pair.setValue(json.getString("name"));
							activity.networkList.add(pair);
						}
					} else {
						Toast.makeText(activity.getApplicationContext(),
								message, Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
