/*
 * Draws a white stroked quarter arc in the upper left of the screen and a text label near its
 * lower end. Sizes come from the Activity's display metrics, not from the view's own bounds. The
 * label is read from the string resource passed to setContent, which must be called before the
 * first draw because the default -1 is not a valid resource.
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

public class MaskLeftView extends View {
	Paint mPaint, mPaintText;
	Activity context;
	int strRes = -1;

	public MaskLeftView(Activity context) {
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
		// The oval is centred on y 0, and sweeping 90 degrees from 90 draws its bottom-left
		// quarter: on a 1080 by 1920 screen it spans x 80 to 540 and y -240 to 240, so the arc
		// ends at (310, 240).
		RectF ovalRect = new RectF(80, -height / 8, width / 2, height / 8);
		canvas.drawArc(ovalRect, 90, 90, false, mPaint);

		mPaintText.setTextSize(40);
		String content = context.getResources().getString(strRes);
		// With centred text, adding half the text width puts the label's left edge at width / 2 -
		// 100, with its baseline 10 px below the arc's lowest point.
		canvas.drawText(content, width / 2
				+ getStringWidth(mPaintText, content) / 2 - 100,
				height / 8 + 10, mPaintText);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private int getStringWidth(Paint paint, String str) {
		return (int) paint.measureText(str);
	}

	private int getFontHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.top) + 2;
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
