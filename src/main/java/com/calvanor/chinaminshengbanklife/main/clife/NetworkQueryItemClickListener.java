package com.calvanor.chinaminshengbanklife.main.clife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
        // In result mode, the tapped row's id and name go back to the caller with RESULT_OK, and
        // this screen finishes.
        if(activity.resultMode)
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("wangdianID", (String)((HashMap)activity.items.get(i)).get("id"));
            bundle.putString("wangdian", (String)((HashMap)activity.items.get(i)).get("name"));
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        }
        // While the filter panel is open, a tap only closes it and resets both header tabs to
        // white.
        if(activity.panelThree.getVisibility() == View.VISIBLE)
        {
            activity.panelThree.setVisibility(View.GONE);
            activity.categoryLayout.setBackgroundColor(Color.WHITE);
            activity.areaLayout.setBackgroundColor(Color.WHITE);
            return;
        }
        Intent intent1 = new Intent(activity, DaoHangActivity3.class);
        // The row map itself is passed under "mbank".
        intent1.putExtra("mbank", (Serializable)activity.items.get(i));
        activity.startActivity(intent1);
    }
}
