package com.calvanor.chinaminshengbanklife.Tool;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the current screen.
 */
public final class DensityUtil {

	public static int dpToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
