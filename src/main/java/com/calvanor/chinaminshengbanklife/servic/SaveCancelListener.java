/*
 * Cancel button of the save-image prompt built by SaveImageDialogListener; it only dismisses the
 * dialog, so nothing is written to storage.
 */
package com.calvanor.chinaminshengbanklife.servic;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class SaveCancelListener implements android.view.View.OnClickListener {
	private final CustomDialog dialog;
	final SaveImageDialogListener listener;

	SaveCancelListener(SaveImageDialogListener listener, CustomDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	// 取消
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
