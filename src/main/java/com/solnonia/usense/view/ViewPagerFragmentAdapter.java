package com.solnonia.usense.view;

import android.app.FragmentManager;

import com.solnonia.usense.fragment.FragmentPagerAdapter;

/**
 * Pager adapter over platform fragments for the profile pages' sub-tabs; the paging is FragmentPagerAdapter's.
 */
public abstract class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

	public ViewPagerFragmentAdapter(FragmentManager fm) {
		super(fm);
	}
}
