/*
 * Volley error callback for WelcomeActivity's request. On any error it closes the progress dialog
 * if it is showing, shows a timeout toast, and opens MainActivity with the activity's current
 * adItems. It then finishes the welcome screen so back does not return there.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TimeoutErrorListener implements Response.ErrorListener {
	final WelcomeActivity activity;

	TimeoutErrorListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if ((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
			activity.progressDialog.dismiss();
		}
		Toast.makeText(activity, "网络访问超时", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(activity, MainActivity.class);
		// If adItems is null or empty, MainFragment replaces it with a placeholder banner.
		intent.putExtra("adlist", activity.adItems);
		activity.startActivity(intent);
		activity.finish();
	}
}
