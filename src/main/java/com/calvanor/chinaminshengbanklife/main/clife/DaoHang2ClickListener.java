/*
 * Forwards any click on its view to DaoHangActivity2.startNavi; the clicked view itself is not
 * read.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.view.View;

final class DaoHang2ClickListener implements android.view.View.OnClickListener
{
    final DaoHangActivity2 activity;

    DaoHang2ClickListener(DaoHangActivity2 daohangactivity2)
    {
        activity = daohangactivity2;
    }

    public final void onClick(View view)
    {
        activity.startNavi();
    }
}
