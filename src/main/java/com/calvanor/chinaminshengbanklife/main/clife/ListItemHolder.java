package com.calvanor.chinaminshengbanklife.main.clife;

import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {
    TextView titleView;
    TextView subtitleView;
    TextView timeView;
    TextView countView;
    ImageView iconView;
    final NetworkQueryResultAdapter adapter;
    
    ListItemHolder(NetworkQueryResultAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
