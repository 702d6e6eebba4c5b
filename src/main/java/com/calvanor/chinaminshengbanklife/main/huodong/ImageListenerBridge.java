/*
 * JavaScript bridge for HuoDongDealitActivity's web page: image taps reported by the page script
 * open ShowPicActivity with the tapped image's URL.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.calvanor.chinaminshengbanklife.servic.loan.ShowPicActivity;

public final class ImageListenerBridge {

	final HuoDongDealitActivity activity;
	private Context context;

	public ImageListenerBridge(HuoDongDealitActivity huodongdetailactivity, Context context1) {
		activity = huodongdetailactivity;
		context = context1;

	}

	/**
	 * Called by the page script when an image is tapped: shows that image full screen.
	 */
	@JavascriptInterface
	public void openImage(String img) {
		Intent intent = new Intent(context, ShowPicActivity.class);
		intent.putExtra("picUrl", img);
		context.startActivity(intent);
	}

	/**
	 * Returns the same name, imagelistner, that HuoDongWebViewClient's injected script calls
	 * through window.
	 */
	public final String toString() {
		return "imagelistner";
	}
}
