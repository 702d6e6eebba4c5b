/*
 * Runs a one-second countdown on the activity's code button. Each tick lowers the activity's
 * shared seconds counter, shows it and reposts itself; at zero it restores the counter, button
 * label and counting flag.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.graphics.Color;

import com.calvanor.chinaminshengbanklife.R;

final class MetalCodeCountdown implements Runnable {
	final MyProductsMetalActivity activity;

	MetalCodeCountdown(MyProductsMetalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.countdownSeconds == 0) {
			// Resetting to 60 here readies the counter for the next countdown.
			activity.countdownSeconds = 60;
			activity.handler.removeCallbacks(activity.countdownRunnable);
			activity.codeButton.setTextColor(Color.BLACK);
			activity.isCounting = false;
			activity.codeButton.setText(activity.getResources()
					.getString(R.string.getcodenum));
		}else{
			activity.countdownSeconds--;
			// Reposting after 1000 ms keeps the loop alive. Starting from 60, the button shows 59
			// down to 0, and the next run takes the reset branch.
			activity.handler.postDelayed(this, 1000);
			activity.codeButton.setText(String.valueOf(activity.countdownSeconds)+activity.getResources().getString(R.string.sendagen));
		}
	}
}
