/*
 * Starts navigation in the external map app. The route runs from the position stored in AppConfig
 * to the bank whose coordinates come from bankInfo. If the SDK throws because the app is absent or
 * too old, execution falls through to a prompt built from items_dialog_simap. That prompt's cancel
 * and confirm buttons are wired to NaviCancelClickListener and NaviInstallClickListener. Each of
 * those receives this listener and the dialog, so it can close the dialog.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

import java.util.HashMap;

final class DaoHangNaviClickListener implements android.view.View.OnClickListener
{
    final BaseActivity activity;
    /**
     * Bank record: map_y is read as latitude and map_x as longitude, both as numeric strings.
     */
    final HashMap bankInfo;

    /** Shared by DaoHangActivity and DaoHangActivity2, which show the same map and button. */
    DaoHangNaviClickListener(BaseActivity daohangactivity, HashMap bankInfo)
    {
        activity = daohangactivity;
        this.bankInfo = bankInfo;
    }

    public final void onClick(View view)
    {
        // With no known location (a single space) the navigation has no start point.
        LatLng latlng = AppConfig.latitude.equals(" ") ? null : new LatLng(Float.valueOf(AppConfig.latitude).floatValue(), Float.valueOf(AppConfig.longitude).floatValue());
        // Both values must parse as floats; any other text makes Float.valueOf throw
        // NumberFormatException before navigation is tried.
        LatLng latlng1 = new LatLng(Float.valueOf((String)bankInfo.get("map_y")).floatValue(), Float.valueOf((String)bankInfo.get("map_x")).floatValue());
        NaviPara navipara = new NaviPara();
        navipara.startPoint = latlng;
        navipara.startName = "\u4ECE\u8FD9\u91CC\u5F00\u59CB";
        navipara.endPoint = latlng1;
        navipara.endName = "\u5230\u8FD9\u91CC\u7ED3\u675F";
        try
        {
            BaiduMapNavigation.openBaiduMapNavi(navipara, activity);
            // On success the method returns here, so the dialog below is built only after the
            // exception.
            return;
        }
        catch(BaiduMapAppNotSupportNaviException baidumapappnotsupportnaviexception)
        {
            baidumapappnotsupportnaviexception.printStackTrace();
        }
        View dialogView = activity.getLayoutInflater().inflate(R.layout.items_dialog_simap, null);
        TextView messageView = (TextView)dialogView.findViewById(R.id.tv_msg);
        TextView installButton = (TextView)dialogView.findViewById(R.id.tv_ok);
        TextView cancelButton = (TextView)dialogView.findViewById(R.id.tv_no);
        CustomDialog customdialog = new CustomDialog(activity, R.style.TransparentCustomDialog);
        // The dialog is four fifths of the screen wide, e.g. 1080 px gives 864 px.
        customdialog.addContentView(dialogView, new LinearLayout.LayoutParams(4 * AppConfig.screenWidth / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Back presses do not close it, leaving the two buttons as the way out.
        customdialog.setCancelable(false);
        customdialog.show();
        messageView.setText("\u60A8\u5C1A\u672A\u5B89\u88C5\u767E\u5EA6\u5730\u56FEapp\u6216app\u7248\u672C\u8FC7\u4F4E\uFF0C\u70B9\u51FB\u786E\u8BA4\u5B89\u88C5\uFF1F");
        // Both handlers get the same dialog instance, so either one can dismiss it.
        cancelButton.setOnClickListener(new NaviCancelClickListener(this, customdialog));
        installButton.setOnClickListener(new NaviInstallClickListener(this, customdialog));
    }
}
