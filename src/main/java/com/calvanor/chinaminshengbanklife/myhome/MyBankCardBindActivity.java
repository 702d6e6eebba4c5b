/*
 * Collects an ID number, card number, name and SMS code to bind a bank card. The get-code button
 * sends a send_sms request, and the bind button checks the fields and then sends card_activation;
 * both replies go to the shared BindResponseListener. countdownSeconds starts at 60 and counting
 * starts false, and while counting is true, code taps send nothing. The phone shown comes from
 * AppConfig and is not part of either request.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.HashMap;

public class MyBankCardBindActivity extends BaseActivity implements View.OnClickListener{
	private EditText certNumEdit;
	private EditText cardNumEdit;
	private EditText nameEdit;
	private EditText codeEdit;
	Button codeButton;
	private TextView phoneView;
	private Spinner certTypeSpinner;
	private ArrayAdapter spinnerAdapter;
	/**
	 * This single entry is what the spinner offers, and its text is sent as card_code.
	 */
	private static final String[] certTypes={"身份证"};
	protected Handler handler=new Handler();
	protected int countdownSeconds=60;
	protected boolean counting=false;
	private Button bindButton;
	Runnable countdownTask=new CodeCountdownTask(this);
	private Response.Listener responseListener=new BindResponseListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybankcardbind);
		initTitleBar(getResources().getString(R.string.mybankcard));
		certNumEdit=(EditText)findViewById(R.id.et_zjnum);
		phoneView=(TextView)findViewById(R.id.et_phone);
		cardNumEdit=(EditText)findViewById(R.id.et_zjbankcard);
		nameEdit=(EditText)findViewById(R.id.et_zjname);
		codeEdit=(EditText)findViewById(R.id.et_codenum);
		codeButton=(Button)findViewById(R.id.btn_getcode);
		bindButton=(Button)findViewById(R.id.btn_ref);
		bindButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		phoneView.setText(AppConfig.userPhone);
		certTypeSpinner=(Spinner)findViewById(R.id.et_zjcerttype);
		spinnerAdapter=new ArrayAdapter(this, android.R.layout.simple_spinner_item, certTypes);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		certTypeSpinner.setAdapter(spinnerAdapter);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_getcode:
			// Taps while counting is true do nothing, so no second code request goes out during a
			// countdown.
			if(!counting){
				showLoading();
				HashMap<String, String> prams=new HashMap<String, String>();
				prams.put("flow", "userother");
				prams.put("ac", "send_sms");
				prams.put("token", AppConfig.token);
				// Only the token identifies the user here; no phone number is sent.
				ApiCall request=new ApiCall("https://www.portal.example/api/index.php", prams, "sendsms", 10, null, null);
				 
				// The same listener handles this request and the bind request below.
				sendRequest(request, responseListener);
			}
			
			break;
		case R.id.btn_ref:
			String certNum=certNumEdit.getText().toString();
			String code=codeEdit.getText().toString();
			String certType=certTypeSpinner.getSelectedItem().toString();
			String name=nameEdit.getText().toString();
			String cardNum=cardNumEdit.getText().toString();
			
			// Fields are checked in the order ID number, code, name, card number, and the first
			// empty one shows its own toast. The spinner value is not checked.
			if(certNum!=null && certNum.length()>0){
				if(code!=null && code.length()>0){
					if(name!=null && name.length()>0){
						if(cardNum!=null && cardNum.length()>0){
							HashMap<String, String> prams=new HashMap<String, String>();
							prams.put("flow", "userother");
							prams.put("ac", "card_activation");
							prams.put("token", AppConfig.token);
							// The spinner's text goes out as card_code, the typed ID number as
							// cert_num and the card number as ka_num.
							prams.put("card_code", certType);
							prams.put("cert_num", certNum);
							prams.put("ka_num", cardNum);
							prams.put("name", name);
							prams.put("code", code);
							showLoading();
							ApiCall request=new ApiCall("https://www.portal.example/api/index.php", prams, "activ", 10, null, null);
							sendRequest(request, responseListener);
						}else{
							Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "请输入身份证", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
}
