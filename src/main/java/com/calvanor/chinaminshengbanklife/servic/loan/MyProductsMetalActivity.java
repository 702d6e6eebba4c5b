/*
 * Booking form for the metal product: it asks for name, ID number, phone, guarantee phone,
 * address, SMS code and a bank branch, then posts a "metal_yy" booking. The branch list query
 * starts in onCreate, the branch itself is chosen in NetworkQueryActivity2 and returned under
 * request code 999 into the tag of networkText, and onClick reads that tag on submit. The ID
 * number has to parse before any other check runs. The countdown fields and networkList are
 * package-visible, and the listener and countdown objects are built with this activity.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.calvanor.chinaminshengbanklife.Tool.DateUtils;
import com.calvanor.chinaminshengbanklife.Tool.TextChecker;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.main.clife.NetworkQueryActivity2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyProductsMetalActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText nameEdit;
	private EditText idCardEdit;
	private EditText phoneEdit;
	private EditText guaranteePhoneEdit;
	private EditText addressEdit;
	private EditText codeEdit;
	private TextView networkText;
	private LinearLayout networkLayout;
	/**
	 * Package-visible; onCreate sets a new empty list before the branch request is sent.
	 */
	ArrayList networkList;
	private CheckBox agreeCheck;
	private Button okButton;

	protected Handler handler = new Handler();
	protected int countdownSeconds = 60;
	/**
	 * While true, clicks on the code button are ignored without any message.
	 */
	protected boolean isCounting = false;
	Button codeButton;

	/**
	 * Built at construction with this activity, ready before the first request in onCreate.
	 */
	private Listener responseListener = new MetalResponseListener(this);
	Runnable countdownRunnable = new MetalCodeCountdown(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myproducts);
		initTitleBar("预约信息");
		nameEdit = (EditText) findViewById(R.id.et_name);
		idCardEdit = (EditText) findViewById(R.id.et_idcard);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		guaranteePhoneEdit = (EditText) findViewById(R.id.et_gphone);
		addressEdit = (EditText) findViewById(R.id.et_add);
		codeEdit = (EditText) findViewById(R.id.et_codenum);
		networkText = (TextView) findViewById(R.id.tv_wandi);
		networkLayout = (LinearLayout) findViewById(R.id.ll_wandi);
		agreeCheck = (CheckBox) findViewById(R.id.check);
		networkLayout.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
		codeButton = (Button) findViewById(R.id.btn_getcode);
		codeButton.setOnClickListener(this);
		// A stored phone of exactly one space means none is stored, so no prefill happens.
		if (!(AppConfig.userPhone.equals(" ")))
			phoneEdit.setText(AppConfig.userPhone);
		// 查询网点
		showLoading();
		Map params = new HashMap();
		params.put("flow", "villageacitvity");
		params.put("ac", "get_wdian");
		networkList = new ArrayList();
		// The "wandi" tag marks the branch query, sent under the loading indicator started above.
		sendRequest(new ApiCall("http://www.service-portal.example/api/index.php", params, "wandi",
				10, null, null), responseListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_wandi:
			Intent intent = new Intent(this, NetworkQueryActivity2.class);
			intent.putExtra("resultActivityFlag", true);
			// 999 must match the request code tested in onActivityResult.
			startActivityForResult(intent, 999);
			break;
		case R.id.btn_getcode:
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
					// "metal" tells the SMS request which form it came from; the other forms use
					// "fanancial" and "daik".
					params.put("a", "metal");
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
			String card = idCardEdit.getText().toString();
			String address = addressEdit.getText().toString();
			String code = codeEdit.getText().toString();
			// The parsed date is not used; an ID number that does not parse stops the booking.
			try {
				DateUtils.parseIdCardDate(card);
			} catch (ParseException e) {
				e.printStackTrace();
				Toast.makeText(this, "请填写正确的身份证号", Toast.LENGTH_SHORT).show();
				break;
			}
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
			// The tag stays null until a branch comes back with RESULT_OK through
			// onActivityResult.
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
			params.put("ac", "metal_yy");
			params.put("name", name);
			params.put("card", card);
			params.put("tel", phone);
			// Address is never checked and is sent even when empty.
			params.put("address", address);
			params.put("wdian", networkText.getTag().toString());

			// The guarantee phone is optional as well and is sent as typed, empty or not.
			params.put("cellphone", guaranteePhoneEdit.getText().toString());
			params.put("code", code);
			// Only a fixed marker is logged, never the entered values.
			Log.i("canshu", "meat---> [hidden]");
			// uid is omitted when userId is a single space.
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
		if (requestCode == 999) {
			// The name goes to the visible text and the ID to the tag that submit sends as
			// "wdian".
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				networkText.setText(extras.getString("wangdian"));
				networkText.setTag(extras.getString("wangdianID"));
			} else {
				// Cancelling keeps any branch chosen earlier.
				Toast.makeText(this, "您还没有选择网点", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
