/*
 * Shows point-history rows from a list of string maps with rules_name, points and addtime, one
 * text row per entry. Unlike JiFengGuiZeAdapter it keeps its own reference to the list passed in,
 * so rows come from whatever is added to that same list before notifyDataSetChanged.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

final class JiFengLiShiAdapter extends BaseAdapter {
	final JiFengLiShiActivity activity;
	
	private ArrayList items; 
 
	
	public JiFengLiShiAdapter(JiFengLiShiActivity activity, ArrayList items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		LiShiViewHolder holder = null;
		if (view == null) {
			holder = new LiShiViewHolder(this);
			view = LinearLayout.inflate(activity, R.layout.items_myhomebill_exlist_child, null);
			holder.textView = (TextView) view.findViewById(R.id.tv_time);
			view.setTag(holder);
		} else {
			holder = (LiShiViewHolder) view.getTag();
		}
 
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		// addtime holds seconds; appending "000" turns it into milliseconds, e.g. "120" becomes
		// 120000. A non-numeric value makes Long.parseLong throw NumberFormatException.
		cal.setTimeInMillis(Long.parseLong(((HashMap) items.get(position)).get("addtime") +"000"));
		
		 holder.textView.setText("规则名称："+((HashMap) items.get(position)).get("rules_name")+"\n"+
				 "获得福豆："+((HashMap) items.get(position)).get("points")+"\n"+
				 "添加时间："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime()));
		return view;
	}
}
