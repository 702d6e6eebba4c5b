/*
 * Collects a name, ID card number, phone, SMS code and a chosen bank branch, checks them in a
 * fixed order and posts a booking for the financial product. The branch is picked in
 * NetworkQueryActivity2, which returns through onActivityResult under request code 999 and leaves
 * the branch ID as the tag of networkText. onClick reads that tag at submit time, so a booking can
 * only go out after a pick has come back with RESULT_OK. The countdown fields and networkList are
 * package-visible, and the listener and countdown objects are built with this activity.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.Tool.TextChecker;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.main.clife.NetworkQueryActivity2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Booking form for the financial product. On open it loads the branch list; the user then picks a
 * branch, asks for an SMS code and submits. All three requests go to responseListener and differ
 * by the third ApiCall argument ("wandi", "ssms", "order").
 */
public class MyProductsFanancialActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText nameEdit;
	private EditText cardEdit;
	private EditText phoneEdit;
	private EditText codeEdit;
	private TextView networkText;
	private LinearLayout networkLayout;
	private CheckBox agreeCheck;
	private Button okButton;
	/**
	 * Package-visible so the objects built with this activity can reach it; onCreate replaces it
	 * with a new empty list before the branch request is sent.
	 */
	ArrayList networkList;

	protected Handler handler = new Handler();
	protected int countdownSeconds = 60;
	/**
	 * While true, a click on the code button sends nothing and shows no message.
	 */
	protected boolean isCounting = false;
	Button codeButton;

	/**
	 * Created when the activity object is constructed, before onCreate, so it exists before the
	 * first request is sent.
	 */
	private Listener responseListener = new FinancialResponseListener(
			this);
	Runnable countdownRunnable = new FinancialCodeCountdown(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myproducts_fanancial);
		initTitleBar("预约信息");
		nameEdit = (EditText) findViewById(R.id.et_name);
		cardEdit = (EditText) findViewById(R.id.et_card);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		codeEdit = (EditText) findViewById(R.id.et_codenum);
		networkLayout = (LinearLayout) findViewById(R.id.ll_wandi);
		networkText = (TextView) findViewById(R.id.tv_wandi);
		agreeCheck = (CheckBox) findViewById(R.id.check);
		codeButton = (Button) findViewById(R.id.btn_getcode);
		okButton = (Button) findViewById(R.id.btn_ok);
		networkLayout.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// A stored phone of exactly one space counts as none, and the field is left blank for the
		// user to fill.
		if (!(AppConfig.userPhone.equals(" ")))
			phoneEdit.setText(AppConfig.userPhone);
		// 查询网点
		showLoading();
		Map params = new HashMap();
		params.put("flow", "villageacitvity");
		params.put("ac", "get_wdian");
		networkList = new ArrayList();
		// Sent as soon as the form opens, under the loading indicator started above; tag "wandi"
		// marks this as the branch query.
		sendRequest(new ApiCall("http://www.service-portal.example/api/index.php", params, "wandi",
				10, null, null), responseListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_wandi:
			Intent intent = new Intent(this, NetworkQueryActivity2.class);
			intent.putExtra("resultActivityFlag", true);
			// 999 is the value onActivityResult checks for, so both places must change together.
			startActivityForResult(intent, 999);
			break;
		case R.id.btn_getcode:
			// Both the empty-phone toast and the request are skipped while a countdown is running.
			if (!isCounting) {
				if (phoneEdit.getText().toString() == null
						|| phoneEdit.getText().toString().length() <= 0) {
					Toast.makeText(this, "您还未填写手机号", Toast.LENGTH_SHORT).show();
				} else {
					showLoading();
					Map params = new HashMap();
					params.put("flow", "financial_service");
					params.put("ac", "financial_send_sms");
					params.put("tel", phoneEdit.getText().toString());
					// The "a" value marks which form asked for the code; the loan and metal forms
					// send "daik" and "metal" here.
					params.put("a", "fanancial");
					sendRequest(
							new ApiCall("https://www.service-portal.example/api/index.php", params,
									"ssms", 10, null,
									null), responseListener);
				}
			}
			break;
		case R.id.btn_ok:
			String name = nameEdit.getText().toString();
			String phone = phoneEdit.getText().toString();
			// The ID number is read but never checked, so an empty value is still sent as "card".
			String card = cardEdit.getText().toString();
			String code = codeEdit.getText().toString();
			// 检查姓名，手机号
			if (name == null || name.length() <= 0) {
				Toast.makeText(this, "您还未填写姓名", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!TextChecker.isPlainText(name)) {
				Toast.makeText(this, "请填写正确的姓名", Toast.LENGTH_SHORT).show();
				break;
			}
			if (phone == null || phone.length() <= 0) {
				Toast.makeText(this, "您还未填写手机号", Toast.LENGTH_SHORT).show();
				break;
			}
			// The tag is set only in onActivityResult, so it stays null until a branch comes back
			// with RESULT_OK.
			if (networkText.getTag() == null
					|| networkText.getTag().toString().length() <= 0) {
				Toast.makeText(this, "您还未选择银行网点", Toast.LENGTH_SHORT).show();
				break;
			}
			if (code == null || code.length() <= 0) {
				Toast.makeText(this, "您还未填写验证码", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!agreeCheck.isChecked()) {
				Toast.makeText(this, "您还未勾选确定", Toast.LENGTH_SHORT).show();
				break;
			}
			showLoading();
			Map params = new HashMap();
			params.put("flow", "financial_service");
			params.put("ac", "fanancial_yy");
			params.put("name", name);
			params.put("card", card);
			params.put("tel", phone);
			params.put("code", code);
			params.put("wdian", networkText.getTag().toString());
			// uid is left out when userId is a single space, so the booking is sent without a user
			// ID.
			if (!AppConfig.userId.equals(" "))
				params.put("uid", AppConfig.userId);
			sendRequest(new ApiCall("https://www.service-portal.example/api/index.php", params, "order",
					10, null, null), responseListener);
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes are ignored here once the super call has run.
		if (requestCode == 999) {
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				networkText.setText(extras.getString("wangdian"));
				networkText.setTag(extras.getString("wangdianID"));
			} else {
				Toast.makeText(this, "您还没有选择网点", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
