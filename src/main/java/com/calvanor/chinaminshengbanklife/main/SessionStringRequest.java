package com.calvanor.chinaminshengbanklife.main;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.Map;

/**
 * A POST used before a session exists. Its parsed reply is passed on unchanged.
 */
final class SessionStringRequest extends StringRequest {
	final MyHomeFragment owner;
	private final Map params;

	SessionStringRequest(MyHomeFragment owner, String url, Response.Listener listener,
			Response.ErrorListener errorListener, Map params) {
		super(Method.POST, url, listener, errorListener);
		this.owner = owner;
		this.params = params;
	}

	@Override
	protected final Map getParams() {
		return params;
	}

	@Override
	protected final Response parseNetworkResponse(NetworkResponse response) {
		Response parseNetworkResponse = super.parseNetworkResponse(response);
		// Keep the session cookie for the following requests
		String wholeCookie = response.headers.get("Set-Cookie");
		// Keeps the text before the first ';', so "sid=42; path=/" and "sid=42" both become
		// "sid=42". A reply without Set-Cookie leaves the session unset.
		if (wholeCookie != null) {
			AppConfig.sessionId = wholeCookie.split(";")[0];
		}
		Log.d("sessionid", "sessionid----------------");
		return parseNetworkResponse;
	}
}
