/*
 * Runs on a timer and posts a message to the gallery's handler when the gallery has more than one
 * item and is not being touched, so the page change itself happens on the handler's thread.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.os.Message;

import java.util.TimerTask;

/**
 * 轮播图组件控制器
 * 
 */
final class AutoScrollTask extends TimerTask {
	final AdGallery gallery;

	AutoScrollTask(final AdGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void run() {
		if (this.gallery.items.size() > 1 && this.gallery.touchReleased) {
			final Message msg = new Message();
			// msg.what carries the next position and wraps to 0 after the last one; for example,
			// selection 4 of count 5 sends 0.
			if(this.gallery.getSelectedItemPosition()<this.gallery.getCount()-1){
				msg.what = this.gallery.getSelectedItemPosition()+1;
			}else{
				msg.what = 0;
			}
			this.gallery.countdownHandler.sendMessage(msg);
		}
	}
}
