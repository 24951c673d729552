package com.solnonia.usense.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solnonia.usense.R;

/**
 * Ring progress: a full faint ring with an arc over it from the top, clockwise, for the current
 * count out of the maximum count.
 */
public class RoundProgress extends View {
	private float maxCount = 100;
	private float currentCount;
	protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundProgress(Context context) {
		this(context, null);
	}

	public RoundProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
		invalidate();
	}

	/** Counts above the maximum draw a full ring. */
	public void setCurrentCount(float currentCount) {
		this.currentCount = currentCount;
		invalidate();
	}

	public float getMaxCount() {
		return maxCount;
	}

	public float getCurrentCount() {
		return currentCount;
	}

	/** Share of the ring drawn, 0 to 1 (0 while the maximum is not above 0). */
	public float getRatio() {
		return maxCount > 0 ? Math.max(0f, Math.min(1f, currentCount / maxCount)) : 0f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 12f;
		float left = (getWidth() - size) / 2f + stroke / 2;
		float top = (getHeight() - size) / 2f + stroke / 2;
		RectF oval = new RectF(left, top, left + size - stroke, top + size - stroke);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(stroke);
		mPaint.setColor(getResources().getColor(R.color.color_round_progress_bg));
		canvas.drawArc(oval, 0, 360, false, mPaint);
		mPaint.setColor(getResources().getColor(R.color.color_body_theme));
		canvas.drawArc(oval, -90, 360 * getRatio(), false, mPaint);
	}
}
