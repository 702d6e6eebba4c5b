/*
 * Caches the name and address TextViews of one customer row, stored as the row's tag by
 * CustomerListAdapter.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.widget.TextView;

final class CustomerViewHolder {
	final CustomerListAdapter owner;
	TextView nameView;
	TextView addressView;
	
	CustomerViewHolder(CustomerListAdapter owner) {
		super();
		this.owner = owner;
	}
}
