/*
 * Click handler for a dialog shown by ZunXianFragment; a click only dismisses that dialog and does
 * nothing else.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class DismissClickListener implements View.OnClickListener {
	final ZunXianFragment host;
	private final CustomDialog dialog;

	DismissClickListener(ZunXianFragment host, CustomDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
