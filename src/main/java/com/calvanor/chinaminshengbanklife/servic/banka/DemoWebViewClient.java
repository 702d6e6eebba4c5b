/*
 * Drives page loading in the detail screen's WebView. It keeps JavaScript on, turns image loading
 * on once a page finishes, and closes the activity's progress dialog on finish or error. It also
 * makes every page image tappable through the JsImageInterface bridge.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 加载网页
 */
final class DemoWebViewClient extends WebViewClient {
    final INeedBanKaDemo activity;

    DemoWebViewClient(INeedBanKaDemo mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // JavaScript is switched on at both start and finish so the script injected in
        // onPageFinished can run.
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // progressDialog may be null or already closed, so it is checked before dismiss.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        // Flips image loading only when it is off and leaves the setting alone otherwise.
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
        super.onPageFinished(view, url);
        // The script sets the onclick of every img present at this point to call
        // window.imagelistner.openImage with the image's src. That name matches what
        // JsImageInterface.toString returns, and images added later get no handler.
        view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
