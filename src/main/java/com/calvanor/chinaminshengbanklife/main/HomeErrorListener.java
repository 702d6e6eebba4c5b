/*
 * Shared failure handler for the fragment's requests. It logs the error, closes every open dialog
 * of the owner, and shows a timeout toast whatever the cause.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class HomeErrorListener implements Response.ErrorListener {
	final MyHomeFragment owner;

	HomeErrorListener(MyHomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(VolleyError e) {
		Log.e("TAG", e.getMessage(), e);
		MyHomeFragment.dismissDialogs(owner);
		Toast.makeText(owner.activity, "网络访问超时", Toast.LENGTH_SHORT).show();
	}
}
