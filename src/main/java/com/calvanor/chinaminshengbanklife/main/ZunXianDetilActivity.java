/*
 * Shows one ZunXianInfo item passed in the "zunxian" extra: its title in the view and title bar,
 * its creation time as a formatted date, and its HTML content in a WebView. The WebView gets
 * JavaScript, zoom, DOM storage and a database path under the app's files directory. It exposes an
 * ImageJsInterface to scripts under the name "imagelistner". A loading dialog is shown while the
 * content loads, with DetailWebViewClient as the page client.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ZunXianInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZunXianDetilActivity extends BaseActivity {

	private TextView detailTitleView;
	private TextView createTimeView;

	WebView webView;
	ProgressDialog loadingDialog;
	private ZunXianInfo zunXian;

	// Pads the timestamp to 13 digits (milliseconds) before formatting
	private static String formatTimestamp(String timestamp) {
		// A ten-digit value such as "1500000000" gets three zeros, the same as multiplying seconds
		// by 1000; values of 13 or more digits pass through unchanged.
		for (int i = timestamp.length(); i < 13; i++) {
			timestamp = timestamp + "0";
		}
		Date date = new Date(Long.parseLong(timestamp));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zunxiandetil);

		detailTitleView = (TextView) findViewById(R.id.zx_detail_title);
		createTimeView = (TextView) findViewById(R.id.zx_detail_createtime);

		zunXian = (ZunXianInfo) getIntent().getExtras().get("zunxian");
		detailTitleView.setText(zunXian.getTitle());
		createTimeView.setText("发布时间：" + formatTimestamp(zunXian.getCreateTime()));

		initTitleBar(zunXian.getTitle());

		webView = (WebView) findViewById(R.id.web);
		loadingDialog = new ProgressDialog(ZunXianDetilActivity.this);
		loadingDialog.setMessage("正在加载中...");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// From KitKat on, images load automatically; older versions start with automatic image
		// loading turned off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}

		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
		webView.getSettings().setDatabasePath(cacheDirPath);

		webView.addJavascriptInterface(
				new ImageJsInterface(ZunXianDetilActivity.this,
						ZunXianDetilActivity.this), "imagelistner"); // 给js添加javascript接口类。
		// The content string is loaded directly as HTML text, not fetched from a URL.
		webView.loadDataWithBaseURL(null, zunXian.getContent(), "text/html",
				"utf-8", null);
		loadingDialog.show();
		webView.setWebViewClient(new DetailWebViewClient(
				ZunXianDetilActivity.this));
	}
}
