/*
 * Runs the registration screen's resend countdown once a second, showing the seconds left on the
 * get-code button until it reaches zero.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.graphics.Color;

import com.calvanor.chinaminshengbanklife.R;

final class RegisterCountdownTask implements Runnable {
	final LoginNewUserActivity activity;
	
	RegisterCountdownTask( LoginNewUserActivity activity) {
		super();
		this.activity = activity;
	}

	public final void run() {
		
		// At zero it restores 60 seconds, cancels pending runs, clears isCodeSent and resets the
		// button's label and color.
		if (activity.countdown == 0) {
			activity.countdown = 60;
			activity.handler.removeCallbacks(activity.countdownTask);
			activity.getCodeButton.setTextColor(Color.BLACK);
			activity.isCodeSent = false;
			activity.getCodeButton.setText(activity
					.getResources().getString(R.string.getcodenum));
		} else {
			activity.countdown--;
			// Reposting itself every 1000 ms drives the loop; from 60 the first run shows 59.
			activity.handler.postDelayed(this, 1000);
			activity.getCodeButton.setText(activity.countdown+activity
					.getResources().getString(R.string.sendagen));
		}
	}
}
