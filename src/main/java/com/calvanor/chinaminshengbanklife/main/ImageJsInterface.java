package com.calvanor.chinaminshengbanklife.main;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.calvanor.chinaminshengbanklife.servic.loan.ShowPicActivity;

final class ImageJsInterface {

	private Context context;
	final ZunXianDetilActivity activity;

	public ImageJsInterface(ZunXianDetilActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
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

	@Override
	public final String toString() {
		return "imagelistner";
	}
}
