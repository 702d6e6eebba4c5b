package com.calvanor.chinaminshengbanklife.main.merchant;

import android.widget.AbsListView;

/**
 * Loads the next page of shops when scrolling stops with the last row in view.
 */
final class OddsScrollListener implements AbsListView.OnScrollListener {
	final CmbcOddsActivity2 activity;

	OddsScrollListener(CmbcOddsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& activity.counter < activity.totalPages) {
			activity.counter++;
			activity.loadShops();
		}
	}
}
