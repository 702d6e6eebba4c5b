/*
 * Keeps GuideActivity's page indicator in step with its ViewPager. When a page is selected, the
 * RadioButton at the same index in pointGroup is checked, so pointGroup needs one RadioButton
 * child per page.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

public final class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final GuideActivity activity;

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		((RadioButton) this.activity.pointGroup.getChildAt(position)).setChecked(true);
	}
}
