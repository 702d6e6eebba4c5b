/*
 * Connectivity check that runs off the main thread for WelcomeActivity. It counts the network as
 * available when either NetworkChecker test passes, then sends the answer to the activity's
 * handler as a message with what 1 and a Boolean obj.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.os.Message;

import com.calvanor.chinaminshengbanklife.Tool.NetworkChecker;

final class NetworkCheckThread extends Thread {
	final WelcomeActivity activity;

	NetworkCheckThread(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		NetworkChecker checker = new NetworkChecker(this.activity);
		boolean available = (checker.isNetworkAvailable() || checker
				.isWifiAvailable());
		Message message = Message.obtain();
		message.what = 1;
		message.obj = Boolean.valueOf(available);
		this.activity.handler.sendMessage(message);
	}
}
