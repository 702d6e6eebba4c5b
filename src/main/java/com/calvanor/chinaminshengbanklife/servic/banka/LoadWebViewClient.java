/*
 * Steers navigation for the web view screen. Payment links from one starting page go to the
 * UpPayPlugin screen with their order number and amount. Other links load in place, either with a
 * Referer header or, when there is no session, after all cookies are cleared. Load errors blank
 * the page, and finished loads switch automatic image loading back on.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.HashMap;

final class LoadWebViewClient extends WebViewClient {

	LoadWebViewClient(WebViewLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		// The setting is only changed when it is off, so a page loaded with images disabled
		// enables them from then on.
		if(activity.webView.getSettings().getLoadsImagesAutomatically()==false){
			activity.webView.getSettings().setLoadsImagesAutomatically(true);
		}
		super.onPageFinished(webView, url);
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		super.onPageStarted(webView, url, favicon);
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String description,
			String failingUrl) {
		// Replaces the web view's error page with a blank one before the default handling runs.
		webView.loadUrl("about:blank");
		super.onReceivedError(webView, errorCode, description, failingUrl);
	}

	@Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url){
        Log.i("kaishiurl", url);
        //如果后台程序初始化为cmbc并且url不为空并且是cmbcuppay的支付请求 
        if(activity.url.equals("http://recharge.example") && url.length() > 30 
        		 && url.substring(0, 24).equals("cmbcuppay://payment?tsn=")){
        	// Suppose the text after the 24-character prefix is ABC123&Amount=100: orderNo becomes
        	// ABC123 and amount becomes 100. The link must contain &Amount= after ?tsn= for both
        	// cuts to work.
        	String orderNo = url.substring(url.indexOf("?tsn=") + 5, url.indexOf("&Amount="));
        	String amount = url.substring(url.indexOf("&Amount=") + 8, url.length());
        	Intent intent = new Intent(activity, UpPayPlugin.class);                	
        	// A single space stands for a missing value; PayInstallClickListener treats an order
        	// number of one space as no order.
        	if (orderNo == null)        		
        		intent.putExtra("tsn", " ");  
        	else                 		
        		intent.putExtra("tsn", orderNo);
                	
        	if (amount == null) 
           		intent.putExtra("amount", " "); 
           	else
           		intent.putExtra("amount", amount);

        	// The page is blanked before the payment screen opens. Request code 31 identifies that
        	// screen's result when it comes back to the activity.
        	webView.loadUrl("about:blank");
            activity.startActivityForResult(intent, 31);
         } else {
        	 HashMap<String, String> extraHeaders = new HashMap<String, String>();
         	 // With no session (null or empty), every stored cookie is removed before loading;
         	 // with a session, the current page's URL is sent as the Referer header.
         	 if (AppConfig.sessionId == null || AppConfig.sessionId.equals("")) {
        		 CookieSyncManager.createInstance(activity.getApplicationContext());
        		 CookieManager.getInstance().removeAllCookie();
        	 } else {
        		 extraHeaders .put("Referer",webView.getUrl());
        	 }

        	 // Loading here and returning true stops the web view from also loading the link
        	 // itself.
        	 webView.loadUrl(url, extraHeaders);
        	 return true;
	    }
        return true;
	 }

	final WebViewLoadActivity activity;
}
