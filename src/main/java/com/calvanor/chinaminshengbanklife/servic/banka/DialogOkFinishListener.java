/*
 * OK button of the exchange-result dialog. It closes the dialog and then finishes the detail
 * screen; since that dialog is not cancelable, this is its only way out.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

/**
 * Dialog确定
 */
final class DialogOkFinishListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final ExchangeResponseListener parent;

    DialogOkFinishListener(ExchangeResponseListener outer, CustomDialog dialog) {
        parent = outer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        parent.activity.finish();
    }
}
