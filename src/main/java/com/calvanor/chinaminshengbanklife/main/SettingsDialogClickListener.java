/*
 * Click handler for a dialog button set up by WelcomeHandler. It dismisses the dialog, then opens
 * the system Settings screen through the handler's activity, so the dialog is gone before the new
 * screen appears.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class SettingsDialogClickListener implements View.OnClickListener {
	final WelcomeHandler controller;
	private final CustomDialog dialog;

	SettingsDialogClickListener(WelcomeHandler controller, CustomDialog dialog) {
		this.controller = controller;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
		this.controller.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
	}
}
