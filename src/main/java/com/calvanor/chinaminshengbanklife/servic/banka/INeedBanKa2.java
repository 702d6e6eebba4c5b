/*
 * Shows a bank-card screen with two tabs. The debit tab keeps the user here on a list fetched from
 * the server, and the credit tab opens a credit-card web page in WebViewLoadActivity. onCreate
 * sends both tabs to onClick and the list rows to DebitCardItemClickListener. It then sends one
 * request whose reply goes to DebitCardListResponseListener, which is handed this activity.
 * refreshTabs is the debit-selected state, and onResume applies it again.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 银行卡列表
 */
public class INeedBanKa2 extends BaseActivity implements View.OnClickListener {

	private TextView debitTab;
	private TextView creditTab;
	ListView bankListView;
	ArrayList bankList;
	
	/**
	 * Puts the tabs into the debit-selected state: white text on the debit tab and dark grey
	 * rgb(41, 41, 41) on the credit tab. Both the debit tap and onResume use it.
	 */
	private void refreshTabs(){
		debitTab.setSelected(true);
		creditTab.setSelected(false);
		debitTab.setTextColor(0xffffffff);
		creditTab.setTextColor(Color.rgb(41, 41, 41));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_jieji :
			refreshTabs();
			break;
		// The credit tab swaps the highlight and then leaves for a web page, passing the page
		// address in the "url" extra.
		case R.id.tv_xinyong :
			debitTab.setSelected(false);
			creditTab.setSelected(true);
			debitTab.setTextColor(Color.rgb(41, 41, 41));
			creditTab.setTextColor(0xffffffff);
			Intent intent = new Intent(this,WebViewLoadActivity.class);
			intent.putExtra("url", "https://creditcard.bank.example/online/Mobile/QRCodePages/ELHome.aspx?recommendInfo=g2jyprGR8CKvI%252fetW4RR5KLKvw7SqT5byhoUtuphF%252b8PdvLVcrH8RYuolYxGvFLq8gwe1b0HOlQNQ0diW6JIh6cffb0rq3tF5%252fq1Lax68TZU95BqaoZYzSOJRKnHzZObU3vZwJ7pUFqjKKrKRzG1aUqa%252fcUUOs5y0tL3RwPxEqoauMCyAq1qjwEqex0PBKxPY5igk3m8MGDUcArr3DEDU%252bUnWex8u89vhTD4kLtreKwE%252fGNI%252f6amtnvuVl264jsxAWLVav08SMGLlS9kTJWTigQrWCvMUNiZDEh1Sjx6DpU7sWf2q07J8ro40H4tgXnFQGXygGUpLGvpiPanpTwEPA%253d%253d&from=groupmessage&isappinstalled=0");
			startActivity(intent);
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ineedbanka);
		initTitleBar(getResources().getString(R.string.ineedbanka));
		debitTab = (TextView) findViewById(R.id.tv_jieji);
		creditTab = (TextView) findViewById(R.id.tv_xinyong);
		bankListView = (ListView) findViewById(R.id.lv);
		debitTab.setOnClickListener(this);
		creditTab.setOnClickListener(this);
		bankListView.setOnItemClickListener(new DebitCardItemClickListener(this));
		HashMap params = new HashMap();
		params.put("flow", "financial_service");
		params.put("ac", "debit_card");
		showLoading();
		// A fresh empty list is created on each onCreate, before the request goes out.
		bankList = new ArrayList();
		sendRequest(new ApiCall("https://www.bankservice.example/api/index.php",params,"21",10,null,null),new DebitCardListResponseListener(this));
	}
	
	@Override
	protected void onResume() {
		// Runs on every return to the foreground, so closing the credit web page shows the debit
		// tab selected again.
		refreshTabs();
		super.onResume();
	}

}
