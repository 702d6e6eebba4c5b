package com.calvanor.chinaminshengbanklife.main;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiResponse2;

final class PasswordResponseListener implements Response.Listener {
    final MyHomeSettingActivity activity;

    PasswordResponseListener(MyHomeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        ApiResponse2 result = (ApiResponse2) response;
        activity.dismissLoading();
        if ((result == null) || (!result.getTag().equals("cpws"))) {
            return;
        }
        Toast.makeText(activity, result.getMessage(), 0).show();
        if (result.getCode() == 0) {
            activity.passwordDialog.dismiss();
        }
    }
}
