/*
 * Closes the screen: any click on the attached view finishes the ShowPicActivity it was built
 * with.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.view.View;

final class ShowPicCloseListener implements View.OnClickListener {
	final ShowPicActivity activity;

	ShowPicCloseListener(ShowPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
