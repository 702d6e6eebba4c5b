/*
 * POST string request used while no session is known. It sends the given map as form fields. When
 * the response carries a Set-Cookie header, it stores that cookie's first name=value pair in
 * AppConfig.sessionId, which CookieStringRequest then sends.
 */
package com.calvanor.chinaminshengbanklife.app;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.Map;

final class SetCookieStringRequest extends StringRequest {
    final BaseActivity activity;
    private final Map params;

    SetCookieStringRequest(BaseActivity activity, String url, Listener listener, ErrorListener errorListener, Map params)
    {
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected final Map getParams()
    {
        return params;
    }

    @Override
    protected final Response parseNetworkResponse(NetworkResponse networkResponse)
    {
        // Parsing runs on Volley's network thread before delivery, so the session is stored before
        // the listener sees the response.
        Response response = super.parseNetworkResponse(networkResponse);
        // keep the session cookie for later requests
        String cookie = networkResponse.headers.get("Set-Cookie");
        // Keeps only the name=value part, e.g. "SID=ab12; Path=/" becomes "SID=ab12"; without the
        // header the session stays unset.
        if (cookie != null)
            AppConfig.sessionId = cookie.indexOf(";") < 0 ? cookie : cookie.substring(0, cookie.indexOf(";"));
        return response;
    }
}
