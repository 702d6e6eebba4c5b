/*
 * Gets the CrashHandler instance and initializes it with the application context as the process
 * starts.
 */
package com.calvanor.chinaminshengbanklife.app;

import android.app.Application;

public class CrashApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
	}

}
