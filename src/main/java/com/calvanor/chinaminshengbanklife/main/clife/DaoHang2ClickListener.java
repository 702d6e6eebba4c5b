package com.calvanor.chinaminshengbanklife.main.clife;

import android.view.View;

final class DaoHang2ClickListener implements android.view.View.OnClickListener
{
    final DaoHangActivity2 activity;

    DaoHang2ClickListener(DaoHangActivity2 daohangactivity2)
    {
        activity = daohangactivity2;
    }

    /**
     * Forwards to DaoHangActivity2.access$4200() with no arguments. Neither the view nor the held
     * activity is passed.
     */
    public final void onClick(View view)
    {
        DaoHangActivity2.access$4200();
    }
}
