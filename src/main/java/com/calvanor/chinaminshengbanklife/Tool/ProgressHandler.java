/*
 * Redraws the download notification from the owning DownloadTask's progress value, setting the bar
 * to progress out of 100 and the text to, for example, "42%", then reposting under id 0. It reads
 * remoteViews, notification and notificationManager from the task, so updateProgressNotification
 * must have run first.
 */
package com.calvanor.chinaminshengbanklife.Tool;

import android.os.Handler;
import android.os.Message;

import com.calvanor.chinaminshengbanklife.R;

final class ProgressHandler extends Handler {
		final DownloadTask outer;
		
		ProgressHandler(DownloadTask outer) {
			this.outer = outer;
		}
		
		@Override
		public final void handleMessage(Message msg) {
			//更新进度
			outer.remoteViews.setProgressBar(R.id.pb, 100, (int)outer.progress, false);  
			outer.remoteViews.setTextViewText(R.id.tv,(int)outer.progress+"%");
			outer.notification.contentView=outer.remoteViews;
			outer.notificationManager.notify(0, outer.notification);

			super.handleMessage(msg);           
		}
}
