/*
 * Turns a pick in the filter sub-list into new search state on CmbcOddsActivity2 and reloads
 * merchants. Each searching branch first resets counter to 1, calls resetListState() and binds a
 * fresh empty shops list and MerchantAdapter to pullList, so earlier results are not mixed in. It
 * then sets area or lat/lng plus distance, hides panelThree, whitens both header tabs and calls
 * loadShops(). Mode 2 only fetches communities.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.Community;

import java.util.ArrayList;

/**
 * Applies a pick from the sub-list according to activity.filterMode: 1 area, 2 community, 3
 * distance, 4 an entry inside a community or the way back.
 */
final class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final CmbcOddsActivity2 activity;

	FilterItemClickListener(CmbcOddsActivity2 cmbcoddsactivity2) {
		this.activity = cmbcoddsactivity2;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
	                              long id) {
		if (activity.filterMode == 1) {
			activity.counter = 1;
			activity.resetListState();
			activity.shops = new ArrayList<>();
			activity.adapter = new MerchantAdapter(activity, activity.shops);
			activity.pullList.setAdapter(activity.adapter);
			activity.lat = null;
			activity.lng = null;
			activity.area = view.getTag().toString();
			// Area search has no distance cap: Integer.MAX_VALUE becomes the string "2147483647".
			// Clearing lat and lng leaves the area as the only location filter.
			activity.distance = Integer.MAX_VALUE + "";
			activity.areaLabel.setText(activity.area);
			activity.panelThree.setVisibility(View.GONE);
			activity.categoryLayout.setBackgroundColor(Color.WHITE);
			activity.areaLayout.setBackgroundColor(Color.WHITE);
			activity.loadShops();
		} else if (activity.filterMode == 2) {
			// The tapped area name is passed to loadCommunities. No merchant search runs in this
			// mode.
			activity.loadCommunities(view.getTag().toString());
		} else if (activity.filterMode == 3) {
			activity.counter = 1;
			activity.resetListState();
			activity.shops = new ArrayList<>();
			activity.adapter = new MerchantAdapter(activity, activity.shops);
			activity.pullList.setAdapter(activity.adapter);
			activity.lat = AppConfig.latitude;
			activity.lng = AppConfig.longitude;
			activity.area = null;
			// Distance picks search around the device position held in AppConfig. Example: "3km"
			// sets distance "3000" metres and shows "3km" in areaLabel. "不限" (no limit) uses the
			// maximum int and leaves areaLabel unchanged.
			if (view.getTag().toString().equals("不限")) {
				activity.distance = Integer.MAX_VALUE + "";
			} else if (view.getTag().toString().equals("0.5km")) {
				activity.distance = "500";
				activity.areaLabel.setText("0.5km");
			} else if (view.getTag().toString().equals("3km")) {
				activity.areaLabel.setText("3km");
				activity.distance = "3000";
			} else if (view.getTag().toString().equals("5km")) {
				activity.areaLabel.setText("5km");
				activity.distance = "5000";
			}
			activity.panelThree.setVisibility(View.GONE);
			activity.categoryLayout.setBackgroundColor(Color.WHITE);
			activity.areaLayout.setBackgroundColor(Color.WHITE);
			activity.loadShops();
		} else if (activity.filterMode == 4) {
			// Entries in this mode carry a Community tag.
			Community community = (Community) view.getTag();
			if (community.getName().equals("返回上一级")) {
				// The back entry restores mode 2 and reuses the cached areas list, calling
				// loadAreas() only when that list is null or empty.
				activity.filterMode = 2;
				if (activity.areas != null && activity.areas.size() > 0) {
					activity.subAreaList.setAdapter(new SelectableTextAdapter(
							activity, activity.areas));
				} else {
					activity.loadAreas();
				}
			} else {
				activity.counter = 1;
				activity.resetListState();
				activity.shops = new ArrayList<>();
				activity.adapter = new MerchantAdapter(activity, activity.shops);
				activity.pullList.setAdapter(activity.adapter);
				// A community pick searches around that community's own coordinates with no
				// distance cap, and shows its name in areaLabel.
				activity.lat = community.getLatitude();
				activity.lng = community.getLongitude();
				activity.area = null;
				activity.distance = Integer.MAX_VALUE + "";
				activity.areaLabel.setText(community.getName());
				activity.panelThree.setVisibility(View.GONE);
				activity.categoryLayout.setBackgroundColor(Color.WHITE);
				activity.areaLayout.setBackgroundColor(Color.WHITE);
				activity.loadShops();
			}
		}
	}
}
