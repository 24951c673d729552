package com.solnonia.usense.view.widget.sidemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * ListView whose rows slide sideways to show the buttons of its Menu: sliding a row right shows
 * the left buttons, sliding it left the right ones. Let go past half a menu's width the row stays
 * open, else it closes; one row is open at a time. A tap on a button goes to the menu item click
 * listener (with the row, the button's place on its side and the side), and the row closes when
 * the listener says it handled it. A tap on a closed row goes to the list item click listener; a
 * tap on an open row closes it.
 */
public class SlideAndDragListView extends ListView {
	private Menu mMenu;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private Row mOpenRow;
	private Row mTouchRow;
	private float mDownX;
	private float mDownY;
	private float mStartTranslation;
	private boolean mSliding;
	private final int mTouchSlop;

	public interface OnMenuItemClickListener {
		/** direction is MenuItem.DIRECTION_LEFT or DIRECTION_RIGHT; true closes the row. */
		boolean onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
	}

	public interface OnListItemClickListener {
		void onListItemClick(View v, int position);
	}

	public SlideAndDragListView(Context context) {
		this(context, null);
	}

	public SlideAndDragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenu(Menu menu) {
		mMenu = menu;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	public void setOnListItemClickListener(final OnListItemClickListener listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (view instanceof Row && ((Row) view).isOpen()) {
					((Row) view).slideTo(0, true);
					mOpenRow = null;
					return;
				}
				if (listener != null) {
					View itemView = view instanceof Row ? ((Row) view).content.getChildAt(0) : view;
					listener.onListItemClick(itemView, position - getHeaderViewsCount());
				}
			}
		});
	}

	/** Each row of the adapter is shown inside a sliding row carrying the menu. */
	@Override
	public void setAdapter(ListAdapter adapter) {
		mOpenRow = null;
		super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
	}

	/** Inside a scroll view (no height limit) it is as tall as all its rows. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private boolean startsSlide(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - mDownX);
		return mMenu != null && mTouchRow != null && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mSliding = false;
				View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
				mTouchRow = child instanceof Row ? (Row) child : null;
				if (mOpenRow != null && mOpenRow != mTouchRow) {
					mOpenRow.slideTo(0, true);
					mOpenRow = null;
				}
				mStartTranslation = mTouchRow == null ? 0 : mTouchRow.content.getTranslationX();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mSliding && startsSlide(ev)) {
					mSliding = true;
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mSliding && ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSlide(ev)) {
			mSliding = true;
			// The list drops the press it started on the row.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		if (!mSliding) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				mTouchRow.slideTo(mStartTranslation + ev.getX() - mDownX, false);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mTouchRow.settle();
				mOpenRow = mTouchRow.isOpen() ? mTouchRow : null;
				mSliding = false;
				break;
		}
		return true;
	}

	/** A list row: the two button bars under the adapter's own view, which slides over them. */
	private class Row extends FrameLayout {
		final LinearLayout leftMenu;
		final LinearLayout rightMenu;
		final FrameLayout content;
		int position;
		float target;

		Row(Context context) {
			super(context);
			leftMenu = new LinearLayout(context);
			rightMenu = new LinearLayout(context);
			addView(leftMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
			addView(rightMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
			addButtons(leftMenu, MenuItem.DIRECTION_LEFT);
			addButtons(rightMenu, MenuItem.DIRECTION_RIGHT);
			content = new FrameLayout(context);
			Drawable bg = mMenu == null ? null : mMenu.getItemBackground();
			if (bg != null && bg.getConstantState() != null) {
				content.setBackground(bg.getConstantState().newDrawable());
			}
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		private void addButtons(LinearLayout bar, final int direction) {
			if (mMenu == null) {
				return;
			}
			List<MenuItem> items = mMenu.getItems(direction);
			for (int i = 0; i < items.size(); i++) {
				final int buttonPosition = i;
				MenuItem item = items.get(i);
				TextView button = new TextView(getContext());
				button.setGravity(Gravity.CENTER);
				button.setText(item.text);
				button.setTextColor(item.textColor);
				if (item.background != null && item.background.getConstantState() != null) {
					button.setBackground(item.background.getConstantState().newDrawable());
				}
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnMenuItemClickListener != null
								&& mOnMenuItemClickListener.onMenuItemClick(v, position, buttonPosition, direction)) {
							slideTo(0, true);
							if (mOpenRow == Row.this) {
								mOpenRow = null;
							}
						}
					}
				});
				bar.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
			}
		}

		private int menuWidth(int direction) {
			int width = 0;
			if (mMenu != null) {
				for (MenuItem item : mMenu.getItems(direction)) {
					width += item.width;
				}
			}
			return width;
		}

		/** Moves the content to x (right is positive), kept to the sides that have buttons. */
		void slideTo(float x, boolean animate) {
			int left = menuWidth(MenuItem.DIRECTION_LEFT);
			int right = menuWidth(MenuItem.DIRECTION_RIGHT);
			boolean over = mMenu != null && mMenu.isSlideOver();
			float max = left == 0 ? 0 : over ? getWidth() : left;
			float min = right == 0 ? 0 : over ? -getWidth() : -right;
			target = Math.max(min, Math.min(max, x));
			content.animate().cancel();
			if (animate) {
				content.animate().translationX(target).setDuration(150);
			} else {
				content.setTranslationX(target);
			}
		}

		/** Opens the side shown by more than half its width, else closes. */
		void settle() {
			float x = content.getTranslationX();
			int left = menuWidth(MenuItem.DIRECTION_LEFT);
			int right = menuWidth(MenuItem.DIRECTION_RIGHT);
			if (left > 0 && x > left / 2f) {
				slideTo(left, true);
			} else if (right > 0 && x < -right / 2f) {
				slideTo(-right, true);
			} else {
				slideTo(0, true);
			}
		}

		boolean isOpen() {
			return target != 0;
		}
	}

	private class RowAdapter extends BaseAdapter {
		private final ListAdapter adapter;

		RowAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
			if (row == mOpenRow) {
				mOpenRow = null;
			}
			row.slideTo(0, false);
			row.position = position;
			View old = row.content.getChildCount() > 0 ? row.content.getChildAt(0) : null;
			View itemView = adapter.getView(position, old, row.content);
			if (itemView != old) {
				row.content.removeAllViews();
				row.content.addView(itemView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			}
			int height = mMenu != null && mMenu.getItemHeight() > 0 ? mMenu.getItemHeight() : AbsListView.LayoutParams.WRAP_CONTENT;
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
			return row;
		}
	}
}
