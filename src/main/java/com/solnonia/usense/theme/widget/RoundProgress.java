package com.solnonia.usense.theme.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The ring progress of the sensor loading and update screens, with the percent done written in
 * its middle.
 */
public class RoundProgress extends com.solnonia.usense.view.RoundProgress {

	public RoundProgress(Context context) {
		this(context, null);
	}

	public RoundProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.WHITE);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(Math.min(getWidth(), getHeight()) / 5f);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		canvas.drawText(Math.round(getRatio() * 100) + "%", getWidth() / 2f,
				getHeight() / 2f - (fm.ascent + fm.descent) / 2, mPaint);
	}
}
