/*
 * Confirms the ID number by submitting the input's text through the owner, then closes the
 * confirmation dialog held in communityDialog. submitCertNum closes the entry dialog itself.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.view.View;
import android.widget.EditText;

final class CertSubmitClickListener implements
        View.OnClickListener {

    private final EditText certInput;
    final MyHomeFragment owner;

    CertSubmitClickListener(MyHomeFragment owner, EditText certInput) {
        this.owner = owner;
        this.certInput = certInput;
    }

    @Override
    public final void onClick(View v) {
        MyHomeFragment.submitCertNum(owner, certInput);
        owner.communityDialog.dismiss();
    }
}
