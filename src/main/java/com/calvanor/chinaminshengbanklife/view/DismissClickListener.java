/*
 * Click listener that dismisses the dialog it was given when it was built, not the dialog held by
 * the gallery.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.view.View;

/**
 * 点击关闭弹窗监听器
 * 
 */
final class DismissClickListener implements View.OnClickListener {
	final AdGallery gallery;
	private final CustomDialog dialog;

	DismissClickListener(AdGallery gallery, CustomDialog dialog) {
		this.gallery = gallery;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
