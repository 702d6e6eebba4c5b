/*
 * List adapter that draws one row per LocalService in FuWuActivity.items, showing the service name
 * and phone number, and reusing recycled rows through a FuWuViewHolder stored in each row's tag.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.LocalService;

final class FuWuAdapter extends BaseAdapter {

	final FuWuActivity activity;

	FuWuAdapter(FuWuActivity fuwuactivity) {
		activity = fuwuactivity;

	}

	public final int getCount() {
		// A null list counts as empty, so the list view draws no rows before data arrives.
		return activity.items == null ? 0 : activity.items.size();
	}

	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		FuWuViewHolder fuwuviewholder;
		// A fresh row is inflated only when the list view offers none to recycle; the holder
		// caches its two text views so later binds skip findViewById.
		if (view == null) {
			fuwuviewholder = new FuWuViewHolder(this);
			view = LinearLayout.inflate(activity, R.layout.items_fuwu, null);
			fuwuviewholder.nameView = (TextView) view.findViewById(R.id.tv_name);
			fuwuviewholder.cellView = (TextView) view.findViewById(R.id.tv_cell);
			view.setTag(fuwuviewholder);
		} else {
			fuwuviewholder = (FuWuViewHolder) view.getTag();
		}
		// The name comes from the date field and the phone from the category field, matching how
		// FuWuResponseListener fills LocalService.
		fuwuviewholder.nameView.setText(((LocalService) activity.items.get(i)).getName());
		fuwuviewholder.cellView.setText(((LocalService) activity.items.get(i)).getTel());
		return view;
	}

}
