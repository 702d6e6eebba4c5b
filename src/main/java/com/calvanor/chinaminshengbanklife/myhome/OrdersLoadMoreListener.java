package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class OrdersLoadMoreListener implements PullToRefreshBase.OnRefreshListener {
	final MyOrdersDetil activity;

	OrdersLoadMoreListener(MyOrdersDetil activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase v) {
		// Advances statusFlag and loads more while statusFlag < counter; beyond that it shows a
		// toast.
		if (this.activity.statusFlag < this.activity.counter) {
			this.activity.statusFlag = (1 + this.activity.statusFlag);
			this.activity.loadData();
		}else {
			Toast.makeText(this.activity, "没有更多数据",Toast.LENGTH_SHORT).show();
		}
		// listView.onRefreshComplete() runs on both paths.
		this.activity.listView.onRefreshComplete();
	}
}
