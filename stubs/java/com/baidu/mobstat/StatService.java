// Stand-in for the Baidu statistics SDK's StatService: no-op analytics, nothing is recorded or sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void setOn(Context context, int type) {
	}

	public static void setDebugOn(boolean debugOn) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
