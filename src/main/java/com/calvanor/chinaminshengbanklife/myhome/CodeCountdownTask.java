/*
 * Counts down the resend wait on the SMS code button of MyBankCardBindActivity, one step for each
 * handler run. Each run lowers countdownSeconds and reposts itself after 1000 ms.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.graphics.Color;

import com.calvanor.chinaminshengbanklife.R;

final class CodeCountdownTask implements Runnable {
	final MyBankCardBindActivity activity;

	CodeCountdownTask(MyBankCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Starting from 60, the button shows 59 down to 0 over 60 runs, and the 61st run resets
		// the count.
		if (this.activity.countdownSeconds == 0) {
			// At zero it resets to 60 for the next send, stops, and restores the text in black.
			this.activity.countdownSeconds = 60;
			// removeCallbacks drops any run still in the queue, so the loop stops here.
			this.activity.handler.removeCallbacks(this.activity.countdownTask);
			this.activity.codeButton.setTextColor(Color.BLACK);
			this.activity.counting = false;
			this.activity.codeButton.setText(this.activity.getResources().getString(R.string.getcodenum));
		}else {
			this.activity.countdownSeconds=( this.activity.countdownSeconds - 1);
			this.activity.handler.postDelayed(this, 1000L);
			activity.codeButton.setText(new StringBuilder(String
					.valueOf(activity.countdownSeconds)).append(
					this.activity.getResources().getString(R.string.sendagen))
					.toString());
		}
	}
}
