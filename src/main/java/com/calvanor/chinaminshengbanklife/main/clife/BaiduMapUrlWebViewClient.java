package com.calvanor.chinaminshengbanklife.main.clife;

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
        return s.indexOf("baidumap://") >= 0 ? false : super.shouldOverrideUrlLoading(webview, s);
    }
}
