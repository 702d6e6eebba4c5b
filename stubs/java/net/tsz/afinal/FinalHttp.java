// Stand-in for afinal's FinalHttp: downloads a URL into a file over HttpURLConnection (which follows
// the JVM's proxy settings) on a background thread, with the callbacks posted to the main thread and
// progress at most once a second.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;

public class FinalHttp {

	private static final long PROGRESS_RATE = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/** Downloads url into the file at target; called on the main thread, which gets onStart() at once. */
	public void download(final String url, final String target, final AjaxCallBack<File> callback) {
		callback.onStart();
		new Thread(new Runnable() {
			public void run() {
				download(url, new File(target), callback);
			}
		}).start();
	}

	private void download(String url, final File file, final AjaxCallBack<File> callback) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				final int status = connection.getResponseCode();
				if (status >= 300) {
					final String message = connection.getResponseMessage();
					postFailure(callback, new IOException("HTTP " + status + " " + message), status, message);
					return;
				}
				long count = connection.getContentLengthLong();
				long current = 0;
				long noticed = SystemClock.uptimeMillis();
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
						current += n;
						if (SystemClock.uptimeMillis() - noticed >= PROGRESS_RATE) {
							noticed = SystemClock.uptimeMillis();
							postProgress(callback, count, current);
						}
					}
				} finally {
					out.close();
					in.close();
				}
				postProgress(callback, count < 0 ? current : count, current);
				handler.post(new Runnable() {
					public void run() {
						callback.onSuccess(file);
					}
				});
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			postFailure(callback, e, 0, e.getMessage());
		}
	}

	private void postProgress(final AjaxCallBack<File> callback, final long count, final long current) {
		handler.post(new Runnable() {
			public void run() {
				callback.onLoading(count, current);
			}
		});
	}

	private void postFailure(final AjaxCallBack<File> callback, final Throwable t, final int errorNo, final String strMsg) {
		handler.post(new Runnable() {
			public void run() {
				callback.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
