/*
 * Reacts to FinalHttp download events for one DownloadTask. It shows the progress notification at
 * start and, on each chunk, writes the percentage into the task's progress field and redraws the
 * notification. On success or failure it removes notification id 0 and shows a toast, opening the
 * file only on success.
 */
package com.calvanor.chinaminshengbanklife.Tool;

import android.util.Log;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

final class DownloadCallback extends AjaxCallBack {
		final DownloadTask outer;
		
		DownloadCallback(DownloadTask outer) {
			super();
			this.outer = outer;
		}
		
		@Override
		public final void onStart() {
			super.onStart();
			Log.i("canshu", "开始下载...");
			//开始下载，更新通知栏
			outer.updateProgressNotification();
		}

		@Override
		public final void onLoading(long count, long current) {
			super.onLoading(count, current);
			Log.i("canshu", "progress = "+outer.progress);
			// A current count equal to the total, or zero bytes so far, shows 100; otherwise, for
			// example, 250 of 1000 bytes gives 25.
			if((current==count)||current==0){
				outer.progress=100;
			}else{
				//更新进度，进度
				outer.progress=(int) (((float)current/count)*100);				
			}
			// handleMessage is called directly instead of being posted, so the redraw happens at
			// once; outer.message is never assigned, so null is passed, and ProgressHandler reads
			// only the task's fields.
			outer.progressHandler.handleMessage(outer.message);//更新状态栏进度
		}

		@Override
		public final void onSuccess(Object t) {
			super.onSuccess(t);
			Log.i("canshu", "下载完成...");
			// Cancel progress notification
			outer.notificationManager.cancel(0);
			// 下载成功,则自动安装
			Toast.makeText(outer.context, "下载完成",
					Toast.LENGTH_SHORT).show();
			outer.openFile(outer.file);
		}

		@Override
		public final void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			Log.i("canshu", "下载失败..." + t.getStackTrace() + strMsg);
			// 下载失败
			outer.notificationManager.cancel(0);
			Toast.makeText(outer.context, "下载失败",
					Toast.LENGTH_SHORT).show();
		}
}
