/*
 * Order form screen: it reads the order id and cid from the launching Intent, binds the form's
 * edit fields and agreement checkbox, prefills the phone from AppConfig when one is set, and hands
 * submission to an OrderClickListener built with this activity.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;

public class INeedOrderActivity extends BaseActivity {
	protected Intent intent;

	protected EditText nameEdit;
	protected EditText addressEdit;
	protected EditText guardPhoneEdit;
	protected EditText phoneEdit;
	protected EditText remarkEdit;
	protected EditText idNumberEdit;
	protected CheckBox agreeCheckBox;
	protected Button submitButton;

	/**
	 * Package-private, unlike categoryId, so other classes in this package can read it.
	 */
	String orderId;
	private String categoryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ineedorder);
		initTitleBar(getResources().getString(R.string.order));

		intent = getIntent();
		// getExtras returns null when the Intent carries no extras, which throws here; the
		// launcher must supply extras, while a missing id or cid key just gives null.
		orderId = intent.getExtras().getString("id");
		categoryId = intent.getExtras().getString("cid");

		submitButton = (Button) findViewById(R.id.btn_ref);

		nameEdit = (EditText) findViewById(R.id.et_name);
		addressEdit = (EditText) findViewById(R.id.et_add);
		phoneEdit = (EditText) findViewById(R.id.et_phone);

		idNumberEdit = (EditText) findViewById(R.id.et_zjnum);
		guardPhoneEdit = (EditText) findViewById(R.id.et_gphone);

		remarkEdit = (EditText) findViewById(R.id.et_remark);
		agreeCheckBox = (CheckBox) findViewById(R.id.check_ok);
		// " " marks an unset phone number
		if (!AppConfig.userPhone.equals(" ")) {
			phoneEdit.setText(AppConfig.userPhone);
		}
		submitButton.setOnClickListener(new OrderClickListener(this));
	}
}
