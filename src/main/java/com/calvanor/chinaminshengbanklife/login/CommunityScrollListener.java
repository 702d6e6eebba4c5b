package com.calvanor.chinaminshengbanklife.login;

import android.widget.AbsListView;

final class CommunityScrollListener implements AbsListView.OnScrollListener {
	final CommunityActivity activity;

	CommunityScrollListener(CommunityActivity paramNotesFragment) {
		super();
		this.activity = paramNotesFragment;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		
		// When scrolling stops with the last row visible, loads the next 20 rows
		// for the current search key. These are appended to the list.
		if ((paramInt == SCROLL_STATE_IDLE)
				&& (activity.listView.getLastVisiblePosition() == -1
						+ activity.listView.getCount())) {
			this.activity.offset+=20;
			String searchKey = this.activity.searchEdit.getText().toString();
			this.activity.loadCommunities(searchKey);
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
