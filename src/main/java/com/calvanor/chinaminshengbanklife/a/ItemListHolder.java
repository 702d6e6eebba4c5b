/*
 * Caches a product row's title, image and intro views.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemListHolder {
	TextView nameView;
	ImageView iconView;
	TextView introView;
}
