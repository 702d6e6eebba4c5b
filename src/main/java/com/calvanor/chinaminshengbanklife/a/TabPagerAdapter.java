package com.calvanor.chinaminshengbanklife.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the given fragments in list order. A null list makes getCount() throw.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {

	private List fragments = new ArrayList<Fragment>();
	
	public TabPagerAdapter(android.support.v4.app.FragmentManager fm, List fragments) {
		super(fm);
		// The constructor list replaces the initial empty list, and the adapter keeps using that
		// same list object.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment)fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
