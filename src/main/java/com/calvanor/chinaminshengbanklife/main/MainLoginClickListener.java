/*
 * Click handler for the login button of MainActivity's loginDialog. It dismisses that dialog and
 * starts LoginActivity with the request code given at construction, so the caller chooses which
 * onActivityResult case receives the login result.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.login.LoginActivity;

final class MainLoginClickListener implements View.OnClickListener {
	private final int requestCode;
	final MainActivity activity;

	MainLoginClickListener(MainActivity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public final void onClick(View view) {
		this.activity.loginDialog.dismiss();
		this.activity.startActivityForResult(new Intent(this.activity,
				LoginActivity.class), this.requestCode);
	}
}
