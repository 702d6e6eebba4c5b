/*
 * Confirm-button handler for the not-logged-in dialog of HuoDongCommentResponseListener: opens
 * LoginActivity, then closes the dialog.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.login.LoginActivity;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class LoginPromptListener implements android.view.View.OnClickListener {

	private final CustomDialog dialog; 
	final HuoDongCommentResponseListener parent;
	
	LoginPromptListener(HuoDongCommentResponseListener huodongcommentresponselistener, CustomDialog d_exit) {
		parent = huodongcommentresponselistener; 
		this.dialog = d_exit;	 
	}

	public final void onClick(View view) { 
		// The Intent is stored in the activity's intent field, replacing whatever it held, before
		// the login screen starts.
		parent.activity.intent = new Intent(parent.activity, LoginActivity.class); 
		parent.activity.startActivity(parent.activity.intent);
		dialog.dismiss();
	}
}
