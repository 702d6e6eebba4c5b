package com.calvanor.chinaminshengbanklife.main;

import android.view.View;

/**
 * Closes only the confirmation, leaving the entry dialog open so the number can be edited.
 */
final class DismissClickListener2 implements View.OnClickListener {
	final MyHomeFragment owner;

	DismissClickListener2(MyHomeFragment main) {
		owner = main;
	}

	@Override
	public final void onClick(View v) {
		owner.communityDialog.dismiss();
	}
}
