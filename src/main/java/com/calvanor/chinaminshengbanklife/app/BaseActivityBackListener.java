/*
 * Back-button handler for the title bar: hides the soft keyboard for the clicked view's window,
 * then finishes the activity.
 */
package com.calvanor.chinaminshengbanklife.app;

import android.view.View;

final class BaseActivityBackListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityBackListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.hideKeyboard(view);
        activity.finish();
    }
}
