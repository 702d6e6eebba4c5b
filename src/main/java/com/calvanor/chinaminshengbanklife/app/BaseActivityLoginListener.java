/*
 * Handles tv_ok in the not-logged-in dialog: dismisses it and starts LoginActivity for a result
 * with request code 11, so the activity's onActivityResult can recognise the login return.
 */
package com.calvanor.chinaminshengbanklife.app;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.login.LoginActivity;

final class BaseActivityLoginListener implements View.OnClickListener {
    final BaseActivity activity;
    private final int loginRequestCode = 11;

    BaseActivityLoginListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.notLoginDialog.dismiss();
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivityForResult(intent, loginRequestCode);
    }
}
