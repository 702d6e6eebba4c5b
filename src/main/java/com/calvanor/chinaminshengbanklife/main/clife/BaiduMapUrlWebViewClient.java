/*
 * Routes links clicked in DaoHangActivity4's WebView. Any URL containing the map scheme is handed
 * to an external app through an ACTION_VIEW intent. Every other URL falls through to the default
 * WebViewClient handling.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BaiduMapUrlWebViewClient extends WebViewClient
{
    final DaoHangActivity4 activity;

    BaiduMapUrlWebViewClient(DaoHangActivity4 daohangactivity4)
    {
        super();
        activity = daohangactivity4;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // A map-scheme link goes to the map app; without it the link is dropped, not loaded here.
        if (s.indexOf("baidumap://") >= 0)
        {
            try
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
            }
            catch (ActivityNotFoundException activitynotfoundexception)
            {
                activitynotfoundexception.printStackTrace();
            }
            // True is returned even when no app could take the intent, so the WebView never tries
            // the custom scheme itself.
            return true;
        }
        // Other URLs keep the base behaviour, which leaves loading to the WebView.
        return super.shouldOverrideUrlLoading(webview, s);
    }
}
