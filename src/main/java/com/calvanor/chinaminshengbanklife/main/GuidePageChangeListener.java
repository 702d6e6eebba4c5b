package com.calvanor.chinaminshengbanklife.main;

import android.support.v4.view.ay;
import android.widget.RadioButton;

public final class GuidePageChangeListener implements ay {
	final GuideActivity activity;

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int position) {
		((RadioButton) this.activity.pointGroup.getChildAt(position)).setChecked(true);
	}
}
