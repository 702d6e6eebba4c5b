/*
 * Handles the click that leaves the ad screen. It opens MainActivity, forwards the fragment's ad
 * list under the "adlist" extra, and then finishes the hosting activity.
 */
package com.calvanor.chinaminshengbanklife.adlist;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.main.MainActivity;

final class AdListClickListener implements View.OnClickListener {

	final AdListFragment fragment;

	AdListClickListener(AdListFragment adlistfragment) {
		fragment = adlistfragment;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
		intent.putExtra("adlist", fragment.adList);
		fragment.startActivity(intent);
		// Finishing after the start means Back from MainActivity does not return to the ad screen.
		fragment.getActivity().finish();
	}

}
