/*
 * Dismisses the CustomDialog it was given; OrdersItemClickListener attaches it to that dialog's
 * close view.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class DialogDismissClickListener implements View.OnClickListener {
	final OrdersItemClickListener listener;
	private final CustomDialog dialog;

	DialogDismissClickListener(OrdersItemClickListener listener,
			CustomDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
