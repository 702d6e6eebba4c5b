/*
 * Click handler that closes the CustomDialog it was built with, and keeps the ProductClickListener
 * passed as its owner.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class DismissListener implements View.OnClickListener{
	private final CustomDialog dialog;
	final ProductClickListener owner;

	DismissListener(ProductClickListener owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
