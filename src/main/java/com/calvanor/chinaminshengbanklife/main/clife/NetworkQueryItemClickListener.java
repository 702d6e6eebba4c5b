package com.calvanor.chinaminshengbanklife.main.clife;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.HashMap;

final class NetworkQueryItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final NetworkQueryActivity2 activity;

    NetworkQueryItemClickListener(NetworkQueryActivity2 networkqueryactivity2)
    {
        activity = networkqueryactivity2;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // In result mode, the tapped row's id and name go back to the caller with RESULT_OK (-1),
        // and this screen finishes.
        if(activity.resultMode)
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("wangdianID", (String)((HashMap)activity.items.get(i)).get("id"));
            bundle.putString("wangdian", (String)((HashMap)activity.items.get(i)).get("name"));
            intent.putExtras(bundle);
            activity.setResult(-1, intent);
            activity.finish();
            return;
        }
        // While the filter panel is open (0 is VISIBLE), a tap only closes it and resets both
        // header tabs to white.
        if(activity.panelThree.getVisibility() == 0)
        {
            activity.panelThree.setVisibility(8);
            activity.categoryLayout.setBackgroundColor(-1);
            activity.areaLayout.setBackgroundColor(-1);
            return;
        }
        Intent intent1 = new Intent(activity, DaoHangActivity3.class);
        // The row map itself is passed under "mbank".
        intent1.putExtra("mbank", (Serializable)activity.items.get(i));
        activity.startActivity(intent1);
    }
}
