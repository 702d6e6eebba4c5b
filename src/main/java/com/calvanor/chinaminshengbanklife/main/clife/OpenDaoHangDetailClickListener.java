/*
 * Opens DaoHangActivity4 for the bank shown in DaoHangActivity3, passing bankInfo as the "mbank"
 * extra, the same key used when DaoHangActivity3 was opened from the result list.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.content.Intent;
import android.view.View;

final class OpenDaoHangDetailClickListener implements android.view.View.OnClickListener
{
    final DaoHangActivity3 activity;

    OpenDaoHangDetailClickListener(DaoHangActivity3 daohangactivity3)
    {
        activity = daohangactivity3;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, DaoHangActivity4.class);
        intent.putExtra("mbank", activity.bankInfo);
        activity.startActivity(intent);
    }
}
