/*
 * Renders NetworkQueryActivity2's outlet list from maps in items, reusing rows through a
 * ListItemHolder kept as the view tag. Name and address are always set. In normal mode, the type
 * label is shown, and in mode 1 so is the jl distance, converted from metres to kilometres. In
 * resultMode, the right arrow is hidden instead, and the type and distance views are left as laid
 * out.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;

import java.util.ArrayList;
import java.util.HashMap;

final class NetworkQueryResultAdapter extends BaseAdapter
{
    final NetworkQueryActivity2 activity;
    private ArrayList items;

    public NetworkQueryResultAdapter(NetworkQueryActivity2 networkqueryactivity2, ArrayList arraylist)
    {
        super();
        activity = networkqueryactivity2;
        items = arraylist;
    }

    public final int getCount()
    {
        // A null list counts as empty.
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
        ListItemHolder listitemholder;
        // A new row inflates items_kehumap and caches its four text views in the holder; a
        // recycled row gets them back from its tag.
        if(view == null)
        {
            listitemholder = new ListItemHolder(this);
            view = LayoutInflater.from(activity).inflate(R.layout.items_kehumap, null);
            listitemholder.titleView = (TextView)view.findViewById(R.id.tv_name);
            listitemholder.addressView = (TextView)view.findViewById(R.id.tv_add);
            listitemholder.distanceView = (TextView)view.findViewById(R.id.tv_jl);
            listitemholder.typeView = (TextView)view.findViewById(R.id.tv_banktype);
            view.setTag(listitemholder);
        } else
        {
            listitemholder = (ListItemHolder)view.getTag();
        }
        listitemholder.titleView.setText((CharSequence)((HashMap)items.get(i)).get("name"));
        listitemholder.addressView.setText((CharSequence)((HashMap)items.get(i)).get("address"));
        if(!activity.resultMode)
        {
            listitemholder.typeView.setVisibility(View.VISIBLE);
            if(activity.mode == 1)
            {
                listitemholder.distanceView.setVisibility(View.VISIBLE);
                // jl holds metres as a string; for example, "1234" becomes 1.234 km.
                Float distance = Float.valueOf(Float.valueOf((String)((HashMap)items.get(i)).get("jl")).floatValue() / 1000F);
                // A zero distance shows no text.
                if(distance.floatValue() != 0.0F)
                {
                    // distance in km, cut to at most two decimals
                    String text = distance.toString();
                    // Cuts three characters past the decimal point; for example, "1.234" becomes
                    // "1.23", and "2.5" stays "2.5" because of the length bound.
                    String kmText = text.substring(0, Math.min(text.length(), 3 + text.indexOf(".")));
                    listitemholder.distanceView.setText((new StringBuilder(String.valueOf(kmText))).append("km").toString());
                } else
                {
                    listitemholder.distanceView.setText("");
                }
            }
            listitemholder.typeView.setText((CharSequence)((HashMap)items.get(i)).get("type"));
            return view;
        } else
        {
            // Result mode only hides the arrow ImageView and leaves the type and distance views
            // unchanged.
            listitemholder.iconView = (ImageView)view.findViewById(R.id.arrowRight);
            listitemholder.iconView.setVisibility(View.GONE);
            return view;
        }
    }
}
