/*
 * Confirm button of the download prompt. It creates a download task for the activity with a fixed
 * remote package address and local file name, dismisses the dialog, then starts the task.
 */
package com.calvanor.chinaminshengbanklife.servic;

import android.view.View;

import com.calvanor.chinaminshengbanklife.Tool.DownloadTask;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class DownloadConfirmListener implements android.view.View.OnClickListener {
	private final CustomDialog dialog;
	final DownloadDialogListener listener;
	
	DownloadConfirmListener(DownloadDialogListener listener, CustomDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	/**
	 * 确定下载手机客户端
	 */
	public final void onClick(View view) {
		DownloadTask t = new DownloadTask(listener.activity, "https://www.cmbc.com.cn/m/cmbc.apk", "手机银行.apk");
		dialog.dismiss();
		t.start();
	}
}
