/*
 * Downloads a file from a URL to the root of external storage while showing progress in a
 * notification, then opens it. start checks the URL and that external storage is mounted, deletes
 * any older file of the same name and hands the download to FinalHttp with a DownloadCallback. The
 * callback and ProgressHandler share the package-visible fields here: start sets
 * notificationManager and notification, updateProgressNotification creates remoteViews, the
 * callback writes progress and the handler reads it. updateProgressNotification must therefore
 * run, through onStart, before any progress update touches remoteViews.
 */
package com.calvanor.chinaminshengbanklife.Tool;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.R;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
*
* DESC: Download file to external storage
*/
public final class DownloadTask {
	
	Context context;
	File file;
	/**
	 * Created together with the task, so it binds to the looper of the thread that builds the
	 * DownloadTask; the callback calls its handleMessage directly instead of sending messages.
	 */
	Handler progressHandler = new ProgressHandler(this); 
	Notification notification;//任务栏对象
	NotificationManager notificationManager;//任务栏管理
	RemoteViews remoteViews;
	Message message;
	/**
	 * Percentage from 0 to 100, written by DownloadCallback.onLoading and read by ProgressHandler.
	 */
	long progress;

	private String fileName = "";
	private String url = "";
	private AjaxCallBack callback;
		
	public DownloadTask(Context con,String url1,String fileName) {
		this.context = con;
		this.url = url1;
		this.fileName = fileName;
	}
	
	public final void start() {
		// Get system vibrator for download fail
    	final Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        
   
    	// Download file if url not null
    	if(url != null && !url.equals("")) {
    		
    		this.callback = new DownloadCallback(this);
    		
    		//下载时实时显示进度
    		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);  
			// Shown under id 0 by updateProgressNotification and ProgressHandler, and cancelled
			// under that id when the download succeeds or fails.
			this.notification = new Notification(R.drawable.ic_launcher, "正在链接下载地址", System.currentTimeMillis());
			
			
        	// 调用下载
			String url = this.url;
			String fileName = this.fileName;
	    	
    		FinalHttp finalHttp = new FinalHttp();
    		
    		/* Check SD Card */
            boolean canDown = false;
            String status=Environment.getExternalStorageState(); 
            if (status.equals(Environment.MEDIA_MOUNTED))
            {
                    canDown = true;
            }
            else
            {
                    canDown = false;
                    Toast.makeText(context, "未检测到SD卡...", Toast.LENGTH_SHORT).show();
            }
            
            if (canDown) {
            	String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
				Log.i("canshu", filepath);

				this.file = new File(filepath);
				// An existing file of the same name is removed first, so the download writes a new
				// copy.
				if (file.exists()) {
					file.delete();
				}
				
				// Returns right away; the file field set above is what the callback later opens on
				// success.
				finalHttp.download(url,filepath,this.callback);
            
			}
            
        }
        else {
        	vibrator.vibrate(100);
        	Toast.makeText(context, "下载地址错误", Toast.LENGTH_SHORT).show();
        }
	}
	
	/**
	 * Open downloaded file
	 * Method: openFile
	 * @param f
	 */
	public final void openFile(File f){   
		// Get start activity intent
	    Intent intent = new Intent();
	    // Allows startActivity to be called from a context that is not an Activity, such as the
	    // application context.
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.setAction(android.content.Intent.ACTION_VIEW);
	    // MIME type
	    String type = "*";
       
	    String fileName = f.getName();
	    String end = fileName.substring(fileName.lastIndexOf(".") + 1,fileName.length()).toLowerCase();
	    if(end.equals("m4a") || end.equals("mp3") || end.equals("mid") ||end.equals("xmf") || end.equals("ogg") || end.equals("wav")){
	    	type = "audio";
	    }else if(end.equals("3gp") || end.equals("mp4")){
	    	type = "video";
	    }else if(end.equals("jpg") || end.equals("gif") || end.equals("png") ||
	    		end.equals("jpeg") || end.equals("bmp")){
	    	type = "image";
	    }else if(end.equals("apk")){
	    	type = "application/vnd.android.package-archive";
	    }
	    if(!end.equals("apk")){
	    	type += "/*";
	    }
	    intent.setDataAndType(Uri.fromFile(f), type);
	    context.startActivity(intent);
	 }
	
	
	/**
	 * Show the progress notification of download work
	 * Method: updateProgressNotification
	 */
	public final void updateProgressNotification() {
		remoteViews=new RemoteViews(context.getPackageName(), R.layout.down_notify_view);  
        // Starts the bar at 0 of 100; ProgressHandler later fills in the value and the percentage
        // text.
        remoteViews.setProgressBar(R.id.pb, 100, 0, false);  
		notification.contentView=remoteViews;
		notificationManager.notify(0, notification);
	}
}
