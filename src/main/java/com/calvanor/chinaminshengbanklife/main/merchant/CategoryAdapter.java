package com.calvanor.chinaminshengbanklife.main.merchant;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.Tool.DensityUtil;
import com.calvanor.chinaminshengbanklife.model.Community;

import java.util.ArrayList;

/**
 * One grey, padded TextView per Community, showing its name. A new view is created on
 * every call, and oldView is never reused.
 */
final class CategoryAdapter extends BaseAdapter {
	final CmbcOddsActivity2 activity;
	private ArrayList items;

	public CategoryAdapter(CmbcOddsActivity2 cmbcoddsactivity2, ArrayList al) {
		super();
		this.activity = cmbcoddsactivity2;
		items = al;
	}

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * Returns null. Click handlers read the row's tag instead.
	 */
	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return 0L;
	}

	public final View getView(int i, View oldView, ViewGroup parent) {
		TextView tv = new TextView(activity);
		tv.setPadding(DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 10),
				DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 10));
		tv.setTextSize(18);
		tv.setTextColor(Color.rgb(41, 41, 41));
		tv.setText(((Community) items.get(i)).getName());
		tv.setBackgroundColor(Color.rgb(240, 240, 240));
		// The whole Community goes into the tag, and FilterItemClickListener casts it back in
		// mode 4.
		tv.setTag(items.get(i));
		return tv;
	}
}
