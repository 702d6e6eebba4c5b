package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView icon;
	TextView name;
	final JiangPinAdapter adapter;

	private ViewHolder(JiangPinAdapter adapter) {
		this.adapter = adapter;
	}

	ViewHolder(JiangPinAdapter adapter, byte ignored) {
		this(adapter);
	}
}
