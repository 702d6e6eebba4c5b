/*
 * Cancel-button handler for the phone dialog that FuWuItemClickListener opens: tapping it only
 * dismisses that dialog, so no call is placed.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class DialogDismissListener implements android.view.View.OnClickListener {

	private final CustomDialog dialog;
	
	final FuWuItemClickListener parent;
	DialogDismissListener(FuWuItemClickListener fuwuitemclicklistener, CustomDialog dialog) {
		parent = fuwuitemclicklistener;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}
}
