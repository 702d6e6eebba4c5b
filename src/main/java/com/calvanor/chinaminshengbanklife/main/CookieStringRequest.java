/*
 * Builds a form POST whose body parameters are the given map. When a session is stored, its
 * headers carry AppConfig.sessionId as a cookie.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST that sends the stored session back as a cookie header.
 */
final class CookieStringRequest extends StringRequest {
	final MyHomeFragment owner;
	private final Map params;

	CookieStringRequest(MyHomeFragment owner, String url, Response.Listener listener,
			Response.ErrorListener errorListener, Map params) {
		super(Method.POST, url, listener, errorListener);
		this.owner = owner;
		this.params = params;
	}

	@Override
	public final Map getHeaders() throws AuthFailureError {
		// With a session, the returned map holds only the cookie header, replacing the parent's
		// headers rather than adding to them. A null or empty sessionId falls back to the parent's
		// headers.
		Map headers;
		if ((AppConfig.sessionId != null) && (AppConfig.sessionId.length() > 0)) {
			headers = new HashMap();
			headers.put("cookie", AppConfig.sessionId);
			Log.d("调试", "headers----------------" + headers.keySet());
		} else {
			headers = super.getHeaders();
		}
		return headers;
	}

	@Override
	protected final Map getParams() {
		return params;
	}
}
