/*
 * Caches a comment row's name, time, text and circular avatar views.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.view.CircularImage;

final class CommentHolder {
	TextView nameView;
	TextView timeView;
	TextView contentView;
	CircularImage iconView;
}
