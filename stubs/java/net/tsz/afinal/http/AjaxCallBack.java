// Stand-in for afinal's AjaxCallBack: the callbacks of a request, all run on the main thread.
// onStart() on start, onLoading(long, long) on progress with the total and the bytes so far,
// onSuccess(T) on success, onFailure(Throwable, int, String) on failure with the HTTP status or 0.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
