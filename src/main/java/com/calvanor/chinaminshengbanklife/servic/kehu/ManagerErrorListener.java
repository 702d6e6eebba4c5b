package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ManagerErrorListener implements Response.ErrorListener {
	final KeHuListFragment activity;

	ManagerErrorListener(KeHuListFragment activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError e) {
		Log.e("TAG", e.getMessage(), e);
		if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
			this.activity.progressDialog.dismiss();
		}
		// a next page that failed is asked for again on the next scroll
		if (this.activity.currentPage > 1) {
			this.activity.currentPage--;
		}
		Toast.makeText(this.activity.activity, "网络访问超时", Toast.LENGTH_SHORT).show();
	}
}
