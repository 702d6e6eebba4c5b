/*
 * Closes the web view activity at once, ignoring any page history that BackClickListener would
 * step through first.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {
	
	CloseClickListener(WebViewLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final WebViewLoadActivity activity;
}
