/*
 * Holds the icon, price, name and content views of one row, tied to the ProductAdapter given when
 * it is constructed.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.widget.ImageView;
import android.widget.TextView;

final class TehuiViewHolder {
	ImageView iconView;
	TextView priceView;
	TextView nameView;
	TextView contentView;
	final ProductAdapter owner;

	TehuiViewHolder(ProductAdapter owner) {
		this.owner = owner;
	}
}
