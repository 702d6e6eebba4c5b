/*
 * Cancel button of the download prompt; it only dismisses the dialog, leaving the activity open
 * and starting no download.
 */
package com.calvanor.chinaminshengbanklife.servic;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class DownloadCancelListener implements android.view.View.OnClickListener {
	private final CustomDialog dialog;
	final DownloadDialogListener listener;

	DownloadCancelListener(DownloadDialogListener listener, CustomDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	// 取消
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
