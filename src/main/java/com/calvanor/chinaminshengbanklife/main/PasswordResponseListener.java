/*
 * Handles the password-change reply. It always hides the activity's loading indicator and ignores
 * null replies and replies not tagged "cpws". It then shows the server message and closes the
 * password dialog only on result 0, so a failure leaves the dialog open for another try.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

final class PasswordResponseListener implements Response.Listener {
    final MyHomeSettingActivity activity;

    PasswordResponseListener(MyHomeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        ApiCall result = (ApiCall) response;
        activity.dismissLoading();
        if ((result == null) || (!result.getRequestTag().equals("cpws"))) {
            return;
        }
        Toast.makeText(activity, result.getResultMessage(), Toast.LENGTH_SHORT).show();
        if (result.getResultCode() == 0) {
            activity.passwordDialog.dismiss();
        }
    }
}
