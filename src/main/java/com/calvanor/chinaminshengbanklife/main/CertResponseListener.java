/*
 * Handles the server's reply to an ID number submission. It unwraps and parses the JSON and toasts
 * its message. On result 0 it also copies the entered number into the profile view and into
 * AppConfig.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class CertResponseListener implements Response.Listener {

    private final EditText certInput;
    final MyHomeFragment owner;

    CertResponseListener(MyHomeFragment owner, EditText certInput) {
        this.owner = owner;
        this.certInput = certInput;
    }

    @Override
    public final void onResponse(Object response) {
        String json = (String) response;
        try {
            // The JSON body is wrapped; drop the 9-character prefix and the last character
            JSONObject object = new JSONObject(json.substring(9,
                    json.length() - 1));
            String message = object.opt("message").toString();
            Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
            // Other results only show the message. On success the number is read again from the
            // closed entry dialog's input.
            if (Integer.valueOf(object.opt("result").toString()) == 0) {
                owner.certNumView.setText(certInput.getText().toString());
                AppConfig.certNumber = certInput.getText().toString();
            }
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }
}
