/*
 * Asks the server to send a verification code to the phone number typed in the reset dialog,
 * tagging the call "fpwssms" so LoginResponseListener can start the resend countdown.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.view.View;
import android.widget.EditText;

import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.HashMap;

final class GetCodeClickListener implements View.OnClickListener {
	final LoginActivity activity;
	private final EditText phoneEdit;

	GetCodeClickListener(LoginActivity activity, EditText phoneEdit) {
		super();
		this.activity = activity;
		this.phoneEdit = phoneEdit;
	}

	@Override
	public final void onClick(View view) {
		// While a countdown runs isCodeSending is true, so taps do nothing until
		// LoginCountdownTask clears it.
		if(!activity.isCodeSending){
			activity.showLoading();
			HashMap params = new HashMap();
			params.put("flow", "member");
			params.put("ac", "get_pw_phone1");
			params.put("phone", phoneEdit.getText().toString());
			String url = "https://203.0.113.10/api/index.html";
			ApiCall requestObj = new ApiCall(url, params, "fpwssms",
					10, null, null);
			activity.sendRequest(requestObj, activity.responseListener);
		}
	}
}
