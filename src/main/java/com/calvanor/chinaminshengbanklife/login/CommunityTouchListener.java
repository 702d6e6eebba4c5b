/*
 * Calls the activity's hideKeyboard whenever the list is touched; returning false leaves the event
 * unconsumed, so scrolling and item taps still work.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.view.MotionEvent;
import android.view.View;

final class CommunityTouchListener implements View.OnTouchListener {
	final CommunityActivity activity;
	
	CommunityTouchListener(CommunityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		activity.hideKeyboard(view);
		return false;
	}

}
