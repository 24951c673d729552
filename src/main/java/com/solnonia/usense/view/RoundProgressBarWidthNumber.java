/*
 * A ProgressBar whose onDraw replaces the platform drawing with a ring, a percent label and a
 * title. Progress and max come from ProgressBar itself. The colour and title setters only store a
 * value and ask for a redraw.
 */
package com.solnonia.usense.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.solnonia.usense.R;

/**
 * Ring progress bar with its number: the share (progress out of max, 100 by default) drawn as an
 * arc in the circle colour, the percent written in the middle and the title under it.
 */
public class RoundProgressBarWidthNumber extends ProgressBar {
	private int circleColor = Color.WHITE;
	private String circleTitle = "";
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundProgressBarWidthNumber(Context context) {
		this(context, null);
	}

	public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
		// The horizontal style together with setIndeterminate(false) gives a bar that keeps a
		// progress value instead of spinning.
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		setIndeterminate(false);
		setMax(100);
	}

	public void setCircleColor(int color) {
		circleColor = color;
		invalidate();
	}

	public void setCircleTitle(int resId) {
		circleTitle = getResources().getString(resId);
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		// The stroke is centred on the oval's edge, so insetting by half a stroke keeps the ring
		// inside the square. For example, size 140 gives a stroke of 10 and an oval from 5 to 135.
		float stroke = size / 14f;
		float left = (getWidth() - size) / 2f + stroke / 2;
		float top = (getHeight() - size) / 2f + stroke / 2;
		RectF oval = new RectF(left, top, left + size - stroke, top + size - stroke);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(stroke);
		mPaint.setColor(getResources().getColor(R.color.color_round_progress_bg));
		canvas.drawArc(oval, 0, 360, false, mPaint);
		mPaint.setColor(circleColor);
		// Progress above max is capped at a full ring, and a max of 0 draws no arc without
		// dividing. Progress 37 of 50 gives 0.74, an arc of 266.4 degrees and a "74%" label.
		float ratio = getMax() > 0 ? Math.min(1f, (float) getProgress() / getMax()) : 0f;
		canvas.drawArc(oval, -90, 360 * ratio, false, mPaint);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(size / 5f);
		// The percent keeps the circle colour set above; only the title switches to white.
		canvas.drawText(Math.round(ratio * 100) + "%", getWidth() / 2f, getHeight() / 2f, mPaint);
		mPaint.setColor(Color.WHITE);
		mPaint.setTextSize(size / 9f);
		canvas.drawText(circleTitle, getWidth() / 2f, getHeight() / 2f + size / 6f, mPaint);
	}
}
