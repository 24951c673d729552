package com.solnonia.usense.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.solnonia.usense.R;

/**
 * One row of a settings or points list, inflated from common_item_view: an icon and a text on the
 * left, a text with an arrow on the right, and (when the layout gives itemProgressMax) a progress
 * bar under the left text, e.g. today's shares out of the day's maximum.
 */
public class ItemView extends RelativeLayout {
	private final ImageView ivItemLeftIcon;
	private final TextView tvItemLeftText;
	private final TextView tvItemRightText;
	private final RoundCornerProgressBar rcpItemProgress;

	public ItemView(Context context) {
		this(context, null);
	}

	public ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.common_item_view, this, true);
		ivItemLeftIcon = (ImageView) findViewById(R.id.iv_item_left_icon);
		tvItemLeftText = (TextView) findViewById(R.id.tv_item_left_text);
		tvItemRightText = (TextView) findViewById(R.id.tv_item_right_text);
		rcpItemProgress = (RoundCornerProgressBar) findViewById(R.id.rcp_item_progress);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
		int icon = a.getResourceId(R.styleable.ItemView_itemLeftIcon, 0);
		if (icon != 0) {
			ivItemLeftIcon.setImageResource(icon);
		} else {
			ivItemLeftIcon.setVisibility(View.GONE);
		}
		tvItemLeftText.setText(a.getString(R.styleable.ItemView_itemLeftText));
		tvItemRightText.setText(a.getString(R.styleable.ItemView_itemRightText));
		int max = a.getInteger(R.styleable.ItemView_itemProgressMax, 0);
		if (max > 0) {
			rcpItemProgress.setMax(max);
			rcpItemProgress.setProgress(0);
			rcpItemProgress.setVisibility(View.VISIBLE);
		}
		a.recycle();
	}

	public void setProgress(int progress) {
		rcpItemProgress.setProgress(progress);
	}

	public void setRightText(String text) {
		tvItemRightText.setText(text);
	}

	public void setRightTextColor(int color) {
		tvItemRightText.setTextColor(color);
	}

	public RoundCornerProgressBar getRcpItemProgress() {
		return rcpItemProgress;
	}

	public TextView getTvItemLeftText() {
		return tvItemLeftText;
	}

	public TextView getTvItemRightText() {
		return tvItemRightText;
	}
}
