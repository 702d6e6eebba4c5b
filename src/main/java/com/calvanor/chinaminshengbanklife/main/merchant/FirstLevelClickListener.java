/*
 * Applies a category pick. The "全部" (all) entry clears type so no category filter applies, and any
 * other tag becomes both type and the label text. It then resets paging and the merchant list,
 * hides panelThree, whitens both header tabs and calls loadShops().
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class FirstLevelClickListener implements AdapterView.OnItemClickListener {
	final CmbcOddsActivity2 activity;

	FirstLevelClickListener(CmbcOddsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
	                              long id) {
		if (view.getTag().toString().equals("全部")) {
			activity.categoryLabel.setText("全部");
			activity.type = null;
		} else {
			activity.type = view.getTag().toString();
			activity.categoryLabel.setText(activity.type);
		}

		activity.counter = 1;
		activity.resetListState();
		activity.shops = new ArrayList<>();
		activity.adapter = new MerchantAdapter(activity, activity.shops);
		activity.pullList.setAdapter(activity.adapter);
		activity.panelThree.setVisibility(View.GONE);
		activity.categoryLayout.setBackgroundColor(Color.WHITE);
		activity.areaLayout.setBackgroundColor(Color.WHITE);
		activity.loadShops();
	}
}
