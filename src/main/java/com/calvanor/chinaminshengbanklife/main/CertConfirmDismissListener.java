/*
 * Closes whatever dialog the owner's communityDialog field holds, without submitting anything.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.view.View;

final class CertConfirmDismissListener implements View.OnClickListener {
	final MyHomeFragment owner;

	CertConfirmDismissListener(MyHomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.communityDialog.dismiss();
	}
}
