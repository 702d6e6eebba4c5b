/*
 * Shared error handler for every request KeHuListFragment sends. It logs the error, closes the
 * progress dialog, steps a paged request back one page and shows a fixed toast.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ManagerErrorListener implements Response.ErrorListener {
	final KeHuListFragment fragment;

	ManagerErrorListener(KeHuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError e) {
		Log.e("TAG", e.getMessage(), e);
		if ((this.fragment.progressDialog != null) && (this.fragment.progressDialog.isShowing())) {
			this.fragment.progressDialog.dismiss();
		}
		// a next page that failed is asked for again on the next scroll
		if (this.fragment.currentPage > 1) {
			this.fragment.currentPage--;
		}
		// The same toast shows for every error type, including failed area loads.
		Toast.makeText(this.fragment.activity, "网络访问超时", Toast.LENGTH_SHORT).show();
	}
}
