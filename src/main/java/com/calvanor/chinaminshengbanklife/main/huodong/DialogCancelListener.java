/*
 * Cancel-button handler for the not-logged-in dialog that HuoDongCommentResponseListener shows; it
 * only closes the dialog.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class DialogCancelListener implements android.view.View.OnClickListener {

	private final CustomDialog dialog;
	final HuoDongCommentResponseListener parent;
	DialogCancelListener(HuoDongCommentResponseListener huodongcommentresponselistener, CustomDialog d_exit) {
		parent = huodongcommentresponselistener;
		this.dialog = d_exit;

	}

	public final void onClick(View view) {
		// The dialog is built with setCancelable(false), so this button is one of its two ways to
		// close.
		dialog.dismiss();
	}
}
