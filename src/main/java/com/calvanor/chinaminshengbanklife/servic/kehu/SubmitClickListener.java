/*
 * Validates the booking form in a fixed order and, if every check passes, sends the booking with
 * the chosen manager's id. The checks are, in order: name present, name passing
 * TextChecker.isPlainText, phone present, code present, agreement ticked. The first check that
 * fails shows its own toast, and nothing is sent.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.Tool.TextChecker;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.HashMap;

final class SubmitClickListener implements View.OnClickListener {
	final KeHuOrderActivity activity;

	SubmitClickListener(KeHuOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String name = activity.nameEdit.getText().toString();
		String phone = activity.phoneEdit.getText().toString();
		// The card number is sent as typed, even when empty, since no check reads it.
		String card = activity.cardEdit.getText().toString();
		String code = activity.codeEdit.getText().toString();
		if ((name != null) && (name.length() > 0)) {
			if (!TextChecker.isPlainText(name)) {
				Toast.makeText(activity, "请填写正确的姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			if ((phone != null) && (phone.length() > 0)) {
				if (code == null || code.length() <= 0) {
					Toast.makeText(activity, "您还未填写验证码", Toast.LENGTH_SHORT).show();		
				}else if (!this.activity.agreeCheck.isChecked()) {
					Toast.makeText(activity, "您还未勾选确定", Toast.LENGTH_SHORT).show();
				} else {
					this.activity.showLoading();
					HashMap params = new HashMap();
					params.put("flow", "financial_service");
					params.put("ac", "fanancial_managers_yy");
					params.put("name", name);
					params.put("card", card);
					params.put("tel", phone);
					params.put("code", code);
					Log.i("canshu", "kehu_code--->");
					// fan_id carries the id of the manager that the activity received in its
					// intent.
					params.put("fan_id", activity.manager.getId());
					// uid is added only when AppConfig.userId is not a single space, so a booking
					// can be sent without a user id.
					if (!AppConfig.userId.equals(" ")) {
						params.put("uid", AppConfig.userId);
					}
					ApiCall request = new ApiCall("https://www.bankservice.example/api/index.php", params, "order", 10, null, null);
					this.activity.sendRequest(request, this.activity.responseListener);
				}
			} else {
				Toast.makeText(activity, "您还未填写手机号", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "您还未填写姓名", Toast.LENGTH_SHORT).show();
		}
	}
}
