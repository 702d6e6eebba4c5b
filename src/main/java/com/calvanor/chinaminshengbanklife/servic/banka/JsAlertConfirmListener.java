/*
 * OK button of the alert shown by LoadChromeClient.onJsAlert. Confirming the JsResult lets the
 * page's alert() call return, since the web view waits until the result is confirmed or cancelled.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertConfirmListener implements android.content.DialogInterface.OnClickListener {

	JsAlertConfirmListener(LoadChromeClient owner, JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}

	final LoadChromeClient owner;
	private final JsResult result;
}
