// Stand-in for ConvenientBanner 1.x (small replacement): a ViewPager banner with a row of indicator dots centred at the bottom;
// turning moves to the next page (wrapping round) every given number of milliseconds until stopped.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
	public enum PageIndicatorAlign {
		CENTER_HORIZONTAL
	}

	public enum Transformer {
		DefaultTransformer
	}

	private final ViewPager viewPager;
	private final LinearLayout indicator;
	private int[] indicatorIds;
	private boolean manualPageable = true;
	private long turningTime;
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
			if (count > 1)
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
			postDelayed(this, turningTime);
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context) {
			@Override
			public boolean onTouchEvent(MotionEvent ev) {
				return manualPageable && super.onTouchEvent(ev);
			}

			@Override
			public boolean onInterceptTouchEvent(MotionEvent ev) {
				return manualPageable && super.onInterceptTouchEvent(ev);
			}
		};
		viewPager.setId(generateViewId());
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator();
			}
		});
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(CENTER_HORIZONTAL);
		params.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
		addView(indicator, params);
	}

	public ConvenientBanner setPages(CBViewHolderCreator<? extends CBPageAdapter.Holder<T>> holderCreator, List<T> datas) {
		viewPager.setAdapter(new CBPageAdapter<T>(holderCreator, datas));
		showIndicator();
		return this;
	}

	/** Drawables of a dot: [0] for the other pages, [1] for the current one. */
	public ConvenientBanner setPageIndicator(int[] pageIndicatorIds) {
		indicatorIds = pageIndicatorIds;
		showIndicator();
		return this;
	}

	/**
	 * The alignment is ignored and the dots stay centred at the bottom, unlike ConvenientBanner,
	 * which applies the given alignment.
	 */
	public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
		return this;
	}

	/**
	 * The transformer is ignored, so pages change with the pager's default slide.
	 */
	public ConvenientBanner setPageTransformer(Transformer transformer) {
		return this;
	}

	public void setManualPageable(boolean manualPageable) {
		this.manualPageable = manualPageable;
	}

	/**
	 * Touching the banner does not pause turning here, unlike ConvenientBanner, which stops on
	 * touch down and resumes on release.
	 */
	public ConvenientBanner startTurning(long autoTurningTime) {
		stopTurning();
		turningTime = autoTurningTime;
		postDelayed(turn, autoTurningTime);
		return this;
	}

	public void stopTurning() {
		removeCallbacks(turn);
	}

	private void showIndicator() {
		indicator.removeAllViews();
		int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		if (indicatorIds == null)
			return;
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(5, 0, 5, 0);
			dot.setImageResource(indicatorIds[i == viewPager.getCurrentItem() ? 1 : 0]);
			indicator.addView(dot);
		}
	}
}
