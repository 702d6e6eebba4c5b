/*
 * Login screen that posts the entered name and password, switches how the password field is shown,
 * opens a reset dialog for a forgotten password, and starts the new user screen. Clicks on its own
 * views go to one onClick switch, while the reset dialog's buttons get separate listener objects
 * that read and write this activity's package-private fields. Every server reply from this screen
 * reaches one LoginResponseListener, which tells calls apart by tag. The countdown, handler and
 * isCodeSending fields are shared with LoginCountdownTask to space out code requests.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText passwordEdit;
	EditText nameEdit;
	private TextView lookView;
	private ImageView backView;
	private Button loginButton;
	private LinearLayout registerLayout;
	private TextView forgetPasswordView;
	Button getCodeButton;
	/**
	 * True from an accepted code request until the countdown reaches zero; GetCodeClickListener
	 * ignores taps while it is set.
	 */
	boolean isCodeSending = false;
	CustomDialog resetDialog;
	/**
	 * Seconds left before another code may be requested; onCreate sets it to 30 and
	 * LoginCountdownTask restores 30 when it reaches zero.
	 */
	int countdown = 60;
	/**
	 * Built while the activity is constructed on the main thread, so the countdown task it runs
	 * updates the button on the UI thread.
	 */
	Handler handler = new Handler();
	Runnable countdownTask = new LoginCountdownTask(this);
	/**
	 * One instance serves the login, code and reset requests from this screen.
	 */
	Response.Listener responseListener = new LoginResponseListener(this);

	@Override
	public void onClick(View view) {
		EditText codeEdit;
		EditText newPasswordEdit;
		EditText surePasswordEdit;
		Button okButton;
		Button notSureButton;

		switch (view.getId()) {
		case R.id.iv_back:
			hideKeyboard(view);
			finish();
			break;
		case R.id.btn_login:
			hideKeyboard(view);
			String mobile = nameEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			// Both fields must be non-empty; otherwise a toast is shown and no request is sent.
			if ((mobile.length() > 0) && (password.length() > 0)) {
				HashMap params = new HashMap();
				params.put("flow", "member");
				params.put("ac", "login_new");
				params.put("uname", mobile);
				params.put("upass", password);
				showLoading();
				String url = "https://203.0.113.10/api/index.html";
				ApiCall request = new ApiCall(url, params, "login", 10, null,
						null);
				sendRequest(request, responseListener);
			} else {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.nameorpasswordnull),
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.tv_look:
			// Switches between the masked text type and the plain number type; any other input
			// type is left as it is.
			if (passwordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
				passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			} else if (passwordEdit.getInputType() == InputType.TYPE_CLASS_NUMBER) {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			break;
		case R.id.forget_password:
			// Each tap builds a new dialog and new listeners and replaces resetDialog and
			// getCodeButton, so later replies act on the newest dialog.
			View dialogView = this.getLayoutInflater().inflate(
					R.layout.item_forget_password, null);

			EditText phoneEdit = (EditText) dialogView
					.findViewById(R.id.et_phone);
			getCodeButton = (Button) dialogView
					.findViewById(R.id.btn_getcode);
			newPasswordEdit = (EditText) dialogView
					.findViewById(R.id.et_newpassword);
			codeEdit = (EditText) dialogView
					.findViewById(R.id.et_codenum);
			surePasswordEdit = (EditText) dialogView
					.findViewById(R.id.et_surepassword);
			okButton = (Button) dialogView.findViewById(R.id.btn_ok);
			notSureButton = (Button) dialogView
					.findViewById(R.id.btn_notsure);

			resetDialog = new CustomDialog(LoginActivity.this,
					R.style.CustomDialog);
			// Dialog width is four fifths of the screen width in AppConfig, with integer division:
			// 1080 px gives 864 px.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					AppConfig.screenWidth * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);

			resetDialog.addContentView(dialogView, params);

			resetDialog.show();
			getCodeButton.setOnClickListener(new GetCodeClickListener(this,
					phoneEdit));
			okButton.setOnClickListener(new ResetPasswordClickListener(this,
					codeEdit, newPasswordEdit, surePasswordEdit, phoneEdit));
			notSureButton.setOnClickListener(new DismissDialogClickListener(
					this));
			break;
		case R.id.ll_new:
			Intent intent = new Intent();
			intent.setClass(this, LoginNewUserActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		registerLayout = ((LinearLayout) findViewById(R.id.ll_new));
		loginButton = ((Button) findViewById(R.id.btn_login));
		nameEdit = ((EditText) findViewById(R.id.et_name));
		passwordEdit = ((EditText) findViewById(R.id.et_password));
		forgetPasswordView = ((TextView) findViewById(R.id.forget_password));
		lookView = ((TextView) findViewById(R.id.tv_look));
		backView = ((ImageView) findViewById(R.id.iv_back));
		this.backView.setOnClickListener(this);
		lookView.setOnClickListener(this);
		countdown = 30;
		forgetPasswordView.setOnClickListener(this);
		registerLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		String userString = getSharedPreferences("user", MODE_PRIVATE)
				.getString("username", "");
		// Prefills the name with the username saved after the last successful login.
		if (userString != null && userString != "") {
			nameEdit.setText(userString);
		}
	}
}
