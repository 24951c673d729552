package com.solnonia.usense.view.widget.circleindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.solnonia.usense.R;

/**
 * A row of dots under a ViewPager, one per page; the dot of the page shown is filled in the theme
 * colour, the others are faint.
 */
public class CircleIndicator extends LinearLayout {

	private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			select(position);
		}
	};

	public CircleIndicator(Context context) {
		this(context, null);
	}

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	/** Binds to the pager, whose adapter must be set already: one dot per page. */
	public void setViewPager(ViewPager viewPager) {
		removeAllViews();
		int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			LayoutParams lp = new LayoutParams(size, size);
			lp.setMargins(size / 2, size / 2, size / 2, size / 2);
			addView(dot, lp);
		}
		viewPager.removeOnPageChangeListener(mPageListener);
		viewPager.addOnPageChangeListener(mPageListener);
		select(viewPager.getCurrentItem());
	}

	private void select(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(getResources().getColor(i == position ? R.color.color_body_theme : R.color.color_indicator_dot));
			getChildAt(i).setBackground(circle);
		}
	}
}
