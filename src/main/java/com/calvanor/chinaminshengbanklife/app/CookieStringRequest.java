/*
 * POST string request that sends the given map as form fields and adds AppConfig.sessionId as a
 * cookie header once a session is set.
 */
package com.calvanor.chinaminshengbanklife.app;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.HashMap;
import java.util.Map;

final class CookieStringRequest extends StringRequest {
    final BaseActivity activity;
    private final Map params;

    CookieStringRequest(BaseActivity activity, String url, Listener listener, ErrorListener errorListener, Map params)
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
    public final Map getHeaders() throws AuthFailureError
    {
        // A null or zero-length session falls back to Volley's default headers. Any other value,
        // including the single-space marker, is sent as it is, in a fresh map that replaces the
        // default headers.
        Map headers;
        // send the stored session cookie once there is one
        if(AppConfig.sessionId != null && AppConfig.sessionId.length() > 0)
        {
            headers = new HashMap();
            headers.put("cookie", AppConfig.sessionId);
        }
        else
            headers = super.getHeaders();
        return headers;
    }
}
