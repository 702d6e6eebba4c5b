/*
 * Handles a pull at the list end in JiFengLiShiActivity: while statusFlag is below counter it
 * advances the page and requests the next page of the history chosen by type, otherwise it shows a
 * no-more-data toast.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class JiFengLiShiRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final JiFengLiShiActivity activity;
	
	JiFengLiShiRefreshListener(JiFengLiShiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh(PullToRefreshBase v) {
		if (activity.statusFlag < activity.counter) {
    		activity.statusFlag += 1;
    		// A type other than 1 or 2 still advances statusFlag but sends no request and notifies
    		// no adapter.
    		if ( activity.type == 1) {
    	    	activity.loadImportHistory();
    		} else if ( activity.type == 2) {
    	    	activity.loadLotteryHistory();
    		}
    	} else {
			Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
    	}
		
		if ( activity.type == 1) {
			activity.importAdapter.notifyDataSetChanged();
		} else if ( activity.type == 2) {
			activity.lotteryAdapter.notifyDataSetChanged();
		}
		activity.listView.onRefreshComplete();
	}
}
