/*
 * Click handler for the cancel button of the install prompt that MainFragment builds; a click only
 * dismisses that dialog and starts nothing.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class CancelClickListener implements View.OnClickListener {
	final MainFragment host;
	private final CustomDialog dialog;

	CancelClickListener(MainFragment host, CustomDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
