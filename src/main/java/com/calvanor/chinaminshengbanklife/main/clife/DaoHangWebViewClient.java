/*
 * Keeps every link clicked in DaoHangActivity4's WebView inside that WebView. It loads the URL
 * itself and returns true, so no outside browser or app is asked to open it.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DaoHangWebViewClient extends WebViewClient
{
    final DaoHangActivity4 activity;

    DaoHangWebViewClient(DaoHangActivity4 daohangactivity4)
    {
        super();
        activity = daohangactivity4;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        webview.loadUrl(s);
        return true;
    }
}
