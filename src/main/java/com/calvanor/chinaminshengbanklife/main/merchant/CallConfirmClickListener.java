/*
 * Confirms the call from the dialog built by CallClickListener. It reads the shop's number through
 * that listener's activity, asks the activity to call it, then dismisses the dialog.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class CallConfirmClickListener implements View.OnClickListener {
	final CallClickListener callListener;
	private final CustomDialog dialog;

	CallConfirmClickListener(CallClickListener calllistener,
	                         CustomDialog dialog2) {
		super();
		this.callListener = calllistener;
		this.dialog = dialog2;
	}

	public final void onClick(View v) {

		callListener.activity.callPhone(callListener.activity.shop.getTel());
		dialog.dismiss();
	}
}
