/*
 * Scroll handler for HuoDongDealitActivity's comment list that requests the next comment page
 * through loadComments when scrolling stops at the bottom.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements android.widget.AbsListView.OnScrollListener {

	final HuoDongDealitActivity activity;

	LoadMoreScrollListener(HuoDongDealitActivity huodongdealitactivity) {
		activity = huodongdealitactivity; 
	}

	public final void onScroll(AbsListView abslistview, int i, int j, int k) {
	}

	public final void onScrollStateChanged(AbsListView abslistview, int i) {
		// Scrolling stopped at the last row: load the next page if there is one
		if (i == SCROLL_STATE_IDLE && abslistview.getLastVisiblePosition() == -1 + abslistview.getCount()) {
			// For example, with 20 rows and row 19 visible, statusFlag 2 of counter 3 asks for
			// page 3, while statusFlag 3 does nothing.
			if (activity.statusFlag < activity.counter) { 
				activity.statusFlag = 1 + activity.statusFlag;
				activity.loadComments();
			}
		}
	}
}
