package com.solnonia.usense.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solnonia.usense.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of texts: the selected text large in the middle, its neighbours above and below
 * smaller and fainter. A drag moves the wheel; on release it settles on the text nearest the
 * middle and hands it to the select listener.
 */
public class PickerView extends View {
	/** Distance between two texts, as a multiple of the small text size. */
	private static final float MARGIN_ALPHA = 2.8f;

	private List<String> mDataList = new ArrayList<String>();
	private int mSelected;
	private float mMaxTextSize;
	private float mMinTextSize;
	/** Drag offset of the wheel from the selected text, in pixels. */
	private float mMoveLen;
	private float mLastY;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private onSelectListener mSelectListener;

	public interface onSelectListener {
		void onSelect(String text);
	}

	public PickerView(Context context) {
		this(context, null);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	/** Shows the texts with the one selected places from the list's end in the middle. */
	public void setData(List<String> datas, int selected) {
		mDataList = datas;
		setSelected(datas.size() - selected);
	}

	/** Moves the wheel to the text at the index (kept inside the list), without calling the listener. */
	public void setSelected(int selected) {
		mSelected = Math.max(0, Math.min(selected, mDataList.size() - 1));
		mMoveLen = 0;
		invalidate();
	}

	private float space() {
		return MARGIN_ALPHA * mMinTextSize;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mMaxTextSize = h / 7f;
		mMinTextSize = mMaxTextSize / 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDataList.isEmpty()) {
			return;
		}
		float half = getHeight() / 2f;
		for (int k = -3; k <= 3; k++) {
			int index = mSelected + k;
			if (index < 0 || index >= mDataList.size()) {
				continue;
			}
			float y = half + k * space() + mMoveLen;
			// 1 in the middle, falling to 0 at the top and bottom edges.
			float scale = Math.max(0f, 1f - (float) Math.pow(Math.abs(y - half) / half, 2));
			mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
			mPaint.setColor(getResources().getColor(k == 0 ? R.color.color_body_theme : R.color.color_picker_text));
			mPaint.setAlpha((int) (80 + 175 * scale));
			Paint.FontMetrics fm = mPaint.getFontMetrics();
			canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDataList.isEmpty() || space() <= 0) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				mMoveLen += event.getY() - mLastY;
				mLastY = event.getY();
				// Each half text of travel hands the middle to the next text, up to the list's ends.
				while (mMoveLen > space() / 2 && mSelected > 0) {
					mSelected--;
					mMoveLen -= space();
				}
				while (mMoveLen < -space() / 2 && mSelected < mDataList.size() - 1) {
					mSelected++;
					mMoveLen += space();
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mMoveLen = 0;
				invalidate();
				if (mSelectListener != null) {
					mSelectListener.onSelect(mDataList.get(mSelected));
				}
				break;
		}
		return true;
	}
}
