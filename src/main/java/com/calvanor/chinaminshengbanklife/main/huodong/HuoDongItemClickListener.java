/*
 * Opens HuoDongDealitActivity for the tapped row of HuoDonglistActivity2, passing the row's item
 * and the list's type as extras.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class HuoDongItemClickListener implements AdapterView.OnItemClickListener {

	final HuoDonglistActivity2 activity;

	HuoDongItemClickListener(HuoDonglistActivity2 huodonglistactivity2) {
		
		activity = huodonglistactivity2;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {

		Intent intent = new Intent(activity,
				HuoDongDealitActivity.class);
		// The item is cast to Serializable to travel in the Intent; an item that does not
		// implement it throws ClassCastException here.
		intent.putExtra("aForecast",
				(Serializable) activity.items.get(i));
		intent.putExtra("type", activity.type);
		activity.startActivity(intent);
	}
}
