/*
 * A fragment for the user's points. It inflates the points layout and wires four rows to open
 * point history, the redeem screen, the rules screen and the redemption-history order list. It
 * also requests the point total whenever the fragment becomes visible. refreshOnShow links
 * onActivityResult and onHiddenChanged: after a result that already reloads points, the next
 * showing of the fragment skips its own load.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseFragment;
import com.calvanor.chinaminshengbanklife.main.MainActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.HashMap;

public class MyJiFenActivity extends BaseFragment implements OnClickListener {
	
	private LinearLayout jiFenLiShiLayout;
	private LinearLayout duiHuanLayout;
	private LinearLayout guiZeLayout;
	private LinearLayout dhLsLayout;
	Activity activity;
	
	private ImageView backImage;
	TextView pointsView;
	
	private Intent intent;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		
		case R.id.ll_jifen_lishi:
			intent=new Intent(getActivity(),JiFengLiShiActivity.class);
			// Type 1 makes JiFengLiShiActivity load point history; type 2 would load lottery
			// history.
			intent.putExtra("type", 1);
			this.startActivity(intent);
			break;
		case R.id.ll_jifen_duihuan:
			// Started for a result with request code 212, which onActivityResult checks on return.
			this.startActivityForResult(new Intent(getActivity(),JiFengDuiHuanActivity.class),212);
			break;
		case R.id.ll_jifen_guize:
			intent=new Intent(getActivity(),JiFengGuiZeActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_jifen_dhls:
			intent=new Intent(getActivity(),MyOrdersDetil.class);
			// Type 7 makes MyOrdersDetil request the dh_list action of the userother flow instead
			// of an order list.
			intent.putExtra("type", 7);
			startActivity(intent);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.myjifeng, container,
				false);
		activity=getActivity();
		backImage = (ImageView) mainView.findViewById(R.id.iv_back);
		backImage.setVisibility(View.INVISIBLE);
		titleView=(TextView) mainView.findViewById(R.id.tv_title);
    	titleView.setText(getResources().getString(R.string.mypoints));
		jiFenLiShiLayout=(LinearLayout) mainView.findViewById(R.id.ll_jifen_lishi);
		jiFenLiShiLayout.setOnClickListener(this);
		
		duiHuanLayout=(LinearLayout) mainView.findViewById(R.id.ll_jifen_duihuan);
		duiHuanLayout.setOnClickListener(this);
		guiZeLayout=(LinearLayout) mainView.findViewById(R.id.ll_jifen_guize);
		guiZeLayout.setOnClickListener(this);
		
		dhLsLayout=(LinearLayout) mainView.findViewById(R.id.ll_jifen_dhls);
		dhLsLayout.setOnClickListener(this);
		
		pointsView=(TextView) mainView.findViewById(R.id.tv_jf);
		
		return mainView;
	}

	private boolean refreshOnShow = true;
	
	/**
	 * Requests the total points for AppConfig.token; the reply goes to a PointsResponseListener
	 * built with this fragment.
	 */
	private void loadPoints() {
		HashMap<String, String> params;
		params = new HashMap<String, String>();
		params.put("flow", "userother");
		params.put("ac", "get_total_points");

		params.put("token", AppConfig.token);
		this.showLoading();
		PointsResponseListener responseListener = new PointsResponseListener(this);
		this.sendRequest(new ApiCall(
				"https://www.portal.example/api/index.php",
				params, "23", 10, null, null),
				responseListener);
	
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Loads only when the fragment is being shown and the load is not suppressed; the flag is
		// then reset, so one suppression covers a single call.
		if (!hidden && refreshOnShow) {
			this.loadPoints();
		}
		refreshOnShow = true;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MainActivity ma = (MainActivity) activity;
		if ((requestCode == 93) || (requestCode == 212)) {
			 
			// Any token other than a single space selects the cart tab and reloads points
			// directly; otherwise the main tab is selected and nothing loads.
			if (!AppConfig.token.equals(" ")) {

				// Cleared before the tab switch, so the next onHiddenChanged that shows this
				// fragment does not repeat the loadPoints call made below.
				this.refreshOnShow = false;
 
				ma.selectBuyCarTab();
				 
				this.loadPoints();
			} else {
				ma.selectMainTab();
			}
		}
	}
	
}
