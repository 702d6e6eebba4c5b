/*
 * Handles a submitted suggestion's reply: it hides the loading indicator, shows the server message
 * and finishes the screen on result 0. A failure keeps the screen and its typed text, and a null
 * reply only hides the loading indicator.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

final class SuggestResponseListener implements Response.Listener {
    final PutMyThinkActivity activity;

    SuggestResponseListener(PutMyThinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        ApiCall result = (ApiCall) response;
        activity.dismissLoading();
        if (result != null) {
            Toast.makeText(activity, result.getResultMessage(), Toast.LENGTH_SHORT).show();
            if (result.getResultCode() == 0) {
                activity.finish();
            }
        }
    }
}
