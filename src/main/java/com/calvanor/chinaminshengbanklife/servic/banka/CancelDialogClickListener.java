/*
 * Negative button of the install prompt built in PayInstallClickListener. It only dismisses the
 * dialog, so nothing is downloaded and the payment screen stays open.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class CancelDialogClickListener implements android.view.View.OnClickListener {

	CancelDialogClickListener(PayInstallClickListener owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
	
	final PayInstallClickListener owner;
	private final CustomDialog dialog;
}
