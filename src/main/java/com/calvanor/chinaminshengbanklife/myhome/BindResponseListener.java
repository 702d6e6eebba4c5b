/*
 * Handles the server replies for the bank card binding screen. A successful SMS-code request
 * starts the resend countdown that CodeCountdownTask drives. An activation reply shows the
 * server's message, and on success it sets AppConfig.cardStatus. The loading dialog is dismissed
 * before any check, so it closes even when the reply is null. State is shared with the activity
 * through its codeButton, handler, countdownTask, countdownSeconds and counting fields.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import org.json.JSONObject;

/**
 * Branches on the string getRequestTag() returns, "sendsms" or "activ". Any other value only dismisses the
 * loading dialog.
 */
final class BindResponseListener implements Response.Listener {
	final MyBankCardBindActivity activity;

	BindResponseListener(MyBankCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response) {
		ApiCall apiCall = (ApiCall) response;
		this.activity.dismissLoading();
		if (apiCall != null) {
			if (apiCall.getRequestTag().equals("sendsms")) {
				JSONObject statusJsonObject = apiCall.getResultJson();
				String message = apiCall.getResultMessage();
				// Result code 1 counts as success; any other code goes to the error branch.
				if (apiCall.getResultCode() == 1) {
					Toast.makeText(this.activity.getApplicationContext(),message, Toast.LENGTH_SHORT).show();
					// The countdown starts here. The button first shows the current count, and
					// countdownTask then lowers it each second, in gray.
					activity.codeButton.setText(new StringBuilder(String.valueOf(this.activity.countdownSeconds)).append
							(this.activity.getResources().getString(R.string.sendagen)).toString());
					activity.codeButton.setTextColor(Color.GRAY);
					// The task is posted once here, and each run then reposts itself one second
					// later until the count reaches zero.
					activity.handler.post(activity.countdownTask);
					// counting stays true until CodeCountdownTask resets it at zero.
					activity.counting = true;
				} else {
					// On failure, the numeric result field of the JSON body picks the toast: -1
					// shows a fixed not-logged-in message, and any other value shows the server
					// message. A missing or non-numeric result field throws here.
					int statusCode = Integer.valueOf(statusJsonObject.opt("result").toString()).intValue();
					if (statusCode == -1) {
						Toast.makeText(this.activity.getApplicationContext(), "未登录",Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this.activity.getApplicationContext(),message,Toast.LENGTH_SHORT).show();
					}
				}
			} else if (apiCall.getRequestTag().equals("activ")) {
				String message = apiCall.getResultMessage();
				Toast.makeText(this.activity.getApplicationContext(),message,Toast.LENGTH_SHORT).show();
				if (apiCall.getResultCode() == 1) {
					Toast.makeText(this.activity.getApplicationContext(),message, Toast.LENGTH_SHORT).show();
					// On a successful activation, cardStatus becomes a single space.
					AppConfig.cardStatus = " ";
				} else {
					Toast.makeText(this.activity.getApplicationContext(), message,Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
