/*
 * Dialog subclass that only passes a context and a theme resource id to the platform Dialog
 * constructor.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.app.Dialog;
import android.content.Context;

public final class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
}
