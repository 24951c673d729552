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
 * Horizontal wheel of texts: the selected text large in the middle, its neighbours to the left
 * and right smaller and fainter. A drag moves the wheel; on release it settles on the text nearest
 * the middle and hands it, with the picker's tag, to the select listener. A looping picker goes
 * round from the last text to the first.
 */
public class HorizontalPickerView extends View {
	/** Distance between two texts, as a multiple of the small text size (set wider for long texts). */
	public static float MARGIN_ALPHA = 2.8f;

	private List<String> mDataList = new ArrayList<String>();
	private int mTag;
	private boolean mLoop;
	private int mSelected;
	private float mMaxTextSize;
	private float mMinTextSize;
	/** Drag offset of the wheel from the selected text, in pixels. */
	private float mMoveLen;
	private float mLastX;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private onSelectListener mSelectListener;

	public interface onSelectListener {
		/** tag is the one given to setData, telling apart several pickers on one listener. */
		void onSelect(String text, int tag);
	}

	public HorizontalPickerView(Context context) {
		this(context, null);
	}

	public HorizontalPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	/**
	 * Shows the texts with the one at selected (kept inside the list) in the middle and hands that
	 * text to the select listener; loop lets the wheel go round past either end.
	 */
	public void setData(List<String> datas, int tag, int selected, boolean loop) {
		mDataList = datas;
		mTag = tag;
		mLoop = loop;
		setSelected(selected);
		if (mSelectListener != null && !mDataList.isEmpty()) {
			mSelectListener.onSelect(mDataList.get(mSelected), mTag);
		}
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

	/** The list index k places from the selected one, or -1 past an end of a picker that does not loop. */
	private int indexAt(int k) {
		int size = mDataList.size();
		int index = mSelected + k;
		if (mLoop) {
			return ((index % size) + size) % size;
		}
		return index < 0 || index >= size ? -1 : index;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mMaxTextSize = h / 2.5f;
		mMinTextSize = mMaxTextSize / 1.6f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDataList.isEmpty() || space() <= 0) {
			return;
		}
		float half = getWidth() / 2f;
		int n = (int) (half / space()) + 1;
		for (int k = -n; k <= n; k++) {
			int index = indexAt(k);
			if (index < 0) {
				continue;
			}
			float x = half + k * space() + mMoveLen;
			// 1 in the middle, falling to 0 at the left and right edges.
			float scale = Math.max(0f, 1f - (float) Math.pow(Math.abs(x - half) / half, 2));
			mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
			mPaint.setColor(getResources().getColor(k == 0 ? R.color.color_body_theme : R.color.color_picker_text));
			mPaint.setAlpha((int) (80 + 175 * scale));
			Paint.FontMetrics fm = mPaint.getFontMetrics();
			canvas.drawText(mDataList.get(index), x, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDataList.isEmpty() || space() <= 0) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastX = event.getX();
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				mMoveLen += event.getX() - mLastX;
				mLastX = event.getX();
				// Each half text of travel hands the middle to the next text.
				while (mMoveLen > space() / 2 && indexAt(-1) >= 0) {
					mSelected = indexAt(-1);
					mMoveLen -= space();
				}
				while (mMoveLen < -space() / 2 && indexAt(1) >= 0) {
					mSelected = indexAt(1);
					mMoveLen += space();
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mMoveLen = 0;
				invalidate();
				if (mSelectListener != null) {
					mSelectListener.onSelect(mDataList.get(mSelected), mTag);
				}
				break;
		}
		return true;
	}
}
