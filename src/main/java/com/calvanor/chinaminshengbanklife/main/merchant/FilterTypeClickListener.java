/*
 * Reacts to a pick in the filter-type list: it highlights that row, shows panelThree with the area
 * and sub-area lists, and sets filterMode. Distance mode fills the sub-list at once with four
 * fixed distances. Area and community modes show the cached areas, or call loadAreas() when none
 * are held.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Switches the lower panel between filter modes. filterMode records the mode that
 * FilterItemClickListener applies on the next pick.
 */
final class FilterTypeClickListener implements AdapterView.OnItemClickListener {
	final CmbcOddsActivity2 activity;

	FilterTypeClickListener(CmbcOddsActivity2 cmbcoddsactivity2) {
		this.activity = cmbcoddsactivity2;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
	                              long id) {
		activity.communityAdapter.setSelectedPosition(position);
		// Invalidating forces every row to be rebuilt, so the new selected position is drawn in
		// white.
		activity.communityAdapter.notifyDataSetInvalidated();
		activity.panelOne.setVisibility(View.VISIBLE);
		activity.panelTwo.setVisibility(View.GONE);
		activity.panelThree.setVisibility(View.VISIBLE);
		activity.categoryList.setVisibility(View.GONE);
		activity.areaList.setVisibility(View.VISIBLE);
		activity.subAreaList.setVisibility(View.VISIBLE);

		if (view.getTag().toString().equals("按距离筛选")) {
			activity.filterMode = 3;
			String[] distances = { "不限", "0.5km", "3km", "5km" };
			ArrayList distancelist = new ArrayList();
			for (int i = 0; i < distances.length; i++) {
				distancelist.add(distances[i]);
			}
			activity.subAreaList.setAdapter(new SelectableTextAdapter(activity,
					distancelist));
			// Returning here skips the areas block below, so distance mode never calls
			// loadAreas().
			return;
		} else if (view.getTag().toString().equals("按小区筛选")) {
			activity.filterMode = 2;
		} else {
			activity.filterMode = 1;
		}

		if (activity.areas != null && activity.areas.size() > 0) {
			activity.subAreaList.setAdapter(new SelectableTextAdapter(activity,
					activity.areas));
		} else {
			// With areasLoaded set and no areas held, nothing is called and the sub-list keeps its
			// previous adapter.
			if (!activity.areasLoaded) {
				activity.loadAreas();
			}

		}
	}
}
