/*
 * Handles the "no" choice on the welcome screen's no-network dialog. It closes the dialog and
 * finishes the welcome activity, so startup goes no further from that screen.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class NetworkDialogCancelListener implements View.OnClickListener {
    final WelcomeHandler handler;
    private final CustomDialog dialog;

    NetworkDialogCancelListener(WelcomeHandler handler, CustomDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        handler.activity.finish();
    }
}
