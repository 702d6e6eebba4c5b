/*
 * Click handler for a login button in a ZunXianFragment dialog. It closes the dialog and starts
 * LoginActivity from the fragment with request code 11, so the result returns to that fragment's
 * onActivityResult.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.login.LoginActivity;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class LoginClickListener implements View.OnClickListener {
	final ZunXianFragment host;
	private final CustomDialog dialog;

	LoginClickListener(ZunXianFragment host, CustomDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
		this.host.startActivityForResult(new Intent(this.host.getActivity(),
				LoginActivity.class), 11);
	}
}
