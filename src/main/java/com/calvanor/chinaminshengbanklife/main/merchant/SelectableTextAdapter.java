/*
 * Builds single-line text rows for CmbcOddsActivity2's filter lists from a list of strings. A
 * fresh TextView is made on every getView call and tagged with its own text, which the click
 * listeners read back. The row at selectedPosition is white and the others light grey.
 * selectedPosition starts at -1, so no row is highlighted until setSelectedPosition is called and
 * the list redrawn.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.Tool.DensityUtil;

import java.util.ArrayList;

final class SelectableTextAdapter extends BaseAdapter {
	final CmbcOddsActivity2 activity;
	private ArrayList items;
	private int selectedPosition;

	public SelectableTextAdapter(CmbcOddsActivity2 cmbcoddsactivity2,
	                             ArrayList al) {
		super();

		this.selectedPosition = -1;
		this.activity = cmbcoddsactivity2;
		items = al;

	}

	public final void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int position) {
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
		tv.setSingleLine(true);
		tv.setTextColor(Color.rgb(41, 41, 41));
		// Items must be CharSequence, or this cast throws ClassCastException.
		tv.setText((CharSequence) items.get(i));
		tv.setBackgroundColor(Color.rgb(240, 240, 240));

		tv.setTag(items.get(i));
		if (selectedPosition == i)
			tv.setBackgroundColor(Color.WHITE);
		else
			tv.setBackgroundColor(Color.rgb(240, 240, 240));
		return tv;
	}
}
