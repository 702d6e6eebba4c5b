/*
 * Handles replies for the registration screen by request tag: "sendsms" starts the resend
 * countdown and "newuser" closes the screen on result code 0, each showing the server's message.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

final class RegisterResponseListener implements Response.Listener {
	final LoginNewUserActivity activity;
	
	RegisterResponseListener(LoginNewUserActivity activity) {
		super();
		this.activity=activity;
	}

	public final  void onResponse(Object reply) {
		ApiCall response = (ApiCall) reply;
		if (response != null) {
			
			// The countdown starts for every sendsms reply, whatever its result code.
			if (response.getRequestTag().equals("sendsms")) {
				Toast.makeText(activity, response.getResultMessage(), Toast.LENGTH_SHORT)
						.show();
				activity.getCodeButton.setText(activity.countdown+activity
						.getResources().getString(R.string.sendagen));
				activity.getCodeButton.setTextColor(Color.GRAY);
				// Removing pending runs first keeps one countdown chain running.
				activity.handler.removeCallbacks(activity.countdownTask);
				activity.handler.post(activity.countdownTask);
				activity.isCodeSent = true;
			} else if (response.getRequestTag().equals("newuser")) {
				
				Toast.makeText(activity, response.getResultMessage(), Toast.LENGTH_SHORT)  
						.show();
				if (response.getResultCode() == 0) {
					activity.finish();
				}
			}
		}
		// The loading indicator is hidden after the branches, including for a null reply.
		activity.dismissLoading();
	}
}
