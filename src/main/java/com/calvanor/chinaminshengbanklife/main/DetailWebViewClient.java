/*
 * WebViewClient for ZunXianDetilActivity's web view. It turns JavaScript on when a page starts and
 * again when it finishes. When a page finishes, it enables image loading and injects a script that
 * makes every img tag call window.imagelistner.openImage with its src. It dismisses the activity's
 * loading dialog both on finish and on a load error, so the dialog closes whether the page loads
 * or fails.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DetailWebViewClient extends WebViewClient {
	final ZunXianDetilActivity activity;

	DetailWebViewClient(ZunXianDetilActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		view.getSettings().setJavaScriptEnabled(true);
		// Image loading is switched on only if it is currently off, so pictures load once the page
		// is done.
		if (!this.activity.webView.getSettings().getLoadsImagesAutomatically()) {
			this.activity.webView.getSettings().setLoadsImagesAutomatically(
					true);
		}
		super.onPageFinished(view, url);
		// html加载完成之后，添加监听图片的点击js函数
		view.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()  " + "    {  "
				+ "        window.imagelistner.openImage(this.src);  " + "    }"
				+ "  }" + "})()");
		// The null and isShowing checks let this run safely when the dialog was never made or is
		// already closed.
		if ((this.activity.loadingDialog != null)
				&& (this.activity.loadingDialog.isShowing())) {
			this.activity.loadingDialog.dismiss();
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		view.getSettings().setJavaScriptEnabled(true);

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		super.onReceivedError(view, errorCode, description, failingUrl);
		if ((this.activity.loadingDialog != null)
				&& (this.activity.loadingDialog.isShowing()))
			this.activity.loadingDialog.dismiss();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Keeps the default behaviour, so the WebView loads every link itself.
		return super.shouldOverrideUrlLoading(view, url);
	}
}
