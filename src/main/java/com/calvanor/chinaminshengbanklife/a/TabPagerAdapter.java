package com.calvanor.chinaminshengbanklife.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.q;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the given fragments in list order. A null list makes b() throw.
 */
public final class TabPagerAdapter extends q {

	private List fragments = new ArrayList<Fragment>();
	
	public TabPagerAdapter(android.support.v4.app.l fm, List fragments) {
		super(fm);
		// The constructor list replaces the initial empty list, and the adapter keeps using that
		// same list object.
		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position) {
		return (Fragment)fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}

}
