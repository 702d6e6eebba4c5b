package com.calvanor.chinaminshengbanklife.main.merchant;

import android.widget.ImageView;
import android.widget.TextView;

final class TehuiViewHolder {
	ImageView iconView;
	TextView timeView;
	TextView nameView;
	TextView priceView;
	final ProductAdapter owner;

	TehuiViewHolder(ProductAdapter owner) {
		this.owner = owner;
	}
}
