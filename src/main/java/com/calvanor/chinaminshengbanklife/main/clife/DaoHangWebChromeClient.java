package com.calvanor.chinaminshengbanklife.main.clife;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

final class DaoHangWebChromeClient extends WebChromeClient
{
    final DaoHangActivity4 activity;

    DaoHangWebChromeClient(DaoHangActivity4 daohangactivity4)
    {
        super();
        activity = daohangactivity4;
    }

    public final void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback)
    {
        // Grants location only to the map site that DaoHangActivity4 loads, without retaining the
        // choice (third argument false), so that origin is asked again next time.
        callback.invoke(s, "api.map.baidu.com".equals(Uri.parse(s).getHost()), false);
        super.onGeolocationPermissionsShowPrompt(s, callback);
    }
}
