/*
 * Closes the call confirmation dialog from CallClickListener when its cancel button is tapped,
 * without placing any call.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class DismissClickListener implements View.OnClickListener {
	final CallClickListener callListener;
	private final CustomDialog dialog;

	DismissClickListener(CallClickListener calllistener, CustomDialog dialog2) {
		this.callListener = calllistener;
		this.dialog = dialog2;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
