/*
 * Checks that an ID-card number was typed before passing the input on to the fragment's
 * confirmation step. An empty field only shows a toast saying no ID number was entered.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class IdCardConfirmListener implements View.OnClickListener {
    final MyHomeFragment host;
    private final EditText input;

    IdCardConfirmListener(MyHomeFragment host, EditText input) {
        this.host = host;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        if ((input.getText() != null) && (input.getText().toString().length() > 0)) {
            // Only emptiness is checked here, so any non-empty text, of any length, goes on to
            // showCertConfirmDialog.
            MyHomeFragment.showCertConfirmDialog(host, input);
        } else {
            Toast.makeText(host.activity, "您还没有输入身份证号", Toast.LENGTH_SHORT).show();
        }
    }
}
