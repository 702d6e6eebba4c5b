package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.TextView;

/**
 * Kept in the row's tag, so recycled rows skip findViewById.
 */
final class LiShiViewHolder {
	TextView textView;
	 
	final JiFengLiShiAdapter adapter;
		 
	LiShiViewHolder(JiFengLiShiAdapter adapter) {	 
		this.adapter = adapter;
	}
}
