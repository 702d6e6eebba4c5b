/*
 * Closes MainActivity's loginDialog on click; the activity must have created that dialog before
 * the click arrives.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.view.View;

final class MainDismissClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainDismissClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.loginDialog.dismiss();
	}
}
