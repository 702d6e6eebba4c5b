/*
 * Checks the reset dialog's code and new password, then sends the phone, code and password to the
 * server tagged "fpws", whose reply LoginResponseListener uses to close the dialog on success.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.HashMap;

final class ResetPasswordClickListener implements View.OnClickListener {
	final LoginActivity activity;
	private final EditText codeEdit;
	private final EditText newPasswordEdit;
	private final EditText confirmPasswordEdit;
	private final EditText phoneEdit;

	ResetPasswordClickListener(LoginActivity activity, EditText codeEdit,
			EditText newPasswordEdit, EditText confirmPasswordEdit,
			EditText phoneEdit) {
		super();
		this.activity = activity;
		this.codeEdit = codeEdit;
		this.newPasswordEdit = newPasswordEdit;
		this.confirmPasswordEdit = confirmPasswordEdit;
		this.phoneEdit = phoneEdit;
	}

	@Override
	public final void onClick(View view) {
		activity.hideKeyboard(view);
		String code = codeEdit.getText().toString();
		String password = newPasswordEdit.getText().toString();
		
		// Checks run in order: code, then new password, then a match with the confirmation; the
		// first failure shows its toast and nothing is sent.
		if ((code != null) && (code.length() > 0)) {
			if ((password != null) && (password.length() > 0)) {
				String confirmedPassword = confirmPasswordEdit.getText()
						.toString();
				// The comparison is exact, so "abc" and "abc " count as different and block the
				// request.
				if (!password.equals(confirmedPassword)) {
					Toast.makeText(activity, "两次密码不一致", Toast.LENGTH_SHORT).show();
				} else {
					HashMap params = new HashMap();
					params.put("flow", "member");
					params.put("ac", "get_pw_phone2");
					// The phone is read when this button is tapped, not when the code was
					// requested.
					params.put("phone", phoneEdit.getText().toString());
					params.put("code", code);
					params.put("pw", password);
					activity.showLoading();
					String url = "https://203.0.113.10/api/index.html";
					ApiCall request = new ApiCall(url, params, "fpws", 10, null,
							null);
					activity.sendRequest(request, activity.responseListener);
				}
			} else {
				Toast.makeText(activity, "新密码不能为空!", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "请输入验证码!", Toast.LENGTH_SHORT).show();
		}
	}

}
