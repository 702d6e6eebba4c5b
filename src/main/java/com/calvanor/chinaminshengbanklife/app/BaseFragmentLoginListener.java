/*
 * Handles tv_ok in the fragment's not-logged-in dialog: dismisses it and starts LoginActivity for
 * a result through the fragment with request code 11, so the result comes back to that fragment.
 */
package com.calvanor.chinaminshengbanklife.app;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.login.LoginActivity;

final class BaseFragmentLoginListener implements View.OnClickListener {
    final BaseFragment fragment;
    private final int requestCode = 11;

    BaseFragmentLoginListener(BaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.notLoginDialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivityForResult(intent, requestCode);
     }
}
