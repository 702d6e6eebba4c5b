/*
 * Feeds an expandable bill list from two lists on the owning activity. Each addList entry supplies
 * one group's header text, and the billList entry at the same index holds that group's BillRecord
 * list. A group expands into a column-header row followed by one row per record, with each fee
 * followed by a yuan unit. Child rows are recycled through a BillChildHolder kept as the view's
 * tag, while group rows are built fresh on each call. getGroupCount reads addList but the child
 * methods read billList, so both lists must have the same length and the same order.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.DensityUtil;
import com.calvanor.chinaminshengbanklife.model.BillRecord;

import java.util.ArrayList;

final class BillExpandableAdapter extends BaseExpandableListAdapter {
	final MyHomeBillDetilActivity activity;

	BillExpandableAdapter(MyHomeBillDetilActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// No child object is exposed; getChildView reads the records straight from
		// activity.billList.
		return null;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return 0L;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		BillChildHolder holder;
		if (convertView == null) {
			holder = new BillChildHolder(this);
			// The row is inflated with a null parent, so the layout params on the row's root are
			// not applied against the list.
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.items_myhomebill_exlist_child2, null);
			holder.nameView = ((TextView) convertView.findViewById(R.id.tv_time));
			holder.waterView = ((TextView) convertView.findViewById(R.id.tv_shui));
			holder.electricView = ((TextView) convertView.findViewById(R.id.tv_dian));
			holder.gasView = ((TextView) convertView.findViewById(R.id.tv_mei));
			// Storing the holder as the tag lets the else branch reuse these lookups when
			// convertView comes back recycled.
			convertView.setTag(holder);
		} else {
			holder = (BillChildHolder) convertView.getTag();
		}
		// the first child row is the column header
		if (childPosition == 0) {
			// The header branch overwrites all four views, so a recycled data row reused as the
			// header keeps no old amounts.
			holder.nameView.setText("月份");
			holder.waterView.setText("水费");
			holder.electricView.setText("电费");
			holder.gasView.setText("燃气费");
		}else {
			// Row childPosition shows entry childPosition - 1 because row 0 is the header. For
			// example, 3 entries give 4 rows, and row 1 shows entry 0.
			holder.nameView.setText(((BillRecord) ((ArrayList) this.activity.billList.get(groupPosition)).get(childPosition - 1)).getMonth());
			holder.waterView.setText(new StringBuilder(String.valueOf(((BillRecord) ((ArrayList) this.activity.billList.get(groupPosition)).get(childPosition - 1)).getWater())).append(" 元").toString());
			holder.electricView.setText(new StringBuilder(String.valueOf(((BillRecord) ((ArrayList) this.activity.billList.get(groupPosition)).get(childPosition - 1)).getElectricity())).append(" 元").toString());
			holder.gasView.setText(new StringBuilder(String.valueOf(((BillRecord) ((ArrayList) this.activity.billList.get(groupPosition)).get(childPosition - 1)).getGas())).append(" 元").toString());
		}
		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// A null billList or a null entry for this group gives no rows at all, not even the
		// header. Otherwise the count is the record count plus 1, so an empty record list still
		// shows the header row.
		if ((this.activity.billList == null)
				|| (this.activity.billList.get(groupPosition) == null)) {
			return 0;
		}
		return ((ArrayList) this.activity.billList.get(groupPosition)).size() + 1;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public final int getGroupCount() {
		// The group count comes from addList, not billList, and a null addList shows an empty
		// list.
		if (this.activity.addList == null) {
			return 0;
		}
		return this.activity.addList.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return 0L;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new TextView is built on every call and convertView is ignored, so group rows are
		// never recycled.
		TextView textView = new TextView(this.activity);
		// Each side gets 10 dp of padding, converted to pixels for the screen density by
		// DensityUtil.
		textView.setPadding(DensityUtil.dpToPx(this.activity, 10.0F),
				DensityUtil.dpToPx(this.activity, 10.0F),
				DensityUtil.dpToPx(this.activity, 10.0F),
				DensityUtil.dpToPx(this.activity, 10.0F));
		textView.setTextSize(18.0F);
		textView.setSingleLine(true);
		textView.setTextColor(Color.rgb(41, 41, 41));
		// The cast to CharSequence requires each addList entry to be a string or another
		// CharSequence.
		textView.setText((CharSequence) this.activity.addList.get(groupPosition));
		return textView;
	}

	@Override
	public final boolean hasStableIds() {
		// Ids are not stable, which matches the constant 0 that getGroupId and getChildId return.
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		// No child row can be selected.
		return false;
	}
}
