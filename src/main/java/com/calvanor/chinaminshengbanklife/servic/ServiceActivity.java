/*
 * Service menu screen with twelve clickable rows. onCreate inflates the layout, sets the title,
 * looks up each row and registers the activity as its click listener. onClick then dispatches on
 * the view id. A row opens another activity (some first set the static AppConfig.productType),
 * opens a web page, tries to start another installed app, or shows a toast.
 */
package com.calvanor.chinaminshengbanklife.servic;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.main.clife.NetworkQueryActivity2;
import com.calvanor.chinaminshengbanklife.servic.banka.INeedBanKaList;
import com.calvanor.chinaminshengbanklife.servic.banka.WebViewLoadActivity;
import com.calvanor.chinaminshengbanklife.servic.kehu.KeHuActivity;
import com.calvanor.chinaminshengbanklife.servic.loan.LoanActivity;

/**
 * 
 * <p>Title:ServiceActivity </p>
 * <p>Description: 服务界面 </p>
 *
 */
public class ServiceActivity extends BaseActivity implements View.OnClickListener {
	// 我要存款
	private LinearLayout ll_deposit;
	// 我要申请信用卡
	private LinearLayout ll_credit;
	// 高端私人银行
	private LinearLayout ll_noble;
	// 民生赎楼易
	private LinearLayout ll_money;
	// 基金课程
	private LinearLayout foundation;
	// 我要贷款贷
	private LinearLayout ll_loan;
	// 网点查询
	private LinearLayout ll_netque;
	// 手机银行
	private LinearLayout ll_mpb;
	// 客户预约
	private LinearLayout ll_kehuorder;
	//民生保险箱旅游险计划
	private LinearLayout ll_inbxx;
	//民生出境游保险计划
	private LinearLayout ll_inzposs;
	//私维海淘
	private LinearLayout ll_swhz;
	/**
	 * Reused by most branches of onClick; the mobile-bank branch declares its own local intent
	 * instead.
	 */
	private Intent intent;

	@Override
	public void onClick(View v) {
		// An id with no matching case falls through the switch and does nothing.
		switch (v.getId()) {
		case R.id.ll_netque:// 网点查询
			// The network query row opens NetworkQueryActivity2 with no extras.
			intent = new Intent(ServiceActivity.this, NetworkQueryActivity2.class);
			startActivity(intent);
			break;
		case R.id.ll_deposit:// 我要办卡
			startActivity(new Intent(ServiceActivity.this, INeedBanKaList.class));
			break;
		case R.id.ll_credit:
			intent = new Intent(ServiceActivity.this, WebViewLoadActivity.class);
			// The web page address reaches WebViewLoadActivity in the "url" extra.
			intent.putExtra("url", "https://creditcard.bank.example/online/Mobile/QRCodePages/ELHome.aspx?recommendInfo=g2jyprGR8CKvI%252fetW4RR5KLKvw7SqT5byhoUtuphF%252b8PdvLVcrH8RYuolYxGvFLq8gwe1b0HOlQNQ0diW6JIh6cffb0rq3tF5%252fq1Lax68TZU95BqaoZYzSOJRKnHzZObU3vZwJ7pUFqjKKrKRzG1aUqa%252fcUUOs5y0tL3RwPxEqoauMCyAq1qjwEqex0PBKxPY5igk3m8MGDUcArr3DEDU%252bUnWex8u89vhTD4kLtreKwE%252fGNI%252f6amtnvuVl264jsxAWLVav08SMGLlS9kTJWTigQrWCvMUNiZDEh1Sjx6DpU7sWf2q07J8ro40H4tgXnFQGXygGUpLGvpiPanpTwEPA%253d%253d&from=groupmessage&isappinstalled=0");
			startActivity(intent);
			break;
		case R.id.ll_noble:
			intent = new Intent(ServiceActivity.this, LoanActivity.class);
			// The static productType is set before each LoanActivity launch. The rows that open
			// LoanActivity pass 3, 5, 7, 8 or 9, and the value stays set after the launch.
			AppConfig.productType = 3;
			startActivity(intent);
			break;
		case R.id.ll_money:
			AppConfig.productType = 5;
			intent = new Intent(ServiceActivity.this, LoanActivity.class);
			startActivity(intent);
			break;
		case R.id.foundation:
			// The foundation and ll_swhz rows only show the moretime string as a short toast.
			Toast.makeText(this, getResources().getString(R.string.moretime), Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.ll_loan:// 我要贷款贷
			AppConfig.productType = 7;
			intent = new Intent(ServiceActivity.this, LoanActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_mpb: {
			PackageManager packageManager = getPackageManager();
			Intent intent = null;
			try {
				// The package's launch intent is looked up and started; any exception from either
				// step opens MoblePhoneBank instead.
				intent = packageManager.getLaunchIntentForPackage("cn.com.cmbc.mbank");
				startActivity(intent);
			} catch (Exception e) {
				intent = new Intent(this, MoblePhoneBank.class); // 说明手机没有安装该程序
				startActivity(intent);
			}
			break;
		}
		case R.id.ll_kehuorder:// 客户预约
			// Customer booking opens KeHuActivity with no extras.
			startActivity(new Intent(ServiceActivity.this, KeHuActivity.class));
			break;
		case R.id.ll_inbxx:// 民生保险箱海外游保险计划
			AppConfig.productType = 8;
			intent = new Intent(ServiceActivity.this, LoanActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_inzposs:// 民生出境游保险计划
			AppConfig.productType = 9;
			intent = new Intent(ServiceActivity.this, LoanActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_swhz:// 私维海淘
			Toast.makeText(ServiceActivity.this, getResources().getString(R.string.moretime), Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.activity_servic);
		// initTitleBar comes from BaseActivity and receives the serivc string as the title.
		initTitleBar(getResources().getString(R.string.serivc));
		ll_deposit = (LinearLayout) findViewById(R.id.ll_deposit);
		ll_credit = (LinearLayout) findViewById(R.id.ll_credit);
		ll_noble = (LinearLayout) findViewById(R.id.ll_noble);
		ll_money = (LinearLayout) findViewById(R.id.ll_money);
		foundation = (LinearLayout) findViewById(R.id.foundation);
		ll_loan = (LinearLayout) findViewById(R.id.ll_loan);
		ll_netque = (LinearLayout) findViewById(R.id.ll_netque);
		ll_mpb = (LinearLayout) findViewById(R.id.ll_mpb);
		ll_kehuorder = (LinearLayout) findViewById(R.id.ll_kehuorder);
		// Each of the twelve rows gets this activity as its listener; a row left out here would
		// ignore taps.
		ll_kehuorder.setOnClickListener(this);
		ll_inbxx = (LinearLayout) this.findViewById(R.id.ll_inbxx);
		ll_inbxx.setOnClickListener(this);
		ll_inzposs = (LinearLayout) this.findViewById(R.id.ll_inzposs);
		ll_inzposs.setOnClickListener(this);
		ll_swhz = (LinearLayout) this.findViewById(R.id.ll_swhz);
		ll_swhz.setOnClickListener(this);
		ll_netque.setOnClickListener(this);
		ll_mpb.setOnClickListener(this);
		ll_credit.setOnClickListener(this);
		ll_deposit.setOnClickListener(this);
		ll_noble.setOnClickListener(this);
		ll_money.setOnClickListener(this);
		foundation.setOnClickListener(this);
		ll_loan.setOnClickListener(this);
	}

}
