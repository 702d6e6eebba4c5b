/*
 * Caches one list row's title, distance, type and address text views and its icon, together with
 * the NetworkQueryResultAdapter passed to the constructor.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {
    TextView titleView;
    TextView distanceView;
    TextView typeView;
    TextView addressView;
    ImageView iconView;
    final NetworkQueryResultAdapter adapter;
    
    ListItemHolder(NetworkQueryResultAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
