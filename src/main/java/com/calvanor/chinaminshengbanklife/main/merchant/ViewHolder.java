/*
 * Holds the four views of one MerchantAdapter row, so getView can rebind a reused row without
 * repeating findViewById lookups.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final MerchantAdapter adapter;
	ImageView iconView;
	TextView nameView;
	TextView contentView;
	TextView addressView;

	ViewHolder(MerchantAdapter adapter) {
		super();
		this.adapter=adapter;
	}

}
