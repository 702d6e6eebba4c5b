package com.calvanor.chinaminshengbanklife.myhome;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

/**
 * Dismisses the single CustomDialog it was created with when the close view is tapped.
 */
final class DialogDismissClickListener implements View.OnClickListener {
	final OrdersItemClickListener listener;
	private final CustomDialog dialoga;

	DialogDismissClickListener(OrdersItemClickListener listener,
			CustomDialog paramDialog) {
		this.listener = listener;
		this.dialoga = paramDialog;
	}

	@Override
	public final void onClick(View paramView) {
		this.dialoga.dismiss();
	}
}
