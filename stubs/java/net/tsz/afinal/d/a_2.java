// Stand-in for afinal's AjaxCallBack (net.tsz.afinal.d.a_2 as the callers name it): the callbacks of
// a request, all run on the main thread. a() on start, a(long, long) on progress with the total and
// the bytes so far, a(T) on success, a(Throwable, int, String) on failure with the HTTP status or 0.
package net.tsz.afinal.d;

public abstract class a_2<T> {

	public void a() {
	}

	public void a(long count, long current) {
	}

	public void a(T t) {
	}

	public void a(Throwable t, int errorNo, String strMsg) {
	}
}
