/*
 * Shows one customer manager, passed in the intent extras, above a booking form with name, card,
 * phone, SMS code and an agreement box. Send-code and submit clicks go to their own listeners, and
 * both send through the shared responseListener. CountdownTask uses handler, countdownSeconds and
 * counting to drive the send-code button between sends. The phone field is prefilled from
 * AppConfig.userPhone when that value is not a single space.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.CustomerManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class KeHuOrderActivity extends BaseActivity {
	/**
	 * handler, countdownTask and responseListener are package fields so the helper classes can
	 * reach them. countdownTask reads countdownSeconds on each run.
	 */
	Handler handler = new Handler();
	Runnable countdownTask = new CountdownTask(this);
	Response.Listener<Object> responseListener = new OrderResponseListener(this);
	EditText nameEdit, cardEdit, phoneEdit,codeEdit;
	Button sendCodeButton;
	CheckBox agreeCheck;
	/**
	 * Seconds left before a new code may be requested. CountdownTask counts it down and resets it
	 * to 60.
	 */
	int countdownSeconds = 60;
	boolean counting = false;
	CustomerManager manager;
	private Button submitButton;
	private ImageView iconView;
	private TextView nameView,jobsView,mottoView,introView,branchView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kehuorder);
		initTitleBar("预约信息");
		// The manager comes from the extra named kehumanger, and getExtras() is dereferenced
		// directly, so the activity must be started with extras.
		manager=(CustomerManager) getIntent().getExtras().get("kehumanger");
		iconView=(ImageView) findViewById(R.id.iv_ico);
		nameView=(TextView) findViewById(R.id.tv_name);
		jobsView=(TextView) findViewById(R.id.tv_jobs);
		mottoView=(TextView) findViewById(R.id.tv_motto);
		introView=(TextView) findViewById(R.id.tv_intro);
		branchView=(TextView) findViewById(R.id.tv_wandi);
		// The image path is appended to a fixed base URL. The decoded form is used only as the
		// view's tag, while the load below uses the raw URL.
		String codeimage="http://www.bankservice.example/bms/"+manager.getImage();
		String decodedImage = null;
		try {
			decodedImage  = URLDecoder.decode(codeimage, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		iconView.setTag(decodedImage);
		// imageListener and imageLoader are not declared in this class, so they come from
		// BaseActivity. The same drawable serves as both the default and the error image.
		imageListener = ImageLoader.getImageListener(iconView, R.drawable.morenicon, R.drawable.morenicon);
		imageLoader.get("http://www.bankservice.example/bms/"+manager.getImage(),imageListener);
		nameView.setText("姓名："+manager.getName());
		jobsView.setText("现在岗位："+manager.getJob());
		mottoView.setText("座右铭："+manager.getMotto());
		introView.setText("简介："+manager.getIntro());
		branchView.setText(manager.getBankName());
		
		nameEdit = (EditText) findViewById(R.id.et_name);
		cardEdit = (EditText) findViewById(R.id.et_card);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		codeEdit =  (EditText) findViewById(R.id.et_codenum);
		agreeCheck = (CheckBox) findViewById(R.id.check);
		submitButton = (Button) findViewById(R.id.btn_ok);
		sendCodeButton = (Button) findViewById(R.id.btn_getcode);
		if (!AppConfig.userPhone.equals(" ")) {
			phoneEdit.setText(AppConfig.userPhone);
		}
		submitButton.setOnClickListener(new SubmitClickListener(this));
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
	}
}
