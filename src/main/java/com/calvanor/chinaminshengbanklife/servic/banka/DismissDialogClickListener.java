/*
 * OK button of WebViewLoadActivity's recharge service-statement dialog. It only dismisses the
 * dialog and leaves the web page open behind it.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

/**
 * 关闭dialog
 */
final class DismissDialogClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final WebViewLoadActivity activity;

    DismissDialogClickListener(WebViewLoadActivity parent, CustomDialog dialog) {
        activity = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
