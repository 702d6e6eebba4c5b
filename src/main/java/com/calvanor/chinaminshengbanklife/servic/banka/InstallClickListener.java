/*
 * Positive button of the install prompt: it closes the dialog and starts a DownloadTask that
 * fetches an .apk file named 手机支付.apk, handing it the payment screen.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.view.View;

import com.calvanor.chinaminshengbanklife.Tool.DownloadTask;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class InstallClickListener implements android.view.View.OnClickListener {
	
	InstallClickListener(PayInstallClickListener owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		DownloadTask task = new DownloadTask(owner.plugin,
				"https://mobile.unionpay.com/getclient?platform=android&type=securepayplugin",
				"手机支付.apk");				
		// The task is built before the dialog closes and only started after, so the prompt is gone
		// when the download begins.
		dialog.dismiss();
		task.start();
	}
	
	final PayInstallClickListener owner;
	private final CustomDialog dialog;
}
