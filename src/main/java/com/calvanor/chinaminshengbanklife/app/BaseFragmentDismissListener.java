/*
 * Closes the fragment's not-logged-in dialog; showNotLoginDialog creates the dialog before
 * attaching this listener to tv_no.
 */
package com.calvanor.chinaminshengbanklife.app;

import android.view.View;

final class BaseFragmentDismissListener implements View.OnClickListener {
    final BaseFragment fragment;

    BaseFragmentDismissListener(BaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.notLoginDialog.dismiss();
    }
}
