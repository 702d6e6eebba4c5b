/*
 * Button handler for the call choice in the phone dialog that FuWuItemClickListener builds for one
 * service row.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.view.View;

import com.calvanor.chinaminshengbanklife.model.LocalService;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

/**
 * Dismisses the dialog first, then passes the item's stored phone number to FuWuActivity.callPhone.
 */
final class DialogCallListener implements android.view.View.OnClickListener {

	private final CustomDialog dialog;
	/**
	 * Row index taken when the dialog opened; onClick reads activity.items at that index again
	 * when tapped.
	 */
	private final int position;
	final FuWuItemClickListener parent;

	DialogCallListener(FuWuItemClickListener fuwuitemclicklistener, CustomDialog dialog, int position1) {
		parent = fuwuitemclicklistener;
		this.dialog = dialog;
		position = position1;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		FuWuActivity.callPhone(parent.activity,
				((LocalService) parent.activity.items.get(position)).getTel());
	}
}
