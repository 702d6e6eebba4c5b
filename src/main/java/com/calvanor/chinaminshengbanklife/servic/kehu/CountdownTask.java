/*
 * Ticks the resend countdown on the send-code button once a second through the activity's handler.
 * It reschedules itself until the count reaches zero, then restores the button.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.graphics.Color;

import com.calvanor.chinaminshengbanklife.R;

final class CountdownTask implements Runnable {
	final KeHuOrderActivity activity;

	CountdownTask(KeHuOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// At zero the count is reset to 60 and counting is cleared. SendCodeClickListener checks
		// counting before sending.
		if (activity.countdownSeconds == 0) {
			activity.countdownSeconds = 60;
			activity.handler.removeCallbacks(activity.countdownTask);
			activity.sendCodeButton.setTextColor(Color.BLACK);
			activity.counting = false;
			activity.sendCodeButton.setText(activity.getResources().getString(R.string.getcodenum));
		} else {
			activity.countdownSeconds--;
			activity.handler.postDelayed(this, 1000L);
			// Shows the remaining seconds followed by a text resource; for example, the first tick
			// from 60 shows 59.
			activity.sendCodeButton.setText(activity.countdownSeconds + activity.getResources().getString(R.string.sendagen));
		}
	}
}
