package com.calvanor.chinaminshengbanklife.main.merchant;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class LoadMoreListener implements PullToRefreshBase.OnRefreshListener {
	final TianTianGuoYuanListActivity activity;

	LoadMoreListener(TianTianGuoYuanListActivity tiantianguoyuanlistactivity) {
		this.activity = tiantianguoyuanlistactivity;
	}

	public final void onRefresh(PullToRefreshBase v) {
		// A next page (ten products each) is requested only while totalCount, the product total, is
		// beyond the pages shown. The adapter is notified and listView.onRefreshComplete() is
		// called in both cases.
		if (activity.totalCount > activity.currentPage * 10) {
			activity.currentPage++;
			activity.loadProductList();
		} else {
			Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
		}
		activity.adapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
	}
}
