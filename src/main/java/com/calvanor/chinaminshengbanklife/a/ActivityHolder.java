/*
 * Caches one activity row's image and text views for reuse.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.widget.ImageView;
import android.widget.TextView;

final class ActivityHolder {
	ImageView iconView;
	TextView contentView;
}
