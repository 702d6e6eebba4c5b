/*
 * Back button handler for the community screen: it calls the activity's hideKeyboard with the
 * tapped view, then finishes the activity.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.view.View;

final class CommunityBackClickListener implements View.OnClickListener {
	final CommunityActivity activity;
	
	CommunityBackClickListener(CommunityActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public final void onClick(View view) {
		activity.hideKeyboard(view);
		activity.finish();
	}
}
