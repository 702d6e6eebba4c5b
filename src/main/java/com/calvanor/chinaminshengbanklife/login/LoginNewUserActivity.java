/*
 * Registration screen holding the phone, code, password and identity number fields, with its
 * get-code and register buttons wired to listeners that receive this activity. Those listeners,
 * RegisterCountdownTask and RegisterResponseListener share the package-private fields here,
 * including the countdown, handler and isCodeSent flag. A picked name and id come back through
 * onActivityResult.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;

public class LoginNewUserActivity extends BaseActivity {
	
	Button getCodeButton;
	EditText phoneEdit; EditText codeEdit; EditText newPasswordEdit; EditText surePasswordEdit; 
	private TextView nameView; EditText zjNumEdit;
	private TextView tipsView;
	Handler handler = new Handler();
	int countdown = 60;
	private Button registerButton;
	/**
	 * Set when the code request gets a reply and cleared when the countdown reaches zero.
	 */
	boolean isCodeSent = false;
	Runnable countdownTask = new RegisterCountdownTask(this);
	Response.Listener responseListener = new RegisterResponseListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with request code 13 is handled; its name is shown in dark text
		// and its id is stored as the view's tag.
		if(requestCode==13 && resultCode==RESULT_OK) {
			Bundle b = data.getExtras();
			nameView.setText(b.getString("name"));
			nameView.setTextColor(Color.rgb(29, 29, 29));
			nameView.setTag(b.getString("id"));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_newuser);
		this.initTitleBar(this.getResources().getString(R.string.newmessage));
		// Starts at 60 seconds, the same value RegisterCountdownTask restores at zero.
		countdown = 60;
		phoneEdit = ((EditText) findViewById(R.id.et_phone));
		codeEdit = ((EditText) findViewById(R.id.et_codenum));
		newPasswordEdit = ((EditText) findViewById(R.id.et_newpassword)); 
		surePasswordEdit= ((EditText) findViewById(R.id.et_surepassword));
		zjNumEdit = ((EditText) findViewById(R.id.et_zjnum));
		registerButton = ((Button) findViewById(R.id.btn_ref));
		getCodeButton = ((Button) findViewById(R.id.btn_getcode));
		tipsView = ((TextView)findViewById(R.id.lbl_tips));
		tipsView.setText(Html.fromHtml("<font color='red'>温馨提示：</font>"+"只有填写了身份证号，方可积累福豆积分用于兑换奖品哦！"));
		getCodeButton.setOnClickListener(new SendSmsClickListener(this));
		registerButton.setOnClickListener(new RegisterClickListener( this));
	}
}
