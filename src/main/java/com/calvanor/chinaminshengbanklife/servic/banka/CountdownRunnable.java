/*
 * Drives the resend countdown on the code button. Each run takes one second off the activity's
 * counter and reposts itself a second later; at zero it restores the button and resets the counter
 * to 60.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.graphics.Color;

import com.calvanor.chinaminshengbanklife.R;

final class CountdownRunnable implements Runnable {
	
    CountdownRunnable(INeedBanKaOrderActivity activity) {
    	this.activity = activity;
	}

	/**
	 * When OrderResponseListener starts it with the counter at 60, the first run shows 59 and the
	 * sixtieth shows 0. The run a second after that resets everything.
	 */
	public final void run() {
        if (activity.countdownSeconds == 0) {
        	activity.countdownSeconds = 60;
        	// Drops any still-queued run of countdownTask, so no stray tick restarts the count.
        	activity.handler.removeCallbacks(activity.countdownTask);
        	activity.codeButton.setTextColor(Color.BLACK);
        	// codeCooling goes back to false only here, undoing the true set when the countdown
        	// began.
        	activity.codeCooling = false;
        	activity.codeButton.setText(this.activity.getResources().getString(R.string.getcodenum));
        } else {
        	activity.countdownSeconds--;
        	activity.handler.postDelayed(this, 1000);
        	activity.codeButton.setText(activity.countdownSeconds + this.activity.getResources().getString(R.string.sendagen));
        }
    }
	
	final INeedBanKaOrderActivity activity;
}
