/*
 * Back button for the web view screen: it steps back through the page history and, once none is
 * left, closes the activity.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.view.View;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

final class BackClickListener implements android.view.View.OnClickListener {
	
	BackClickListener(WebViewLoadActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.webView.canGoBack())
			activity.webView.goBack();
		else {
			// For type 12 with a session set (sessionId is not the single-space value), a logout
			// page is requested just before the activity finishes.
			if (activity.type == 12 && !AppConfig.sessionId.equals(" "))
				activity.webView.loadUrl("http://m.fruitday.com/user/logout");
			activity.finish();
		}
	}

	final WebViewLoadActivity activity;
}
