/*
 * Shows a web page whose address, type and title come from the launching intent. A few fixed
 * addresses replace the title, show a notice dialog, or get the stored coordinates appended.
 * Otherwise type 13 takes the title extra, and type 12 shows a payment notice to a user. The
 * WebView is then configured and loads the resulting address, and the back key walks the page
 * history before closing.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

/**
 * 加载Html
 */
public class WebViewLoadActivity extends BaseActivity {
	private LinearLayout titleLayout;
	private String title;
	WebView webView;
	/**
	 * Holds the address actually loaded, including any appended coordinates.
	 */
	String url;
	int type;
	ProgressBar progressBar;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 31 reloads the recharge page whatever the result code is.
		if (requestCode == 31 ) {
			webView.loadUrl("http://recharge.example");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		// backButton, titleView and subtitleView are inherited fields.
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		subtitleView = (TextView) findViewById(R.id.ib_close);
		titleLayout = (LinearLayout)findViewById(R.id.ll_title);

		progressBar = (ProgressBar)findViewById(R.id.pb);
		// 获取网址
		url = getIntent().getExtras().getString("url");
		// The intent must carry extras with a "url" value; a missing url makes the equals checks
		// below throw NullPointerException.
		type = getIntent().getExtras().getInt("type");
		// 自定义标题
		title = getIntent().getExtras().getString("title");
		// The title extra is applied first, and the branches below can overwrite it.
		if (title != null && title.length() != 0) {
			titleView.setText(title);
		}
		// The branches form one else-if chain checked in order. A type 12 or 13 intent whose url
		// matches one of the fixed addresses skips its type branch.
		if(url.equals("https://creditcard.bank.example/online/Mobile/QRCodePages/ELHome.aspx?recommendInfo=g2jyprGR8CKvI%252fetW4RR5KLKvw7SqT5byhoUtuphF%252b8PdvLVcrH8RYuolYxGvFLq8gwe1b0HOlQNQ0diW6JIh6cffb0rq3tF5%252fq1Lax68TZU95BqaoZYzSOJRKnHzZObU3vZwJ7pUFqjKKrKRzG1aUqa%252fcUUOs5y0tL3RwPxEqoauMCyAq1qjwEqex0PBKxPY5igk3m8MGDUcArr3DEDU%252bUnWex8u89vhTD4kLtreKwE%252fGNI%252f6amtnvuVl264jsxAWLVav08SMGLlS9kTJWTigQrWCvMUNiZDEh1Sjx6DpU7sWf2q07J8ro40H4tgXnFQGXygGUpLGvpiPanpTwEPA%253d%253d&from=groupmessage&isappinstalled=0")){
			titleView.setText(getResources().getString(R.string.cmbcxinyonka));
		} else if(url.equals("http://recharge.example")){
			titleView.setText(getResources().getString(R.string.chongzhi));

			// The recharge notice has a single OK button and is not cancelable, so back cannot
			// close it.
			View view = getLayoutInflater().inflate(R.layout.items_dialog_simap, null);
			TextView msgTV = (TextView) view.findViewById(R.id.tv_msg);
			TextView okTV = (TextView) view.findViewById(R.id.tv_ok);
			TextView noTV = (TextView) view.findViewById(R.id.tv_no);
			noTV.setVisibility(View.GONE);
			final CustomDialog dialog = new CustomDialog(this, R.style.TransparentCustomDialog);
			dialog.addContentView(view,new LinearLayout.LayoutParams(AppConfig.screenWidth*4/5, LinearLayout.LayoutParams.WRAP_CONTENT));
			dialog.setCancelable(false);
			dialog.show();

			msgTV.setGravity(Gravity.LEFT);
			msgTV.setText("服务申明：\n\n    示例支付服务公司:客户服务电话:400-000-0000\n" +
					"    手机充值业务由示例支付服务公司提供，该服务或服务的提供将在客户和示例支付服务公司之间直接发生法律关系，"+
					"示例银行仅为相关信息提供链接和相关支付结算服务，不提供任何形式的担保和承诺。");

			okTV.setOnClickListener(new DismissDialogClickListener(this, dialog));

		}else if(url.equals("http://lite.m.dianping.com/1g7CkXUZBW?&hasheader=0")){
			//加入经纬度参数
			url+="&longitude="+ AppConfig.longitude+"&latitude="+ AppConfig.latitude;
			// With longitude 116.4 and latitude 39.9, the url now ends in
			// "&hasheader=0&longitude=116.4&latitude=39.9", and that form is what loads at the
			// end.
			titleView.setText(getResources().getString(R.string.discount_coupon));
		} else if(url.equals("http://lite.m.dianping.com/P7D+dhemLs?&hasheader=0")){
			//加入经纬度参数
			url+="&longitude="+ AppConfig.longitude+"&latitude="+AppConfig.latitude;
			titleView.setText(getResources().getString(R.string.merchant));
		} else if(url.equals("http://lite.m.dianping.com/Ts-xHhYJMC?&hasheader=0")){
			//加入经纬度参数
			url+="&longitude="+AppConfig.longitude+"&latitude="+AppConfig.latitude;
			titleView.setText(getResources().getString(R.string.group_buying));
		} else if(type==13){
			String titles =getIntent().getExtras().getString("title");
			titleView.setText(titles);
		}else if(type==12){

			// The notice shows only when AppConfig.userId is not exactly a single space; a null
			// userId throws here.
			if(!AppConfig.userId.equals(" ")){
				View view = getLayoutInflater().inflate(R.layout.items_dialog_info, null);
				TextView msgTV = (TextView) view.findViewById(R.id.tv_msg);
				TextView okTV = (TextView) view.findViewById(R.id.tv_ok);
				TextView tv_title = (TextView)view.findViewById(R.id.tv_title);

				final CustomDialog dialog = new CustomDialog(this, R.style.CustomDialog);
				dialog.addContentView(view,new LinearLayout.LayoutParams(AppConfig.screenWidth*4/5, LinearLayout.LayoutParams.WRAP_CONTENT));
				dialog.setCancelable(false);
				dialog.show();
				tv_title.setText("服务声明");
				tv_title.setVisibility(View.VISIBLE);

				msgTV.setText("亲，只有用示例银行卡支付才能享受优惠哦！");


				okTV.setOnClickListener(new CloseDialogClickListener(this, dialog));
			}
		}

		// Settings are applied before the loadUrl at the end, so the first load already uses them.
		webView = (WebView) findViewById(R.id.web);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setSupportZoom(true);  // 支持缩放
		webView.getSettings().supportMultipleWindows();
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Caching is off, so each load fetches from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// From KitKat on, images load with the page; earlier versions start with image loading
		// off.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			webView.getSettings().setLoadsImagesAutomatically(true);
		}else{
			webView.getSettings().setLoadsImagesAutomatically(false);
		}

		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// The geolocation database lives in the app's private "database" directory.
		String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE)
				.getPath();
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setGeolocationDatabasePath(dir);
		webView.getSettings().setDomStorageEnabled(true);

		webView.setWebChromeClient(new LoadChromeClient(this));
		webView.setWebViewClient(new LoadWebViewClient(this));

		webView.loadUrl(url);

		backButton.setOnClickListener(new BackClickListener(this));
		subtitleView.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of back is handled, and returning true consumes it so the superclass
		// never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView.canGoBack())
				webView.goBack();
			else {
				// Leaving a type 12 page while userId is not a single space first loads the logout
				// address, and the activity then finishes at once.
				if(type==12){
					if(!AppConfig.userId.equals(" ")){
						webView.loadUrl("http://m.fruitday.com/user/logout");
					}
				}
				finish();
			}

			return true;
		} else
			return super.onKeyDown(keyCode, event);

	}
}
