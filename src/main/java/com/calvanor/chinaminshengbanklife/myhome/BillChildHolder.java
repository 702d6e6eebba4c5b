/*
 * Caches the four TextViews of a bill child row, so recycled rows skip their findViewById lookups.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.TextView;

final class BillChildHolder {
	final BillExpandableAdapter adapter;
	 TextView electricView;
	 TextView gasView;
	 TextView nameView;
	 TextView waterView;

	BillChildHolder(BillExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
