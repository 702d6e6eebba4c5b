/*
 * Web page chrome hooks for the web view screen: it grants location requests, replaces page alerts
 * with a native dialog, and mirrors load progress in the activity's progress bar and subtitle
 * view.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LoadChromeClient extends WebChromeClient {
	
	LoadChromeClient(WebViewLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(
			String origin,
			GeolocationPermissions.Callback callback) {
		// Every origin is allowed, and retain is false, so the grant is not remembered and the
		// same origin reaches this method again on a later request.
		callback.invoke(origin, true, false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public boolean onJsAlert(WebView webView, String urlStr, String message,
			JsResult result) {
		new AlertDialog.Builder(activity)
			.setTitle("提示")
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, new JsAlertConfirmListener(this, result))
			.setCancelable(false)
			.create().show();
		// Returning true tells the web view the alert is handled here. The non-cancellable dialog
		// leaves OK as the only way to settle the result.
		return true;
	}

	@Override
	public void onProgressChanged(WebView webView, int progress) {
		if(progress == 100){
			activity.progressBar.setVisibility(View.GONE);
			// The subtitle appears only once there is history to go back to, and only if it is
			// INVISIBLE rather than GONE.
			if(activity.subtitleView.getVisibility() == View.INVISIBLE && activity.webView.canGoBack())
				activity.subtitleView.setVisibility(View.VISIBLE);
        }else {
            // Any value under 100 shows the bar again after an earlier finished load hid it.
            if(activity.progressBar.getVisibility() == View.GONE)
            	activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(progress);
        }
		super.onProgressChanged(webView, progress);
	}

	final WebViewLoadActivity activity;
}
