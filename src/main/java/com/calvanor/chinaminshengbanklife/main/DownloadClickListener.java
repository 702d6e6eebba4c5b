/*
 * Click handler for the confirm button of MainFragment's install prompt. It builds a DownloadTask
 * for the app package, using the fragment's activity as context, then dismisses the dialog and
 * starts the download.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.view.View;

import com.calvanor.chinaminshengbanklife.Tool.DownloadTask;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class DownloadClickListener implements View.OnClickListener {
	final MainFragment host;
	private final CustomDialog dialog;

	DownloadClickListener(MainFragment host, CustomDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		DownloadTask task = new DownloadTask(
				this.host.activity, "https://app.shfft.com/hydra/app/android_ebpp_pro.apk",
				"付费通.apk");
		this.dialog.dismiss();
		task.start();
	}
}
