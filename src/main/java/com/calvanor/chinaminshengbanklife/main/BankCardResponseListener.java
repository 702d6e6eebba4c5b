/*
 * Handles the bank-card lookup reply for the home fragment. It closes the progress indicator,
 * parses the JSON body and routes by the result code. Code 0 stores the card number and status in
 * AppConfig and opens the card screen. Code -2 sets the status to "-2" and opens the binding
 * screen. Any other code shows the server message.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.myhome.MyBankCardActivity;
import com.calvanor.chinaminshengbanklife.myhome.MyBankCardBindActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class BankCardResponseListener implements Response.Listener {
    final MyHomeFragment host;

    BankCardResponseListener(MyHomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onResponse(Object response) {
        String res = (String) response;
        // Closing the progress first means it goes away even when parsing below fails.
        MyHomeFragment.dismissProgress(this.host);
        try {
            // Cuts the first nine characters and the last one, so the JSON object is expected
            // inside a fixed-length prefix and one trailing character. A reply under ten
            // characters throws IndexOutOfBoundsException, which is caught below.
            JSONObject jsonObject = new JSONObject(res.substring(9, res.length() - 1));
            String message = jsonObject.opt("message").toString();
            int code = Integer.valueOf(jsonObject.opt("result").toString()).intValue();
            if (code == 0) {
                jsonObject = jsonObject.getJSONObject("data");
                AppConfig.cardNumber = jsonObject.getString("f_ka_num");
                AppConfig.cardStatus = jsonObject.getString("f_status");
                Intent intent = new Intent(this.host.activity, MyBankCardActivity.class);
                this.host.startActivity(intent);
            } else if (code == -2) {
                AppConfig.cardStatus = "-2";
                Intent intent = new Intent(this.host.activity, MyBankCardBindActivity.class);
                this.host.startActivity(intent);
            } else {
                Toast.makeText(this.host.activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException | IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }
}
