package com.calvanor.chinaminshengbanklife.main;

import android.content.Context;

final class ImageJsInterface {

	private Context context;
	final ZunXianDetilActivity activity;

	public ImageJsInterface(ZunXianDetilActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final String toString() {
		return "imagelistner";
	}
}
