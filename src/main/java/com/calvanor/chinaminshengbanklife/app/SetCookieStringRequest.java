package com.calvanor.chinaminshengbanklife.app;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.Map;

/**
 * POST request that records the session cookie from the response.
 */
final class SetCookieStringRequest extends StringRequest {
    final BaseActivity activity;
    private final Map params;

    SetCookieStringRequest(BaseActivity baseactivity, String s, Listener listener, ErrorListener errorlistener, Map map)
    {
        super(Method.POST, s, listener, errorlistener);
        activity = baseactivity;
        params = map;
    }

    @Override
    protected final Map getParams()
    {
        return params;
    }

    @Override
    protected final Response parseNetworkResponse(NetworkResponse networkresponse)
    {
        Response response = super.parseNetworkResponse(networkresponse);
        // keep the session cookie for later requests
        String s = networkresponse.headers.get("Set-Cookie");
        // Keeps only the name=value part, e.g. "SID=ab12; Path=/" becomes "SID=ab12"; without the
        // header the session stays unset.
        if (s != null)
            AppConfig.sessionId = s.indexOf(";") < 0 ? s : s.substring(0, s.indexOf(";"));
        return response;
    }
}
