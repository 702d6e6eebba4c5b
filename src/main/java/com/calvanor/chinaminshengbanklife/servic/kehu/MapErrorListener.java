/*
 * Reports a failed request from the map fragment: it logs the Volley error, dismisses the progress
 * dialog if it is still showing, and shows a fixed toast message.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MapErrorListener implements Response.ErrorListener {
  final KeHuMapFragment fragment;

  MapErrorListener(KeHuMapFragment fragment)
  {
    this.fragment =fragment;
  }

  public final void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", error.getMessage(), error);
    if ((fragment.progressDialog != null) && (fragment.progressDialog.isShowing()))
      fragment.progressDialog.dismiss();
    Toast.makeText(fragment.activity, "网络访问超时", Toast.LENGTH_SHORT).show();
  }
}
