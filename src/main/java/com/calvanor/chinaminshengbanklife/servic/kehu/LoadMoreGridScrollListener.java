/*
 * Loads the next manager page when the grid comes to rest with its last item visible, more pages
 * remain and no progress dialog is showing.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.widget.AbsListView;

final class LoadMoreGridScrollListener implements AbsListView.OnScrollListener {
	final KeHuListFragment fragment;

	LoadMoreGridScrollListener(KeHuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// progressDialog is read without a null check. loadAreas in onCreateView sets it before
		// any scrolling can happen.
		if ((scrollState == SCROLL_STATE_IDLE) && (view.getLastVisiblePosition() == view.getCount() - 1) && (this.fragment.currentPage < this.fragment.totalPages) && !this.fragment.progressDialog.isShowing()) {
			this.fragment.currentPage++;
			this.fragment.loadManagers();
		}
	}
}
