/*
 * Backs NetworkQueryActivity2's filter lists with plain TextViews, one per string in items. Each
 * view is tagged with its own text, so click listeners compare view.getTag() to a label.
 * selectedPosition marks the one row drawn on white, with all others in light grey. The initial
 * value of -1 highlights no row.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.Tool.DensityUtil;

import java.util.ArrayList;

final class NetworkQueryFilterAdapter extends BaseAdapter
{
    final NetworkQueryActivity2 activity;
    private ArrayList items;
    private int selectedPosition;

    public NetworkQueryFilterAdapter(NetworkQueryActivity2 networkqueryactivity2, ArrayList arraylist)
    {
        super();
        selectedPosition = -1;
        activity = networkqueryactivity2;
        items = arraylist;
    }

    public final int getCount()
    {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    public final Object getItem(int i)
    {
        return null;
    }

    public final long getItemId(int i)
    {
        return 0L;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new TextView is built on every call and the passed view is ignored, so rows are not
        // recycled.
        TextView textview = new TextView(activity);
        textview.setPadding(DensityUtil.dpToPx(activity, 10F), DensityUtil.dpToPx(activity, 10F), DensityUtil.dpToPx(activity, 10F), DensityUtil.dpToPx(activity, 10F));
        textview.setTextSize(18F);
        textview.setTextColor(Color.rgb(41, 41, 41));
        // Items must be CharSequence values, such as Strings; this cast fails for any other type.
        textview.setText((CharSequence)items.get(i));
        textview.setTag(items.get(i));
        if(selectedPosition == i)
            textview.setBackgroundColor(Color.WHITE);
        else
            textview.setBackgroundColor(Color.rgb(240, 240, 240));
        return textview;
    }

    public final void setSelectedPosition(int i)
    {
        // The highlight changes only after the list redraws, as
        // NetworkQueryFilterModeClickListener forces with notifyDataSetInvalidated.
        selectedPosition = i;
    }
}
