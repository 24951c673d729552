/*
 * Mirrors the left mask: draws a white stroked quarter arc in the upper right of the screen and a
 * text label near its lower end. Positions come from the Activity's display metrics. The label's
 * string resource must be set through setContent before the first draw.
 */
package com.solnonia.usense.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

public class MaskRightView extends View {
	Paint mPaint, mPaintText;
	Activity context;
	int strRes = -1;

	public MaskRightView(Activity context) {
		super(context);
		this.context = context;
		init();
	}

	public void setContent(int strRes) {
		this.strRes = strRes;
	}

	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setStrokeWidth(2);
		mPaint.setColor(Color.WHITE);

		mPaintText = new Paint();
		mPaintText.setTextAlign(Paint.Align.CENTER);
		mPaintText.setColor(Color.WHITE);
		mPaintText.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int height = metric.heightPixels; // 屏幕高度（像素）
		// Integer division happens first, so on a 1080 by 1920 screen the oval spans x 432 to 1000
		// and y -384 to 384; sweeping 90 degrees from 0 draws its bottom-right quarter, ending at
		// (716, 384).
		RectF ovalRect = new RectF(width / 5 * 2, -height / 5, width - 80,
				height / 5);
		canvas.drawArc(ovalRect, 0, 90, false, mPaint);
		mPaintText.setTextSize(40);
		String content = context.getResources().getString(strRes);
		float centreOfCircle = width / 5 * 2
				+ (width - 80 - width / 5 * 2) / 2;
		// Subtracting half the text width from the centre-aligned position puts the label's right
		// edge at width / 2 + 80, with its baseline 10 px under the arc's bottom.
		canvas.drawText(content, width / 2
				- getStringWidth(mPaintText, content) / 2 + 80, height / 5 + 10,
				mPaintText);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private int getStringWidth(Paint paint, String str) {
		return (int) paint.measureText(str);
	}

	/**
	 * Returns true only if the text contains Click, and logs either outcome.
	 */
	public boolean isEnglish(String charaString) {
		boolean b = false;
		if (charaString.contains("Click")) {
			b = true;
			Log.e("wsr", "m.matches() = true");
		} else {
			Log.e("wsr", "m.matches() = false");
		}
		return b;
	}
}
