/*
 * Shows the fragment_4 layout and forwards the "adlist" extra from its activity's intent to
 * MainActivity when the tvInNew text is clicked.
 */
package com.calvanor.chinaminshengbanklife.adlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;

import java.util.ArrayList;

public final class AdListFragment extends Fragment {
	ArrayList adList;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((TextView) getView().findViewById(R.id.tvInNew))
				.setOnClickListener(new AdListClickListener(this));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Read here, before onActivityCreated wires the click listener, so adList is set before
		// any click can forward it; getExtras() is null when the intent has no extras, and this
		// line then throws.
		adList = (ArrayList) getActivity()
				.getIntent().getExtras().get("adlist");
		return inflater.inflate(R.layout.fragment_4, container, false);
	}
}
