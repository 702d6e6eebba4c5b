/*
 * Closes a payment result dialog, and also closes the payment screen only when the status reads
 * success in any letter case. SUCCESS finishes the screen, while any other status leaves it open.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class PayResultClickListener implements android.view.View.OnClickListener {
	
	PayResultClickListener(UpPayPlugin plugin, CustomDialog dialog, String status) {
		this.plugin = plugin;
		this.dialog = dialog;
		this.status = status;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (status.equalsIgnoreCase("success"))
			plugin.finish();
	}

	final UpPayPlugin plugin;
	private final CustomDialog dialog;
	private final String status;
}
