package com.calvanor.chinaminshengbanklife.login;

import android.widget.AbsListView;

final class CommunityScrollListener implements AbsListView.OnScrollListener {
	final CommunityActivity activity;

	CommunityScrollListener(CommunityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view,
			int scrollState) {
		
		// When scrolling stops with the last row visible, loads the next 20 rows
		// for the current search key. These are appended to the list.
		if ((scrollState == SCROLL_STATE_IDLE)
				&& (activity.listView.getLastVisiblePosition() == activity.listView
						.getCount() - 1)) {
			this.activity.offset+=20;
			String searchKey = this.activity.searchEdit.getText().toString();
			this.activity.loadCommunities(searchKey);
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
