package com.solnonia.usense.fragment.standard;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.usense.R;

/**
 * One help page of the classification standard (分类标准) of the day report: the levels, then how
 * each of the six skill scores is rated, from the arrays standard_titles and standard_texts.
 */
public class ClassificationStandardFragment extends Fragment {
	private static final String INDEX = "index";

	public static ClassificationStandardFragment newInstance(int index) {
		ClassificationStandardFragment fragment = new ClassificationStandardFragment();
		Bundle args = new Bundle();
		args.putInt(INDEX, index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_help_page, container, false);
		int index = getArguments().getInt(INDEX);
		((TextView) view.findViewById(R.id.tv_help_title)).setText(getResources().getStringArray(R.array.standard_titles)[index]);
		((TextView) view.findViewById(R.id.tv_help_text)).setText(getResources().getStringArray(R.array.standard_texts)[index]);
		return view;
	}
}
