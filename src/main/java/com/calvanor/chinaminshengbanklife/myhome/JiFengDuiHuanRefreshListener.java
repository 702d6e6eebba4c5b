package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class JiFengDuiHuanRefreshListener 	implements PullToRefreshBase.OnRefreshListener {
	final JiFengDuiHuanActivity activity;
	
	JiFengDuiHuanRefreshListener(JiFengDuiHuanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh(PullToRefreshBase v) {
		// Loads another page only while statusFlag is below counter, the total page count from
		// the last response.
		if (activity.statusFlag < activity.counter) {
    		activity.statusFlag += 1;
    		activity.loadRecords();
    	} else {
			Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
    	}

    	activity.adapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
	}
}
