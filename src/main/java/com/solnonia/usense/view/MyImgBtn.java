/*
 * ImageView that draws its image first and then writes white text centred over it, sized to the
 * view.
 */
package com.solnonia.usense.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image with a short text written over its middle (a level or a pound value on its badge).
 */
public class MyImgBtn extends ImageView {
	private String text = "";
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyImgBtn(Context context) {
		this(context, null);
	}

	public MyImgBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.WHITE);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setText(String text) {
		// Null becomes empty so onDraw always has a string to draw, and invalidate redraws with
		// the new text.
		this.text = text == null ? "" : text;
		invalidate();
	}

	public String getText() {
		return text;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Text size follows the shorter side, so a 100×80 view gets 32px text.
		mPaint.setTextSize(Math.min(getWidth(), getHeight()) / 2.5f);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Subtracting half of ascent plus descent moves the baseline so the glyphs are centred
		// vertically, rather than resting on the middle line.
		canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mPaint);
	}
}
