/*
 * Applies the outlet category chosen in the category list. The row tag selects type 2 or 3 for two
 * known labels; anything else falls back to type 1, and the header text is updated to match. The
 * query then restarts from page 1 with an empty result list and a new adapter. The filter panel
 * closes, both tabs turn white, and loadNetworkPage runs.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class NetworkQueryTypeClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final NetworkQueryActivity2 activity;

    NetworkQueryTypeClickListener(NetworkQueryActivity2 networkqueryactivity2)
    {
        activity = networkqueryactivity2;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if(view.getTag().toString().equals("\u81EA\u52A9\u7F51\u70B9"))
        {
            activity.type = 2;
            activity.categoryText.setText("\u81EA\u52A9\u7F51\u70B9");
        } else
        if(view.getTag().toString().equals("\u5C0F\u533A\u7F51\u70B9"))
        {
            activity.type = 3;
            activity.categoryText.setText("\u5C0F\u533A\u7F51\u70B9");
        } else
        {
            activity.type = 1;
            activity.categoryText.setText("\u94F6\u884C\u7F51\u70B9");
        }
        // Page 1 with a fresh list keeps rows from the previous category out of the new results.
        activity.statusFlag = 1;
        activity.resetListState();
        activity.items = new ArrayList();
        activity.adapter = new NetworkQueryResultAdapter(activity, activity.items);
        activity.pullListView.setAdapter(activity.adapter);
        activity.panelThree.setVisibility(View.GONE);
        activity.categoryLayout.setBackgroundColor(Color.WHITE);
        activity.areaLayout.setBackgroundColor(Color.WHITE);
        activity.loadNetworkPage();
    }
}
