/*
 * Shows the HTML detail of one item, chosen by the integer "type" extra: 1 is a debit card, 2 a
 * loan and 3 a points-exchange gift. onCreate takes the matching model object from the extras and
 * puts its title or name in the title bar. It then loads the object's HTML into a WebView with
 * JavaScript enabled and hooks the confirm button to ExchangeClickListener. Only type 3 shows the
 * wandi row and fetches the wandi list. onActivityResult takes the picked wandi back for result
 * code 999. The helper listeners each receive this activity.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.DebitCardProduct;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.ExchangeGift;
import com.calvanor.chinaminshengbanklife.model.LoanProduct;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 借记卡、贷款及积分兑换详情
 */
public class INeedBanKaDemo extends BaseActivity {

	WebView webView;
	TextView wandiText;
	private Button okButton;
	ArrayList wandiList;
	private LinearLayout networkLayout;
	private LinearLayout wandiLayout;
	int type;
	ExchangeGift pointsExchange;
	LoanProduct mortgageLoan;
	DebitCardProduct debitCard;
	ProgressDialog progressDialog;
	/**
	 * One listener, built with this activity, is reused for the wandi list request.
	 */
	Response.Listener responseListener = new ExchangeResponseListener(this);
	
	/**
	 * Shows the loading state, starts wandiList empty, and asks for the list under the "wandi"
	 * tag.
	 */
	final void loadWandiList(){
		showLoading();
		HashMap params = new HashMap();
		params.put("flow", "villageacitvity");
		params.put("ac", "get_wdian");
		wandiList = new ArrayList();
		sendRequest(new ApiCall("https://www.bankservice.example/api/index.php",params,"wandi",10,null,null),responseListener);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);  
		// Only request code 999 is handled; any other code gets only the superclass handling.
		if(999 == requestCode) { // 判断请求码(requestCode)是否等于传入请求码(999)
			if(RESULT_OK == resultCode) { // 判断返回状态码(resultCode)是否等于返回监听码(RESULT_OK)
				Bundle bundle = data.getExtras();
				// The picked name becomes the row's text and its ID is kept as the view's tag, so
				// the two stay together on one view.
				wandiText.setText(bundle.getString("wangdian"));
				wandiText.setTag(bundle.getString("wangdianID"));
			}else{
				Toast.makeText(this, "您还没有选择网点", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankademo);
		Intent intent = getIntent();
		// Any value other than 1, 2 or 3 leaves all three model fields null, sets no title and
		// loads no content.
		type = intent.getExtras().getInt("type");
		networkLayout = (LinearLayout) findViewById(R.id.ll_wd);
		if (type == 1) {
			networkLayout.setVisibility(View.GONE);
			debitCard = (DebitCardProduct) intent.getExtras().get("debitcard");
			initTitleBar(debitCard.getTitle());
		} else if(type == 2){
			networkLayout.setVisibility(View.GONE);
			mortgageLoan = (LoanProduct) intent.getExtras().get("mloan");
			initTitleBar(mortgageLoan.getTitle());
		} else if (type == 3) {
			networkLayout.setVisibility(View.VISIBLE);
			pointsExchange = (ExchangeGift) intent.getExtras().get("jfdh");
			initTitleBar(pointsExchange.getName());
		}
		webView = (WebView) findViewById(R.id.web);
		okButton = (Button) findViewById(R.id.btn_ok);
		// Type 3 relabels the button for exchange here, type 1 relabels it further down, and type
		// 2 keeps the layout's text.
		if (type == 3) {
			okButton.setText(getResources().getString(R.string.duihuan));
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载中...");
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);//支持缩放
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Images load automatically from KitKat (API 19) onward; on older releases automatic image
		// loading is switched off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webSettings.setLoadsImagesAutomatically(true);
		} else {
			webSettings.setLoadsImagesAutomatically(false);
		}
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// The web database is stored under "webcache" inside the app's private files directory.
		webSettings.setDatabasePath(this.getFilesDir().getAbsolutePath()+"/webcache");
		// Page scripts reach JsImageInterface under the name "imagelistner"; it is given this
		// activity twice.
		webView.addJavascriptInterface(
				new JsImageInterface(INeedBanKaDemo.this,
						INeedBanKaDemo.this), "imagelistner");
		if (type == 1) {
			// The HTML comes from the model object rather than from a URL, and no base or history
			// URL is passed.
			webView.loadDataWithBaseURL(null,
					debitCard.getContent(), "text/html", "utf-8", null);
		}else if(type == 2){
			webView.loadDataWithBaseURL(null,
					mortgageLoan.getContent(), "text/html", "utf-8", null);
		}
		else if (type == 3) {
			webView.loadDataWithBaseURL(null,
					pointsExchange.getClientContent(), "text/html", "utf-8", null); 
			wandiLayout = (LinearLayout) findViewById(R.id.ll_wandi);
			wandiText = (TextView) findViewById(R.id.tv_wandi);
			wandiLayout.setOnClickListener(new NetworkQueryClickListener(this));
			// Only type 3 requests the wandi list at startup.
			loadWandiList();
		}
		// Shown for every type; this class itself never dismisses the dialog.
		progressDialog.show();
		webView.setWebViewClient(new DemoWebViewClient(this));
		if (type == 1) {
			okButton.setText(getResources().getString(R.string.ineedbanka));
		}
		okButton.setOnClickListener(new ExchangeClickListener(this));
	}

}
