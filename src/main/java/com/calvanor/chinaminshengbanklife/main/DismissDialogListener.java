/*
 * Closes the settings activity's password dialog on tap, without sending anything or clearing the
 * typed fields.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final MyHomeSettingActivity activity;

    DismissDialogListener(MyHomeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.passwordDialog.dismiss();
    }
}
