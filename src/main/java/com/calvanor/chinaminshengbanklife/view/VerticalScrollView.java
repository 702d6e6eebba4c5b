/*
 * ScrollView that takes over touch events from its children only when the platform ScrollView
 * would intercept them and the gesture detector also reports a mainly vertical scroll.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 竖向滚动控件 VerticalScrollView 滚动方式 @VerticalGestureListener
 * 
 */
public class VerticalScrollView extends ScrollView {
	private GestureDetector gestureDetector;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new VerticalGestureListener(this));
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ScrollView#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Both checks must pass. Because of && short-circuiting, the gesture detector only sees
		// events for which the superclass already chose to intercept.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
}
