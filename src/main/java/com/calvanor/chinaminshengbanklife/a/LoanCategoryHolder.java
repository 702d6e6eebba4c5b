/*
 * Caches a category row's title and product grid.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.widget.GridView;
import android.widget.TextView;

final class LoanCategoryHolder {
	GridView gridView;
	TextView nameView;
}
