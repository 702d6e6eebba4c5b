/*
 * Caches one service row's name and phone text views for FuWuAdapter's recycling.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.widget.TextView;

final class FuWuViewHolder {

	TextView nameView;
	TextView cellView;
	final FuWuAdapter adapter;

	FuWuViewHolder(FuWuAdapter fuwuadapter) {
		
		adapter = fuwuadapter;
		
	}
}
