/*
 * Caches an item view's two text views so the adapter can rebind a recycled view without looking
 * them up again.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.widget.TextView;

final class CommunityViewHolder {
	TextView nameView;
	TextView subtitleView;
	final CommunityAdapter adapter;
	CommunityViewHolder(CommunityAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
