/*
 * Click listener that closes the dialog held by the gallery it was given.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.view.View;

/**
 * 轮播图弹窗监听器
 */
final class ClosePopupListener implements View.OnClickListener {
	final AdGallery gallery;

	ClosePopupListener(AdGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onClick(final View v) {
		gallery.dialog.dismiss();
	}
}
