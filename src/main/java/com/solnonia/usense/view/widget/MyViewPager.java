package com.solnonia.usense.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solnonia.usense.view.AutoHeightViewPager;

/**
 * The pager under a tab strip on a scrolling page: as tall as its tallest page unless the layout
 * gives it an exact height.
 */
public class MyViewPager extends AutoHeightViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
