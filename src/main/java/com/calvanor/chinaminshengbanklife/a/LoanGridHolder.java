/*
 * Caches one grid cell's title and image views.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.widget.ImageView;
import android.widget.TextView;

final class LoanGridHolder {
	TextView nameView;
	ImageView iconView;
}
