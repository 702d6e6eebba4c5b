package com.calvanor.chinaminshengbanklife.servic.banka;

import com.calvanor.chinaminshengbanklife.R;

final class CountdownRunnable implements Runnable {
	
    CountdownRunnable(INeedBanKaOrderActivity activity) {
    	this.activity = activity;
	}

	public final void run() {
        if (activity.countdownSeconds == 0) {
        	activity.countdownSeconds = 60;
        	activity.handler.removeCallbacks(activity.countdownTask);
        	activity.codeButton.setTextColor(-16777216);
        	activity.codeCooling = false;
        	activity.codeButton.setText(this.activity.getResources().getString(R.string.getcodenum));
        } else {
        	activity.countdownSeconds--;
        	activity.handler.postDelayed(this, 1000);
        	activity.codeButton.setText(new StringBuilder(String.valueOf(activity.countdownSeconds)).append(this.activity.getResources().getString(R.string.sendagen)).toString());
        }
    }
	
	final INeedBanKaOrderActivity activity;
}
