/*
 * Runs the resend countdown on the reset dialog's get-code button, posting itself every second and
 * showing the seconds left.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.graphics.Color;

import com.calvanor.chinaminshengbanklife.R;

final class LoginCountdownTask implements Runnable {
	final LoginActivity activity;

	LoginCountdownTask(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	public final void run() {
		// At zero it restores 30 seconds, cancels pending runs, clears isCodeSending so codes can
		// be requested again, and resets the button's label and color.
		if (activity.countdown == 0) {
			activity.countdown = 30;
			activity.handler.removeCallbacks(activity.countdownTask);
			activity.getCodeButton.setTextColor(Color.BLACK);
			activity.isCodeSending = false;
			activity.getCodeButton.setText(activity
					.getResources().getString(R.string.getcodenum));
		} else {
			// The decrement comes before the label, so a countdown starting at 30 shows 29 on its
			// first run.
			activity.countdown--;
			activity.handler.postDelayed(this, 1000);
			activity.getCodeButton.setText(activity.countdown+activity
					.getResources().getString(R.string.sendagen));
		}
	}
}
