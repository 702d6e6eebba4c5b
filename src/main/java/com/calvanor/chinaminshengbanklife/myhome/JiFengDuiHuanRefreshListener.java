package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.i;

final class JiFengDuiHuanRefreshListener 	implements i {
	final JiFengDuiHuanActivity activity;
	
	JiFengDuiHuanRefreshListener(JiFengDuiHuanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void a() {
		// Loads another page only while statusFlag is at most counter, the total page count from
		// the last response.
		if (activity.statusFlag <= activity.counter) {
    		activity.statusFlag += 1;
    		activity.loadRecords();
    	} else {
			Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
    	}

    	activity.adapter.notifyDataSetChanged();
		activity.listView.n();
	}
}
