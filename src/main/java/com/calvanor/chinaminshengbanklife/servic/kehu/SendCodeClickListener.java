/*
 * Requests an SMS code for the entered phone number when no countdown is running, using the
 * activity's shared response listener.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.view.View;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.HashMap;

final class SendCodeClickListener implements View.OnClickListener {
	final KeHuOrderActivity activity;

	SendCodeClickListener(KeHuOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Taps during a countdown are ignored. CountdownTask clears counting when it reaches zero.
		if (!activity.counting) {
			// Only an empty field is refused; the number's format is not checked here.
			if ((this.activity.phoneEdit.getText().toString() == null) || (this.activity.phoneEdit.getText().toString().length() <= 0)) {
				Toast.makeText(activity, "您还未填写手机号", Toast.LENGTH_SHORT).show();
			} else {
				activity.showLoading();
				HashMap params = new HashMap();
				params.put("flow", "financial_service");
				params.put("ac", "financial_send_sms");
				params.put("tel", activity.phoneEdit.getText().toString());
				params.put("a", "fanancial_manager");
				// This listener and SubmitClickListener send to the same responseListener, with
				// the tag ssms here and order there.
				ApiCall request = new ApiCall("https://www.bankservice.example/api/index.php", params, "ssms", 10, null, null);
				activity.sendRequest(request, activity.responseListener);
			}
		}
	}
}
