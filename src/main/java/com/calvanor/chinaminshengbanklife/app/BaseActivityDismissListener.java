/*
 * Closes the activity's not-logged-in dialog; showNotLoginDialog creates that dialog before
 * attaching this listener to tv_no.
 */
package com.calvanor.chinaminshengbanklife.app;

import android.view.View;

final class BaseActivityDismissListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityDismissListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.notLoginDialog.dismiss();
    }
}
