/*
 * Waits two seconds off the main thread, then sends the welcome activity's handler a message with
 * what 2. The message's Boolean obj is false when AppConfig.latitude is a single space and true
 * otherwise.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.os.Message;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

final class SplashTimerThread extends Thread {
	final WelcomeHandler controller;

	SplashTimerThread(WelcomeHandler controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		try {
			sleep(2000);
			Message message = Message.obtain();
			message.what = 2;
			if (AppConfig.latitude.equals(" "))
				message.obj = false;
			else
				message.obj = true;
			controller.activity.handler.sendMessage(message);
		} catch (InterruptedException e) {
			// If the sleep is interrupted, no message is sent at all.
			e.printStackTrace();
		}
	}
}
