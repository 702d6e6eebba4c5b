/*
 * Closes the login screen's reset dialog; LoginActivity attaches it to a button inside that
 * dialog, so resetDialog is set before it can run.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	DismissDialogClickListener( LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.resetDialog.dismiss();
	}
}
