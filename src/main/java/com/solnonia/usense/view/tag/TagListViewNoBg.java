package com.solnonia.usense.view.tag;

import android.content.Context;
import android.util.AttributeSet;

import com.solnonia.usense.R;

/**
 * The same flowing, clickable tag list, with the tags as plain text in the theme colour and no
 * chip behind them (as under a post).
 */
public class TagListViewNoBg extends TagListViewBg {

	public TagListViewNoBg(Context context) {
		super(context);
	}

	public TagListViewNoBg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void styleTag(TagView tagView) {
		tagView.setBackgroundResource(0);
		tagView.setTextColor(getResources().getColor(R.color.color_body_theme));
		tagView.setPadding(dp(2), dp(2), dp(2), dp(2));
	}
}
