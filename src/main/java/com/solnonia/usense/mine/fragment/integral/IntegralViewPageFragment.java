/*
 * Builds one page of a pager. newInstance stores the page index in the argument bundle, and
 * onCreateView reads it back to pick one of four layouts for indices 0 to 3.
 */
package com.solnonia.usense.mine.fragment.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnonia.usense.R;
import com.solnonia.usense.fragment.BaseFragment;

/**
 *  显示ViewPage具体内容的Fragmnet
 * 
 */
public class IntegralViewPageFragment extends BaseFragment {

	private View view;

	public static IntegralViewPageFragment newInstance(int index) {
		IntegralViewPageFragment adatperFragment = new IntegralViewPageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		adatperFragment.setArguments(bundle);
		return adatperFragment;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This assumes the fragment was made by newInstance, because getArguments() returns null
		// when no bundle was set.
		switch (getArguments().getInt("index")) {
		case 0:
			view = inflater.inflate(R.layout.fragment_integral_1, null);
			break;

		case 1:
			view = inflater.inflate(R.layout.fragment_integral_2, null);
			break;

		case 2:
			view = inflater.inflate(R.layout.fragment_integral_3, null);
			break;

		case 3:
			view = inflater.inflate(R.layout.fragment_integral_4, null);
			break;

		// For an index outside 0–3 nothing is inflated, so a fresh instance returns a null view.
		default:
			break;
		}
		return view;
	}
}
