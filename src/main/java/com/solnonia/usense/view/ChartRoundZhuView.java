/*
 * Draws the first entries of a swing list as a row of rounded vertical bars whose heights are
 * proportional to each swing's speed. setData stores the list and triggers a redraw. onDraw then
 * turns the view height and the current sport's top speed into a speed-to-pixel ratio, sizes the
 * bars so that showSize bars and their gaps fill the width, and walks the list left to right. The
 * sport in MyApplication.SELECT_YTPE picks both the top speed and which helper colours each bar.
 */
package com.solnonia.usense.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.SwingListEntity;

import java.util.ArrayList;
import java.util.List;

public class ChartRoundZhuView extends View {
	/*
	 * 列表数据集合
	 */
	private List<SwingListEntity> mListData = new ArrayList<SwingListEntity>();
	/*
	 * 开始坐标
	 */
	private float startIndex = 0.0f;
	private float charWidth;// 柱子的宽度
	private float spaceWidth;// 中间隔离带的宽度
	public int showSize = 10;
	private float ratio;// 速度与高度的比值
	private float showMaxHeight = 300;
	public Paint mPaint;

	public ChartRoundZhuView(Context context) {
		this(context, null);
	}

	public ChartRoundZhuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Overwrites showMaxHeight with 300 for badminton or 180 for tennis, so a value from
	 * setShowMaxHeight only holds while another sport is selected.
	 */
	public float getShowMaxHeight() {
		if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
			showMaxHeight = 300;
		} else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
			showMaxHeight = 180;
		}
		return showMaxHeight;
	}

	public void setData(List<SwingListEntity> mListData) {
		this.mListData = mListData;
		invalidate();
	}

	public void setSize(int size) {
		this.showSize = size;
	}

	public void setShowMaxHeight(float showMaxHeight) {
		this.showMaxHeight = showMaxHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mListData == null || mListData.size() == 0) {
			return;
		}
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.parseColor("#FFFFFF"));
		// With a 300 px height and badminton's top speed of 300 the ratio is 1, so a speed of 150
		// becomes a 150 px bar; a speed above the top speed reaches past the view's top edge.
		ratio = (float) getMeasuredHeight() / getShowMaxHeight();// 速度与高度是有一个比的
		// The width holds showSize bars and showSize - 1 gaps of half a bar: a 580 px width with
		// showSize 10 gives 580 / 14.5 = 40 px bars and 20 px gaps.
		charWidth = getMeasuredWidth() / (showSize + (showSize - 1) / 2.0f);
		spaceWidth = charWidth / 2;
		startIndex = 0;
		int size = mListData.size();
		// Only the first showSize entries are drawn; later ones are skipped.
		if (size > showSize) {
			size = showSize;
		}
		for (int i = 0; i < size; i++) {
			float speed = (float) mListData.get(i).getSpeed() * ratio;
			if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
				drawCharRount(canvas, mListData.get(i).getShotCategory(), speed);
			} else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
				drawTennisChart(canvas, mListData.get(i).getShotType(), speed);
			}

			// Moves on even when the sport matches neither branch, which leaves an empty slot.
			startIndex += charWidth + spaceWidth;
		}
	}

	// 绘制羽毛球图表
	private void drawCharRount(Canvas canvas, int shotType, float speed) {
		// A category other than 1 to 3 keeps the paint's current colour, which is white or the
		// previous bar's colour.
		switch (shotType) {
		case 1:
			mPaint.setColor(getResources().getColor(
					R.color.color__hand_top));
			break;
		case 2:
			mPaint.setColor(getResources().getColor(R.color.color_blue));
			break;
		case 3:
			mPaint.setColor(getResources().getColor(R.color.color_ball_kill));
			break;
		}
		// The bar stands on the view's bottom edge and rises by the scaled speed.
		RectF rectF = new RectF(startIndex, getHeight() - speed, startIndex
				+ charWidth, getHeight());
		canvas.drawRoundRect(rectF, 5.0f, 5.0f, mPaint);
	}

	// 绘制网球图表
	private void drawTennisChart(Canvas canvas, int shotType, float speed) {
		// Types 1 to 4 share one colour; a type outside 1 to 8 keeps the paint's current colour.
		switch (shotType) {
		case 1:
		case 2:
		case 3:
		case 4:
			mPaint.setColor(getResources().getColor(R.color.color_ball_faqiu));
			break;
		case 5:
			mPaint.setColor(getResources().getColor(R.color.color_ball_jieji));
			break;
		case 6:
			mPaint.setColor(getResources().getColor(R.color.color_ball_pingji));
			break;
		case 7:
			mPaint.setColor(getResources()
					.getColor(R.color.color_ball_shangxuan));
			break;
		case 8:
			mPaint.setColor(getResources().getColor(R.color.color_ball_qiexiao));
			break;
		}
		RectF rectF = new RectF(startIndex, getHeight() - speed, startIndex
				+ charWidth, getHeight());
		canvas.drawRoundRect(rectF, 5.0f, 5.0f, mPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
