/*
 * FrameLayout that builds its two children in code: a cropped thumbnail filling the cell and a
 * white, shadowed duration label pinned to the bottom right. Callers load the picture through
 * getImageView and set the label with setTextTime.
 */
package com.solnonia.usense.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One local video in the picker grid: a square thumbnail with the video's length at its bottom
 * right.
 */
public class SingleView extends FrameLayout {
	private final ImageView imageView;
	private final TextView textTime;

	public SingleView(Context context) {
		this(context, null);
	}

	public SingleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		textTime = new TextView(context);
		textTime.setTextColor(Color.WHITE);
		textTime.setShadowLayer(2, 1, 1, Color.BLACK);
		// Four dp of padding are converted to pixels with the screen density, so the label's
		// distance from the edges scales with the display.
		int pad = (int) (4 * getResources().getDisplayMetrics().density);
		textTime.setPadding(pad, pad, pad, pad);
		addView(textTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
	}

	/** As tall as it is wide. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec as the height spec gives the height the same mode and size. A
		// cell measured 200px wide in a grid is therefore also 200px tall.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setTextTime(String time) {
		textTime.setText(time);
	}
}
