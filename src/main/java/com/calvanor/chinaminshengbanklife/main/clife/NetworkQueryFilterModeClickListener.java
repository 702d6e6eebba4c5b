/*
 * Handles a tap in the first-level filter list. It highlights the tapped row in areaAdapter, opens
 * the filter panel with the area and sub-area lists, and fills the sub-area list for the chosen
 * mode. The distance entry sets filterMode 2 and offers four fixed radii. Any other tag sets
 * filterMode 1 and shows the district names, requesting them first if needed.
 * NetworkQueryAreaClickListener later reads filterMode to interpret the sub-item tap.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class NetworkQueryFilterModeClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final NetworkQueryActivity2 activity;

    NetworkQueryFilterModeClickListener(NetworkQueryActivity2 networkqueryactivity2)
    {
        activity = networkqueryactivity2;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.areaAdapter.setSelectedPosition(i);
        // Invalidating makes the list redraw, so the new selectedPosition shows as the white row.
        activity.areaAdapter.notifyDataSetInvalidated();
        activity.panelOne.setVisibility(View.VISIBLE);
        activity.panelTwo.setVisibility(View.GONE);
        activity.panelThree.setVisibility(View.VISIBLE);
        activity.categoryList.setVisibility(View.GONE);
        activity.areaList.setVisibility(View.VISIBLE);
        activity.subAreaList.setVisibility(View.VISIBLE);
        if(view.getTag().toString().equals("\u6309\u8DDD\u79BB\u7B5B\u9009"))
        {
            activity.filterMode = 2;
            String as[] = new String[4];
            as[0] = "\u4E0D\u9650";
            as[1] = "0.5km";
            as[2] = "3km";
            as[3] = "5km";
            ArrayList arraylist = new ArrayList();
            // These labels must match the tags NetworkQueryAreaClickListener checks, or a tap
            // there keeps the old distance.
            for(int k = 0; k < as.length; k++)
                arraylist.add(as[k]);

            activity.subAreaList.setAdapter(new NetworkQueryFilterAdapter(activity, arraylist));
            return;
        }
        activity.filterMode = 1;
        if(activity.areaNames != null && activity.areaNames.size() > 0)
        {
            activity.subAreaList.setAdapter(new NetworkQueryFilterAdapter(activity, activity.areaNames));
            return;
        } else
        {
            // With no districts and none loaded, this requests them; until then, the sub-list
            // keeps whatever adapter it had.
            if(!activity.areaLoaded)
                activity.loadAreaOptions();
            return;
        }
    }
}
