/*
 * Handles the replies to the login screen's requests, choosing a branch by the ApiCall's request
 * tag. A "login" success saves the username, copies the token and user profile fields from the
 * JSON into static AppConfig fields, and closes the screen with RESULT_OK. A "fpwssms" reply with
 * an accepted code starts the resend countdown, and a "fpws" success closes the reset dialog. Each
 * tagged branch shows the server's message as a toast.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import org.json.JSONException;

final class LoginResponseListener implements Response.Listener {
	final LoginActivity activity;

	LoginResponseListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	public final  void onResponse(Object reply) {
		ApiCall response = (ApiCall) reply;
		// Hidden before the null check, so the indicator goes away even when the reply is null.
		activity.dismissLoading();
		if (response != null) {
			if (response.getRequestTag().equals("login")) {
				Toast.makeText(activity, response.getResultMessage(), Toast.LENGTH_SHORT)
						.show();
				if (response.getResultCode() == 0) {
					try {
						// The username is saved before parsing; if a getJSONObject lookup then
						// throws, the exception is printed and setResult and finish are skipped,
						// leaving the screen open.
						activity.getSharedPreferences("user",
								Context.MODE_PRIVATE).edit()
								.putString("username",
										activity.nameEdit.getText().toString())
								.commit();
						AppConfig.token = response.getResultJson()
								.getJSONObject("data").opt("token").toString();
						AppConfig.nickName = response.getResultJson()
								.getJSONObject("data").getJSONObject("user_info")
								.opt("username").toString();
						AppConfig.certNumber = response.getResultJson()
								.getJSONObject("data").getJSONObject("user_info")
								.opt("cert_num").toString();
						AppConfig.userPhone = response.getResultJson()
								.getJSONObject("data").getJSONObject("user_info")
								.opt("phone").toString();
						AppConfig.communityName = response.getResultJson()
								.getJSONObject("data").getJSONObject("user_info")
								.opt("community_name").toString();
						AppConfig.communityId = response.getResultJson()
								.getJSONObject("data").getJSONObject("user_info")
								.opt("community_id").toString();
	                    AppConfig.avatarUrl = response.getResultJson()
	                                .getJSONObject("data").getJSONObject("user_info")
	                                .opt("avatar_big").toString();
						AppConfig.userId = response.getResultJson().getJSONObject("data").getJSONObject("user_info")
	                            .opt("uid").toString();
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}else if (response.getRequestTag().equals("fpwssms")) {
				Toast.makeText(activity.getApplicationContext(), response.getResultMessage(), Toast.LENGTH_SHORT).show();
				// Both 0 and -2 start the countdown; any other code leaves the button free.
				if((response.getResultCode() == 0)||(response.getResultCode() == -2)){
					activity.getCodeButton.setText(activity.countdown+activity
							.getResources().getString(R.string.sendagen));
					activity.getCodeButton.setTextColor(Color.GRAY);
					// Removing pending runs before posting keeps a single chain of the task, so a
					// repeated reply does not make the countdown tick twice a second.
					activity.handler.removeCallbacks(activity.countdownTask);
					activity.handler.post(activity.countdownTask);
					activity.isCodeSending = true;
				}
			} else if (response.getRequestTag().equals("fpws")) {
				Toast.makeText(activity, response.getResultMessage(), Toast.LENGTH_SHORT).show();
				// The dialog checks cover a reply that arrives after the dialog was closed or
				// before one was created.
				if ((response.getResultCode() == 0) && (activity.resetDialog != null)
						&& (activity.resetDialog.isShowing())) {
					activity.resetDialog.dismiss();
				}
			}
		}
	}
}
