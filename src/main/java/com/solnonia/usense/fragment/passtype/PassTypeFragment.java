package com.solnonia.usense.fragment.passtype;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.usense.R;

/**
 * One help page of the shot types (过度方式): the name and the description of the shot at that
 * index of the arrays pass_type_titles and pass_type_texts (0-2 the session report's groups,
 * 3-8 the six shot types of the day report).
 */
public class PassTypeFragment extends Fragment {
	private static final String INDEX = "index";

	public static PassTypeFragment newInstance(int index) {
		PassTypeFragment fragment = new PassTypeFragment();
		Bundle args = new Bundle();
		args.putInt(INDEX, index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_help_page, container, false);
		int index = getArguments().getInt(INDEX);
		((TextView) view.findViewById(R.id.tv_help_title)).setText(getResources().getStringArray(R.array.pass_type_titles)[index]);
		((TextView) view.findViewById(R.id.tv_help_text)).setText(getResources().getStringArray(R.array.pass_type_texts)[index]);
		return view;
	}
}
