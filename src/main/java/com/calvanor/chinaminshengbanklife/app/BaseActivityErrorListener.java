/*
 * Shared Volley error handler for BaseActivity requests: it closes the loading dialog if it is
 * showing, logs the error under the tag "TAG", and shows a short toast on the activity's context.
 */
package com.calvanor.chinaminshengbanklife.app;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BaseActivityErrorListener implements Response.ErrorListener {
    final BaseActivity activity;

    BaseActivityErrorListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error)
    {
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        Log.e("TAG", error.getMessage(), error);
        Toast.makeText(activity.context, "\u7F51\u7EDC\u8BBF\u95EE\u8D85\u65F6", Toast.LENGTH_SHORT).show();
    }
}
