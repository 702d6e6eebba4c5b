/*
 * Click listener that closes its dialog and starts downloading an installer package to a fixed
 * file name, using the gallery's context.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.view.View;

import com.calvanor.chinaminshengbanklife.Tool.DownloadTask;

/**
 * 下载弹窗监听器
 * 
 */
final class DownloadClickListener implements View.OnClickListener {
	final AdGallery gallery;
	private final CustomDialog dialog;

	DownloadClickListener(AdGallery gallery, CustomDialog dialog) {
		this.gallery = gallery;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		final DownloadTask downloadTask = new DownloadTask(gallery.context, "https://app.shfft.com/hydra/app/android_ebpp_pro.apk", "付费通.apk");
		// The prompt is closed first, so it is not left on screen while the task starts.
		dialog.dismiss();
		downloadTask.start();
	}
}
