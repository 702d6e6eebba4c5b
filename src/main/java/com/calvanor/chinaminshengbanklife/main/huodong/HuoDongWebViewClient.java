package com.calvanor.chinaminshengbanklife.main.huodong;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps pageLoadingDialog showing while a page loads, turns on JavaScript and images, and injects
 * the image-click script once the page has loaded.
 */
final class HuoDongWebViewClient extends WebViewClient {
	final HuoDongDealitActivity activity;

	HuoDongWebViewClient(HuoDongDealitActivity huodongdealitactivity) {
		activity = huodongdealitactivity;

	}

	public final void onPageFinished(WebView webview, String s) {
		// JavaScript must be enabled before the javascript: URL below is loaded, or the script
		// does not run.
		webview.getSettings().setJavaScriptEnabled(true);

		if (!activity.webView.getSettings()
				.getLoadsImagesAutomatically())
			activity.webView.getSettings().setLoadsImagesAutomatically(
					true);
		super.onPageFinished(webview, s);
		// Routes clicks on every page image to the "imagelistner" bridge
		String script = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {"
				+ "    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()";
		// Runs after load, so only images present at that moment get the click handler.
		webview.loadUrl(script);
		if (activity.pageLoadingDialog != null
				&& activity.pageLoadingDialog
						.isShowing())
			activity.pageLoadingDialog.dismiss();
	}

	public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
		webview.getSettings().setJavaScriptEnabled(true);
		super.onPageStarted(webview, s, bitmap);
		// pageLoadingDialog must be non-null here. The dismiss paths check for null, but this call
		// does not.
		activity.pageLoadingDialog.show();
	}

	public final void onReceivedError(WebView webview, int i, String s,
			String s1) {
		super.onReceivedError(webview, i, s, s1);
		if (activity.pageLoadingDialog != null
				&& activity.pageLoadingDialog
						.isShowing())
			activity.pageLoadingDialog.dismiss();
	}

	public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
		// Default handling: the WebView itself follows links.
		return super.shouldOverrideUrlLoading(webview, s);
	}
}
