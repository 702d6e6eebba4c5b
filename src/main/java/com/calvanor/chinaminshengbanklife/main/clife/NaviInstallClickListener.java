/*
 * Confirm handler for the install prompt built by DaoHangNaviClickListener. It first dismisses the
 * dialog, then asks the map SDK to get the latest map app, using the owner's activity as the
 * context.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.view.View;

import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class NaviInstallClickListener implements android.view.View.OnClickListener
{
    private final CustomDialog dialog;
    final DaoHangNaviClickListener owner;

    NaviInstallClickListener(DaoHangNaviClickListener daohangnaviclicklistener, CustomDialog customdialog)
    {
        owner = daohangnaviclicklistener;
        dialog = customdialog;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
        BaiduMapNavigation.getLatestBaiduMapApp(owner.activity);
    }
}
