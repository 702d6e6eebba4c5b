package com.calvanor.chinaminshengbanklife.main.merchant;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull up at the end of the shop list: the next page while there is one, else a toast.
 */
final class OddsLoadMoreListener implements PullToRefreshBase.OnRefreshListener {
	final CmbcOddsActivity2 activity;

	OddsLoadMoreListener(CmbcOddsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase v) {
		if (activity.counter < activity.totalPages) {
			activity.counter++;
			activity.loadShops();
		} else {
			Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
		}
		activity.pullList.onRefreshComplete();
	}
}
