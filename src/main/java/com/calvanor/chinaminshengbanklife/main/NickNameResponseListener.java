/*
 * Applies the server's reply to a nickname change started by NickNameSaveListener. Whenever the
 * reply parses, it shows the server message. On result 0 it copies the input's text into both name
 * views of the home fragment and into AppConfig.nickName.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class NickNameResponseListener implements Response.Listener {
    final NickNameSaveListener parent;
    private final EditText input;

    NickNameResponseListener(NickNameSaveListener parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public final void onResponse(Object response) {
        String res = (String) response;
        try {
            // Uses the same unwrapping as the other string replies: nine leading characters and
            // one trailing character are cut before parsing.
            JSONObject jsonObject = new JSONObject(res.substring(9, res.length() - 1));
            String message = jsonObject.opt("message").toString();
            Toast.makeText(parent.host.activity, message, Toast.LENGTH_SHORT).show();
            int code = Integer.valueOf(jsonObject.opt("result").toString()).intValue();
            if (code == 0) {
            	// The text is read from the input now, when the reply arrives, not captured when
            	// the request was sent.
            	parent.host.changeNameView.setText(this.input.getText().toString());
                parent.host.nameView.setText(this.input.getText().toString());
                AppConfig.nickName = this.input.getText().toString();
            }
        } catch (JSONException | IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }
}
