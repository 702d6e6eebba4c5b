/*
 * Sends a Volley POST whose form body is the given params map. When AppConfig.sessionCookie is
 * non-empty, it replaces the default headers with a single cookie header carrying that value. The
 * KeHuListFragment reference is stored for callers and is not read here.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.HashMap;
import java.util.Map;

final class CookieHeaderRequest extends StringRequest
{
  final KeHuListFragment fragment;

  private final Map params;

  CookieHeaderRequest(KeHuListFragment fragment, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params)
  {
    super(Method.POST, url,listener,errorListener);

    this.fragment =fragment;

    this.params = params;
  }

  public final Map getHeaders() throws AuthFailureError {
    Map headers;
    // A null or empty cookie falls back to Volley's default headers. A single space has length 1,
    // so it would be sent as the cookie.
    if ((null!= AppConfig.sessionCookie) &&(AppConfig.sessionCookie.length()>0)){
      headers = new HashMap();
      headers.put("cookie", AppConfig.sessionCookie);
      Log.d("调试", "headers----------------"+headers.keySet());
    }else{
      headers = super.getHeaders();
    }
    return headers;
  }

  protected final Map getParams(){
    return params;
  }
}
