/*
 * Click handler that forwards every click to MoblePhoneBank's showDownloadDialog and ignores which
 * view was clicked.
 */
package com.calvanor.chinaminshengbanklife.servic;

import android.view.View;

final class PhoneBankClickListener implements android.view.View.OnClickListener {
	final MoblePhoneBank activity;

	PhoneBankClickListener(MoblePhoneBank activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.showDownloadDialog();
	}
}
