package com.solnonia.usense.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solnonia.usense.view.MyGridView;

/**
 * GridView inside a scrolling page: shows every item, as MyGridView does.
 */
public class MMGridView extends MyGridView {

	public MMGridView(Context context) {
		super(context);
	}

	public MMGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
