/*
 * Shows the first quick-start step by inflating the shared page layout and filling its heading and
 * text from the step-1 strings.
 */
package com.solnonia.usense.mine.fragment.quickstart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.fragment.BaseFragment;

/**
 * Page 1 of the quick-start guide (QuickStartActivity): the step's heading and its text.
 */
public class QuickFragment1 extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with false gives the root its layout params without attaching it;
        // the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_quick_start, container, false);
        ((TextView) view.findViewById(R.id.tv_quick_start_title)).setText(R.string.str_quick_start_title_1);
        ((TextView) view.findViewById(R.id.tv_quick_start_text)).setText(R.string.str_quick_start_text_1);
        return view;
    }
}
