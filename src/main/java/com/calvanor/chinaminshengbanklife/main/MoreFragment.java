package com.calvanor.chinaminshengbanklife.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;

/**
 * The More tab. It needs no login; its row opens the feedback screen.
 */
public final class MoreFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_more, container, false);
		// A tab page of MainActivity, so it has no back arrow of its own.
		((ImageView) view.findViewById(R.id.iv_back)).setVisibility(View.INVISIBLE);
		((TextView) view.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.more));
		((LinearLayout) view.findViewById(R.id.ll_suggest)).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_suggest) {
			startActivity(new Intent(getActivity(), PutMyThinkActivity.class));
		}
	}
}
