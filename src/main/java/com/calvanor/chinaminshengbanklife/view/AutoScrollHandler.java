/*
 * Moves the ad gallery forward one page each time a message arrives, by simulating left or right
 * key presses on the gallery.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

/**
 * 轮播图组件控制器
 * 
 */
final class AutoScrollHandler extends Handler {
	final AdGallery gallery;

	AutoScrollHandler(final AdGallery imagesPager) {
		super();
		this.gallery = imagesPager;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// When the selection reaches the gallery's last position, it jumps to the middle of the
		// count and then steps left, so automatic scrolling can keep going without reaching an
		// end.
		if(this.gallery.getSelectedItemPosition()>=this.gallery.getCount()-1){
			this.gallery.setSelection(this.gallery.getCount() / 2,true);
			this.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		}else
			this.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}
}
