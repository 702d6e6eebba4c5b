/*
 * Hosts the list and map fragments in one container and switches between them with two tabs. Both
 * fragments are added once in onCreate and after that are only shown or hidden, so each keeps its
 * state. Showing the list again calls its onHiddenChanged. The back icon finishes the activity.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;

public class KeHuActivity extends FragmentActivity implements View.OnClickListener{
	private TextView listTab,mapTab;
	private FragmentManager fragmentManager;
	private ImageView backIcon;
	/**
	 * Public fields, so code outside the activity can reach either fragment. Each onCreate creates
	 * both fragments anew.
	 */
	public KeHuMapFragment mapFragment;
	public KeHuListFragment listFragment;
	@Override
	public void onClick(View v) {
		// One listener serves both tabs and the back icon, so the view id decides the action.
		switch (v.getId()) {
		case R.id.tv_leibiao:
			// show the list fragment, hide the map fragment
			fragmentManager.beginTransaction().show(listFragment).hide(mapFragment).commit();
			listTab.setSelected(true);
			mapTab.setSelected(false);
			break;
		case R.id.tv_ditu:
			// show the map fragment, hide the list fragment
			fragmentManager.beginTransaction().show(mapFragment).hide(listFragment).commit();
			listTab.setSelected(false);
			mapTab.setSelected(true);
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kehuorder);
		mapFragment = new KeHuMapFragment();
		listFragment = new KeHuListFragment();
		listTab=(TextView) findViewById(R.id.tv_leibiao);
		fragmentManager = getSupportFragmentManager();
		mapTab=(TextView) findViewById(R.id.tv_ditu);
		backIcon=(ImageView) findViewById(R.id.iv_back);
		backIcon.setOnClickListener(this);
		listTab.setOnClickListener(this);
		mapTab.setOnClickListener(this);
		// The list tab starts selected because the transaction below leaves only the list fragment
		// visible.
		listTab.setSelected(true);
		mapTab.setSelected(false);
		// add both fragments; the map starts hidden
		fragmentManager.beginTransaction().add(R.id.kh_content, listFragment).add(R.id.kh_content, mapFragment).hide(mapFragment).commit();
	}
}
