package com.calvanor.chinaminshengbanklife.main.huodong;

import android.content.Context;

public final class ImageListenerBridge {

	final HuoDongDealitActivity activity;
	private Context context;

	public ImageListenerBridge(HuoDongDealitActivity huodongdetailactivity, Context context1) {
		activity = huodongdetailactivity;
		context = context1;

	}

	/**
	 * Returns the same name the injected page script calls.
	 */
	public final String toString() {
		return "imagelistner";
	}
}
