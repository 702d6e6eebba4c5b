/*
 * Gesture listener whose scroll callback returns true only when the movement is more vertical than
 * horizontal; for example, distanceX 10 and distanceY 4 returns false.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听器
 * 
 */
final class VerticalGestureListener extends GestureDetector.SimpleOnGestureListener {
	final VerticalScrollView scrollView;
	VerticalGestureListener(VerticalScrollView scrollView){
		this.scrollView=scrollView;
	}
	@Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2,
            final float distanceX, final float distanceY) {
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
