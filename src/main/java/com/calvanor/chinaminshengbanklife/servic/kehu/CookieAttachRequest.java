/*
 * A Volley POST request that sends a fixed parameter map and, when AppConfig.sessionCookie is
 * non-empty, sends that value as its only header. CookieCaptureRequest sets that shared field from
 * a server response.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.HashMap;
import java.util.Map;

final class CookieAttachRequest extends StringRequest {
	
	CookieAttachRequest(KeHuMapFragment owner, String url, Response.Listener listener,
			Response.ErrorListener errorListener, Map params) {
		super(Method.POST, url, listener, errorListener);
		this.owner = owner;
		this.params = params;
	}
	
	final KeHuMapFragment owner;
	private final Map params;
	
	@Override
	public Map getHeaders() throws AuthFailureError {
		
		Map headers = null;
		// With a cookie, the returned map holds only the cookie header, so headers from
		// StringRequest are not merged in. A null or empty cookie falls back to the parent's
		// headers.
		if (AppConfig.sessionCookie != null && AppConfig.sessionCookie.length() > 0) {
			headers = new HashMap();
			headers.put("cookie", AppConfig.sessionCookie);
			Log.d("调试", "headers----------------" + headers.keySet());
		} else {
			headers = super.getHeaders();
		}
		return headers;
	}
	
	@Override
    protected Map getParams() {
		return params;
    }
}
