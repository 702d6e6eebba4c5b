/*
 * Holds a prize row's icon and label so that recycled rows skip the view lookups.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView icon;
	TextView name;
	final JiangPinAdapter adapter;

	ViewHolder(JiangPinAdapter adapter) {
		this.adapter = adapter;
	}
}
