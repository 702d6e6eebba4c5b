/*
 * Loan booking form: it loads the branch list when opened, lets the user pick a branch in
 * NetworkQueryActivity2, requests an SMS code and posts a booking that carries the loan category
 * from the launching Intent. The branch choice comes back through onActivityResult under request
 * code 999 and is kept as the tag of networkText, which onClick reads on submit. The ID number
 * must parse through DateUtils.parseIdCardDate before any other field is checked. The countdown
 * fields and networkList are package-visible, and every request reports to the one listener built
 * with this activity.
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
import com.calvanor.chinaminshengbanklife.model.LoanProduct;
import com.calvanor.chinaminshengbanklife.main.clife.NetworkQueryActivity2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyProductsLoanActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Read again only on submit, where getCateName is called on it, so it must be non-null by
	 * then.
	 */
	private LoanProduct loanInfo;
	private EditText nameEdit;
	private EditText idCardEdit;
	private EditText phoneEdit;
	private EditText guaranteePhoneEdit;
	private EditText addressEdit;
	private EditText loanAmountEdit;
	private EditText loanTermEdit;
	private EditText companyNameEdit;
	private EditText companyYearsEdit;
	private EditText remarkEdit;
	private EditText codeEdit;
	private TextView networkText;
	private LinearLayout networkLayout;
	/**
	 * Package-visible for the objects built with this activity; onCreate gives it a new empty list
	 * before the branch request goes out.
	 */
	ArrayList networkList;
	private CheckBox agreeCheck;
	private Button okButton;

	protected Handler handler = new Handler();
	protected int countdownSeconds = 60;
	/**
	 * While true, the code button neither sends a request nor warns about an empty phone.
	 */
	protected boolean isCounting = false;
	Button codeButton;

	/**
	 * Built at construction with this activity, so it is ready before onCreate sends the first
	 * request.
	 */
	private Listener responseListener = new LoanResponseListener(this);
	Runnable countdownRunnable = new LoanCodeCountdown(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myproductsloan);
		initTitleBar("预约信息");
		// The launching Intent must carry a LoanProduct under "mloan"; without any extras this line
		// throws. Its getCateName() value is sent as "personal_loans" on submit.
		loanInfo = (LoanProduct) getIntent().getExtras().get("mloan");
		nameEdit = (EditText) findViewById(R.id.et_name);
		idCardEdit = (EditText) findViewById(R.id.et_idcard);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		guaranteePhoneEdit = (EditText) findViewById(R.id.et_gphone);
		addressEdit = (EditText) findViewById(R.id.et_add);
		loanAmountEdit = (EditText) findViewById(R.id.et_rzje);
		loanTermEdit = (EditText) findViewById(R.id.et_rzqx);
		companyNameEdit = (EditText) findViewById(R.id.et_qyname);
		companyYearsEdit = (EditText) findViewById(R.id.et_qynx);
		remarkEdit = (EditText) findViewById(R.id.et_remark);
		codeEdit = (EditText) findViewById(R.id.et_codenum);
		networkText = (TextView) findViewById(R.id.tv_wandi);
		networkLayout = (LinearLayout) findViewById(R.id.ll_wandi);
		agreeCheck = (CheckBox) findViewById(R.id.check);
		networkLayout.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
		codeButton = (Button) findViewById(R.id.btn_getcode);
		codeButton.setOnClickListener(this);
		// A stored phone of exactly one space is treated as no phone, and the field stays empty.
		if (!(AppConfig.userPhone.equals(" ")))
			phoneEdit.setText(AppConfig.userPhone);
		// 查询网点
		showLoading();
		Map params = new HashMap();
		params.put("flow", "villageacitvity");
		params.put("ac", "get_wdian");
		networkList = new ArrayList();
		// The "wandi" tag marks this as the branch query; it starts under the loading indicator
		// shown just above.
		sendRequest(new ApiCall("http://www.service-portal.example/api/index.php", params, "wandi",
				10, null, null), responseListener);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_wandi:
			Intent intent = new Intent(this, NetworkQueryActivity2.class);
			intent.putExtra("resultActivityFlag", true);
			// onActivityResult matches this same 999, so the two must change together.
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
					// "daik" marks the SMS request as coming from the loan form; the other forms
					// send "fanancial" or "metal".
					params.put("a", "daik");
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
			String loanAmount = loanAmountEdit.getText().toString();
			String loanTerm = loanTermEdit.getText().toString();
			String code = codeEdit.getText().toString();
			// 检查姓名、手机号、网点、融资金额、融资期限
			try {
				// Runs before the name check, so with a bad ID number and an empty name only the
				// ID message appears; the parsed date is thrown away.
				DateUtils.parseIdCardDate(card);
			} catch (ParseException e) {
				e.printStackTrace();
				Toast.makeText(this, "请填写正确的身份证号", Toast.LENGTH_SHORT).show();
				break;
			}
			// From here each failed check shows one toast and breaks out of the switch, so only
			// the first problem is reported.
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
			// The tag is null until onActivityResult stores a branch ID from a RESULT_OK pick.
			if (networkText.getTag() == null
					|| networkText.getTag().toString().length() <= 0) {
				Toast.makeText(this, "您还未选择银行网点", Toast.LENGTH_SHORT).show();
				break;
			}
			// Amount and term are checked only for emptiness and are sent as typed text, with no
			// numeric check.
			if (loanAmount == null || loanAmount.length() <= 0) {
				Toast.makeText(this, "您还未填写融资金额", Toast.LENGTH_SHORT).show();
				break;
			}
			if (loanTerm == null || loanTerm.length() <= 0) {
				Toast.makeText(this, "您还未填写融资期限", Toast.LENGTH_SHORT).show();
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
			params.put("ac", "daik_yy");
			params.put("personal_loans", loanInfo.getCateName());
			params.put("name", name);
			params.put("card", card);
			params.put("tel", phone);
			// Address is not checked and is sent even when empty.
			params.put("address", address);
			params.put("num", loanAmount);
			params.put("qxian", loanTerm);
			params.put("wdian", networkText.getTag().toString());
			params.put("code", code);
			// Only a fixed marker is logged, so the entered code never reaches the log.
			Log.i("canshu", "loan_code---> [hidden]");

			// Guarantee phone, company name, company years and remark are all optional: none is
			// checked and each is sent even when empty.
			params.put("cellphone", guaranteePhoneEdit.getText().toString());
			params.put("company_name", companyNameEdit.getText().toString());
			params.put("years", companyYearsEdit.getText().toString());
			params.put("content", remarkEdit.getText().toString());
			// uid is left out when userId is a single space.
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
			// Text shows the branch name; the tag holds the ID that submit sends as "wdian".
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
