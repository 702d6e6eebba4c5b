/*
 * A Volley POST request that sends its parameter map and, while parsing the reply, stores the
 * cookie from the response's Set-Cookie header in the shared AppConfig.sessionCookie.
 * CookieAttachRequest later sends that value as its cookie header. The body is parsed by
 * StringRequest as usual and returned unchanged, so listeners see the same string result either
 * way.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.Map;

final class CookieCaptureRequest extends StringRequest {
	CookieCaptureRequest(KeHuMapFragment owner, String url, 
			Response.Listener listener, Response.ErrorListener errorListener,Map params) {
		super(Method.POST, url, listener, errorListener);
		this.owner = owner;
		this.params = params;
	}
	final KeHuMapFragment owner;
	private final Map params;

		@Override
	    protected Map getParams() {
			return params;
	    }

		@Override
		protected Response parseNetworkResponse(NetworkResponse response) {
			Response parsed = super.parseNetworkResponse(response);
			String cookie = response.headers.get("Set-Cookie");
			if (cookie != null) {
				// keep only the name=value part of the session cookie
				int end = cookie.indexOf(";");
				// For example "SID=ab12; path=/" becomes "SID=ab12"; a header with no semicolon is
				// stored whole. A response without Set-Cookie leaves the earlier value in place.
				AppConfig.sessionCookie = end >= 0 ? cookie.substring(0, end) : cookie;
				Log.d("sessionid", "sessionid----------------received");
			}
			return parsed;
		}
}
