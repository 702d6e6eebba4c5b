/*
 * Handles Volley replies for KeHuOrderActivity and routes them by the ApiCall's request tag. An
 * "order" reply always shows its message, and on result code 0 it opens ApplySucceedActivity and
 * closes the order screen. An "ssms" reply starts the resend countdown on success, changing the
 * send button and posting countdownTask to the activity's handler; on failure it shows the message
 * instead. The loading indicator is dismissed first, so it also closes for a null reply or an
 * unknown tag.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.servic.loan.ApplySucceedActivity;

final class OrderResponseListener implements Response.Listener {

	OrderResponseListener(KeHuOrderActivity activity){
		super();
		this.activity = activity;
	}
	final KeHuOrderActivity activity;
	
	@Override
	public void onResponse(Object response) {
		ApiCall apiResponse = (ApiCall) response;
		activity.dismissLoading();
		if (apiResponse != null) {
			// getRequestTag must not be null, or equals throws before either branch runs.
			if (apiResponse.getRequestTag().equals("order")) {
				String msg = apiResponse.getResultMessage();
				Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				if (apiResponse.getResultCode() == 0) {
					// Must be set before the activity starts, since ApplySucceedActivity reads
					// productType in onCreate to pick its text for 9.
					AppConfig.productType = 9;
					Intent go = new Intent(activity, ApplySucceedActivity.class);
					activity.startActivity(go);
					activity.finish();
				}

			} else if (apiResponse.getRequestTag().equals("ssms")) {
				String msg = apiResponse.getResultMessage();
				if (apiResponse.getResultCode() == 0) {
					// The button reads the remaining seconds followed by the sendagen string. With
					// countdownSeconds at 60, that is "60" plus that text.
					activity.sendCodeButton.setText(activity.countdownSeconds + activity.getResources().getString(R.string.sendagen));
					activity.sendCodeButton.setTextColor(Color.GRAY);
					activity.handler.post(activity.countdownTask);
					activity.counting = true;
				} else {
					Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
