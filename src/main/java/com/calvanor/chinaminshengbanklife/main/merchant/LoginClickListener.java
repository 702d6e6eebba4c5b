/*
 * Click handler that dismisses its dialog and then starts LoginActivity, using the owner's adapter
 * activity both as the Intent context and to launch it.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.login.LoginActivity;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class LoginClickListener implements View.OnClickListener{
	private final CustomDialog dialog;
	final ProductClickListener owner;

	LoginClickListener(ProductClickListener owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		Intent i = new Intent(owner.adapter.activity, LoginActivity.class);
		owner.adapter.activity.startActivity(i);
	}
}
