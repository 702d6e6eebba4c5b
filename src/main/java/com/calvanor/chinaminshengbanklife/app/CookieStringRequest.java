package com.calvanor.chinaminshengbanklife.app;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request that sends the stored session cookie with its form fields.
 */
final class CookieStringRequest extends StringRequest {
    final BaseActivity activity;
    private final Map params;

    CookieStringRequest(BaseActivity baseactivity, String s, Listener listener, ErrorListener errorlistener, Map map)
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
    public final Map getHeaders() throws AuthFailureError
    {
        Map map;
        // send the stored session cookie once there is one
        if(AppConfig.sessionId != null && AppConfig.sessionId.length() > 0)
        {
            map = new HashMap();
            map.put("cookie", AppConfig.sessionId);
        }
        else
            map = super.getHeaders();
        return map;
    }
}
