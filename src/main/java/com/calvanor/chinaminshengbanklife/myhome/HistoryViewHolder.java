/*
 * Holds the three TextViews of a prize history row, for reuse by LuckyHistoryAdapter.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.TextView;

final class HistoryViewHolder {
	final LuckyHistoryAdapter adapter;
	TextView nameView;
	TextView statusView;
	TextView timeView;

	HistoryViewHolder(LuckyHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
