/*
 * Runs once, posted with a delay by ShakeHandler. It sends the draw request and then resumes shake
 * detection; the reply goes to a new LotteryResponseListener.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.HashMap;

final class LotteryRunnable implements Runnable {
	final ShakeHandler shakeHandler;
	
	LotteryRunnable(ShakeHandler handler)
	{
		this.shakeHandler = handler;
	}

	public final void run() {
		// 已离开摇奖界面则不再抽奖，也不再注册传感器
		if (this.shakeHandler.activity.isFinishing() || this.shakeHandler.activity.isDestroyed()) return;
		// 发送抽奖请求
		HashMap params = new HashMap();
		params.put("flow", "other");
		params.put("ac", "lottery");
		params.put("token", AppConfig.token);
		params.put("t", "once");
		this.shakeHandler.activity.showLoading(); // 显示加载对话框
		ApiCall request = new ApiCall("https://www.app-server.example/api/index.php", params,
				"222", 10, null, null);
		// 发送请求，结果由 LotteryResponseListener 处理
		this.shakeHandler.activity.sendRequest(request, new LotteryResponseListener(this));
		// Vibration is cancelled and the sensor re-registered right after sending, without waiting
		// for the reply.
		this.shakeHandler.activity.vibrator.cancel();
		this.shakeHandler.activity.shakeDetector.startListening();
	}
}
