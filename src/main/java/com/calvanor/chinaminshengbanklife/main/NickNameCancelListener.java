/*
 * Cancels nickname editing: it hides the soft keyboard bound to the input field, then dismisses
 * the fragment's edit dialog without sending anything.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class NickNameCancelListener implements View.OnClickListener {
    final MyHomeFragment host;
    private final EditText input;

    NickNameCancelListener(MyHomeFragment host, EditText input) {
        this.host = host;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        ((InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.input.getWindowToken(), 0);
        // The ID-card listeners use the same editDialog field, so this closes whatever dialog that
        // field currently holds.
        host.editDialog.dismiss();
    }
}
