/*
 * Renders JiFengGuiZeActivity.rules, a list of string maps filled by JiFengGuiZeResponseListener,
 * as one multi-line text row per rule. The adapter keeps no copy of the list, so every call reads
 * the activity's current rules.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;

import java.util.HashMap;

final class JiFengGuiZeAdapter extends BaseAdapter {
	final  JiFengGuiZeActivity activity;
	 
	JiFengGuiZeAdapter(JiFengGuiZeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// A null rules list counts as empty; getItem and getView assume it is non-null.
		return (activity.rules == null) ? 0 : activity.rules.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.rules.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GuiZeViewHolder holder = null;
		// New rows inflate the layout once and store a GuiZeViewHolder in the tag; recycled rows
		// reuse it.
		if (view == null) {
			holder = new GuiZeViewHolder(this);
			view = LinearLayout.inflate(activity, R.layout.items_myhomebill_exlist_child, null);
			holder.textView = (TextView) view.findViewById(R.id.tv_time);
			view.setTag(holder);
		} else {
			holder = (GuiZeViewHolder) view.getTag();
		}
	 
		 // Keys must match those put by the response listener; a missing key concatenates as the
		 // text null.
		 holder.textView.setText("规则名称："+((HashMap) activity.rules.get(position)).get("rules_name")+"\n"+
				 "每消费1元可获得福豆："+((HashMap) activity.rules.get(position)).get("get_points")+"\n"+
				 "每笔消费赠送福豆上限："+((HashMap) activity.rules.get(position)).get("points_get_ceiling")+"个"+"\n"+
				 "福豆的有效期："+((HashMap) activity.rules.get(position)).get("points_validity_time")+"月");
		return view;
	}
}
