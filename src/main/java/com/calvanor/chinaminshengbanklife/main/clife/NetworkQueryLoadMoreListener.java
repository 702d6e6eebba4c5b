/*
 * Pull-to-refresh handler that loads the next page. While the current page statusFlag is below the
 * total page count counter, it advances statusFlag and calls loadNetworkPage; otherwise it shows a
 * toast.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.widget.Toast;

final class NetworkQueryLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
{
    final NetworkQueryActivity2 activity;

    NetworkQueryLoadMoreListener(NetworkQueryActivity2 networkqueryactivity2)
    {
        activity = networkqueryactivity2;
    }

    public final void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase v)
    {
        if(activity.statusFlag < activity.counter)
        {
            activity.statusFlag = 1 + activity.statusFlag;
            activity.loadNetworkPage();
        } else
        {
            Toast.makeText(activity, "\u6CA1\u6709\u66F4\u591A\u6570\u636E", Toast.LENGTH_SHORT).show();
        }
        // The spinner is stopped in both branches.
        activity.pullListView.onRefreshComplete();
    }
}
