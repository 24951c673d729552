package com.solnonia.usense.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView inside a ScrollView or a list row: by default it measures all its rows, so it shows
 * every item and does not scroll itself. setHeight(false) makes it a plain scrolling list again
 * (as in a dialog).
 */
public class MyListView extends ListView {
	private boolean fullHeight = true;

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeight(boolean fullHeight) {
		this.fullHeight = fullHeight;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (fullHeight) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
