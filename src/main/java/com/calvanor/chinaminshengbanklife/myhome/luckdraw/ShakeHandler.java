/*
 * Reacts to each shake on the YaoYiYao activity. It refuses with a toast while canShake is false
 * or lotteryCount is 0; otherwise it animates, vibrates and schedules a draw.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.os.Handler;
import android.widget.Toast;

/**
 * 
 * 摇动回调：检查状态后发起抽奖
 * 
 */

final class ShakeHandler implements ShakeListener {
	final YaoYiYao activity;
	
	ShakeHandler(YaoYiYao activity) {
		this.activity = activity;
	}

	public final void onShake() {
		if (!this.activity.canShake) { // 当前不允许摇奖
			Toast.makeText(activity.getApplicationContext(), "您摇的太频繁了，请稍后再试！", Toast.LENGTH_SHORT).show();
		} else {
			if (this.activity.lotteryCount == 0) {
				Toast.makeText(activity.getApplicationContext(), "您当前抽奖次数为0", Toast.LENGTH_SHORT).show();
			} else {
				this.activity.startShakeAnimation();
				// Stopping the sensor keeps further shakes from posting more draws during the
				// two-second wait; LotteryRunnable restarts it.
				this.activity.shakeDetector.stopListening();
				this.activity.vibrate(); // 震动
				new Handler().postDelayed(new LotteryRunnable(this), 2000); // 延时2秒
			}
		}
	}
}
