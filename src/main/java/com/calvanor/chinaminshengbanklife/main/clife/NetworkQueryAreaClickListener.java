/*
 * Handles taps in NetworkQueryActivity2's second-level filter list. In area mode, the tapped
 * district or whole-city entry narrows the query and clears the coordinates. In distance mode, the
 * stored device position is used and the tapped radius sets the distance in metres. Both branches
 * reset paging to page 1 and give pullListView a fresh empty list with a new adapter. They also
 * close the filter panel and whiten both header tabs, then call loadNetworkPage, so results start
 * from an empty list.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.ArrayList;

final class NetworkQueryAreaClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final NetworkQueryActivity2 activity;

    NetworkQueryAreaClickListener(NetworkQueryActivity2 networkqueryactivity2)
    {
        activity = networkqueryactivity2;
    }

    /**
     * Applies the second-level choice for whichever filter is open. filterMode values other
     * than 1 and 2 are ignored.
     */
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if(activity.filterMode == 1)
        {
            // Row tags are the item texts set by NetworkQueryFilterAdapter, so this compares
            // against the displayed label.
            if(view.getTag().toString().equals("\u5168\u5E02"))
            {
                // The whole-city entry stores null as the area rather than its label.
                activity.areaName = null;
                activity.areaText.setText("\u5168\u5E02");
            } else
            {
                activity.areaName = view.getTag().toString();
                activity.areaText.setText(activity.areaName);
            }
            activity.statusFlag = 1;
            activity.resetListState();
            activity.latitude = null;
            activity.longitude = null;
            // Area mode sets the distance to the largest int, the string "2147483647".
            activity.distance = String.valueOf(Integer.MAX_VALUE);
            // Mode 2 is area search; NetworkQueryResultAdapter and NetworkQueryResponseListener
            // handle the jl distance only when mode is 1.
            activity.mode = 2;
            // A new list, not a cleared one, is made, and the adapter is rebuilt on it so that
            // appended responses reach this adapter.
            activity.items = new ArrayList();
            activity.adapter = new NetworkQueryResultAdapter(activity, activity.items);
            activity.pullListView.setAdapter(activity.adapter);
            activity.panelThree.setVisibility(View.GONE);
            activity.categoryLayout.setBackgroundColor(Color.WHITE);
            activity.areaLayout.setBackgroundColor(Color.WHITE);
            activity.loadNetworkPage();
        } else
        if(activity.filterMode == 2)
        {
            activity.statusFlag = 1;
            activity.resetListState();
            // Distance mode searches around the stored device position and drops any chosen
            // district.
            activity.latitude = AppConfig.latitude;
            activity.longitude = AppConfig.longitude;
            activity.areaName = null;
            activity.mode = 1;
            if(view.getTag().toString().equals("\u4E0D\u9650"))
            {
                // A tag matching none of the four keeps the previous distance.
                activity.distance = String.valueOf(Integer.MAX_VALUE);
                activity.areaText.setText("\u4E0D\u9650");
            } else
            if(view.getTag().toString().equals("0.5km"))
            {
                // Distances are strings in metres; for example, 0.5km becomes "500" and 5km
                // becomes "5000".
                activity.distance = "500";
                activity.areaText.setText("0.5km");
            } else
            if(view.getTag().toString().equals("3km"))
            {
                activity.areaText.setText("3km");
                activity.distance = "3000";
            } else
            if(view.getTag().toString().equals("5km"))
            {
                activity.areaText.setText("5km");
                activity.distance = "5000";
            }
            activity.items = new ArrayList();
            activity.adapter = new NetworkQueryResultAdapter(activity, activity.items);
            activity.pullListView.setAdapter(activity.adapter);
            activity.panelThree.setVisibility(View.GONE);
            activity.categoryLayout.setBackgroundColor(Color.WHITE);
            activity.areaLayout.setBackgroundColor(Color.WHITE);
            activity.loadNetworkPage();
            return;
        }
    }
}
