/*
 * Pull-to-refresh handler for HuoDonglistActivity2 that fetches the next page through loadList
 * while statusFlag is below counter.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class HuoDongLoadMoreListener implements PullToRefreshBase.OnRefreshListener {
	final HuoDonglistActivity2 activity;
	
	HuoDongLoadMoreListener(HuoDonglistActivity2 huodonglistactivity2) {
		activity = huodonglistactivity2;
	}

	public final void onRefresh(PullToRefreshBase v) {
		// With counter 3, statusFlag 2 loads page 3 and statusFlag 3 shows the no-more toast.
		if (activity.statusFlag < activity.counter) {
			activity.statusFlag = 1 + activity.statusFlag;
			activity.loadList();
		} else {
			Toast.makeText(activity, "没有更多数据",
					Toast.LENGTH_SHORT).show();
		}
		// Completion is signalled on both paths as soon as loadList returns, so the pull indicator
		// does not wait for the response.
		activity.adapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
	}
}
