/*
 * Cancel handler for the install prompt built by DaoHangNaviClickListener. It only dismisses the
 * dialog it was given; the stored owner is not read here.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class NaviCancelClickListener implements android.view.View.OnClickListener
{
    private final CustomDialog dialog;
    final DaoHangNaviClickListener owner;

    NaviCancelClickListener(DaoHangNaviClickListener daohangnaviclicklistener, CustomDialog customdialog)
    {
        owner = daohangnaviclicklistener;
        dialog = customdialog;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
