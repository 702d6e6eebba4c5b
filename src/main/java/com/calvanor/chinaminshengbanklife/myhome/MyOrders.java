/*
 * Lists six order categories; each clickable row opens MyOrdersDetil with a type extra from 1 to
 * 6, which picks that screen's title and request action. onCreate binds each row to this activity
 * as its click listener, and onClick maps the clicked view id to the type.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;

/**
 * 我的订单
 */
public class MyOrders extends BaseActivity implements OnClickListener{

	private LinearLayout loanLayout;
	private LinearLayout metalLayout;
	private LinearLayout activityLayout;
	private LinearLayout financialLayout;
	private LinearLayout debitCardLayout; 
	private LinearLayout customerLayout;

	@Override
	public void onClick(View v) {
	       // A fresh Intent is built in each case, so extras from an earlier click never carry
	       // over.
	       Intent intent;
		// Mapping: activity 1, licai 2, jinshu 3, loan 4, debit card 5, kehu 6; MyOrdersDetil also
		// accepts 7 from the points screen. Ids not listed here do nothing.
		switch(v.getId()){
			case R.id.ll_orders_activity:
				intent =new Intent(MyOrders.this,MyOrdersDetil.class);
				intent.putExtra("type", 1);
				MyOrders.this.startActivity(intent);
				break;
			case R.id.ll_orders_licai:
				intent =new Intent(MyOrders.this,MyOrdersDetil.class);
				intent.putExtra("type", 2);
				MyOrders.this.startActivity(intent);
				break;
			case R.id.ll_orders_jinshu:
				intent =new Intent(MyOrders.this,MyOrdersDetil.class);
				intent.putExtra("type", 3);
				MyOrders.this.startActivity(intent);
				break;
			case R.id.ll_orders_loan:
				intent =new Intent(MyOrders.this,MyOrdersDetil.class);
				intent.putExtra("type", 4);
				MyOrders.this.startActivity(intent);
				break;
			case R.id.ll_debitcard:
				intent =new Intent(MyOrders.this,MyOrdersDetil.class);
				intent.putExtra("type", 5);
				MyOrders.this.startActivity(intent);
				break;
			case R.id.ll_kehu:
				intent =new Intent(MyOrders.this,MyOrdersDetil.class);
				intent.putExtra("type", 6);
				MyOrders.this.startActivity(intent);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorders);
		initTitleBar(getResources().getString(R.string.myorder));

		// Each row gets this activity as its listener; a row not bound here would never reach
		// onClick.
		activityLayout = (LinearLayout) findViewById(R.id.ll_orders_activity);
		activityLayout.setOnClickListener(this);
		financialLayout = (LinearLayout) findViewById(R.id.ll_orders_licai);
		financialLayout.setOnClickListener(this);
		metalLayout = (LinearLayout) findViewById(R.id.ll_orders_jinshu);
		metalLayout.setOnClickListener(this);
		loanLayout = (LinearLayout) findViewById(R.id.ll_orders_loan);
		loanLayout.setOnClickListener(this);
		debitCardLayout = (LinearLayout) findViewById(R.id.ll_debitcard);
		debitCardLayout.setOnClickListener(this);
		customerLayout = (LinearLayout) findViewById(R.id.ll_kehu);
		customerLayout.setOnClickListener(this);
	}
	
}
