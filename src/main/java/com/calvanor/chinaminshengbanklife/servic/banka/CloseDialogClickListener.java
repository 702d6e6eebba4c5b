/*
 * Dialog button for the web view screen that only dismisses its dialog. The activity reference is
 * held, but onClick leaves the activity running.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class CloseDialogClickListener implements android.view.View.OnClickListener {

	CloseDialogClickListener(WebViewLoadActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	final WebViewLoadActivity activity;
	private final CustomDialog dialog;
}
