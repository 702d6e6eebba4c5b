package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.Map;

final class CookieStringRequest extends StringRequest
{
  final KeHuListFragment fragment;

  private final Map params;

  CookieStringRequest(KeHuListFragment pFragment, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params)
  {
    super(Method.POST, url,listener,errorListener);

    this.fragment =pFragment;

    this.params = params;
  }

  protected final Map getParams(){
    return params;
  }

  protected final Response parseNetworkResponse(NetworkResponse response) {

    Response r = super.parseNetworkResponse(response);

    String sessionid =  response.headers.get("Set-Cookie");
    if (sessionid != null) {
      AppConfig.sessionCookie = sessionid.indexOf(";") >= 0 ? sessionid.substring(0, sessionid.indexOf(";")) : sessionid;
      Log.d("sessionid", "sessionid----------------received");
    }
    return r;
  }
}
