/*
 * Click listener that closes the gallery's dialog and then opens the login screen from the
 * gallery's context.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.login.LoginActivity;

/**
 * 轮播图弹窗监听器
 */
final class LoginClickListener implements View.OnClickListener {
	final AdGallery gallery;

	LoginClickListener(AdGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onClick(final View v) {
		gallery.dialog.dismiss();
		gallery.context.startActivity(new Intent(gallery.context, LoginActivity.class));
	}
}
