/*
 * Handles the reply to a community change on the home fragment. The chosen community name is fixed
 * when the listener is built. After closing the progress indicator and showing the server message,
 * result 0 puts that name in the community view and AppConfig.communityName.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class ValueUpdateListener implements Response.Listener {
    final MyHomeFragment host;
    /**
     * Holds the value sent with the request, so the view shows what was sent rather than anything
     * read from the reply.
     */
    private final String value;

    ValueUpdateListener(MyHomeFragment host, String value) {
        this.host = host;
        this.value = value;
    }

    @Override
    public final void onResponse(Object response) {
        String res = (String) response;
        MyHomeFragment.dismissProgress(host);
        try {
            JSONObject jsonObject = new JSONObject(res.substring(9, res.length() - 1));
            String message = jsonObject.opt("message").toString();
            Toast.makeText(this.host.activity, message, Toast.LENGTH_SHORT).show();
            int code = Integer.valueOf(jsonObject.opt("result").toString()).intValue();
            if (code == 0) {
                this.host.commView.setText(this.value);
                AppConfig.communityName = this.value;
            }
        } catch (JSONException | IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }
}
