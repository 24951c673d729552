package com.solnonia.usense.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.solnonia.usense.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A flowing list of tags, each drawn as a chip with a background; a tap on one hands its view and
 * its Tag to the tag click listener.
 */
public class TagListViewBg extends FlowLayout implements View.OnClickListener {
	private final List<Tag> mTags = new ArrayList<Tag>();
	private OnTagClickListener mOnTagClickListener;

	public interface OnTagClickListener {
		void onTagClick(TagView tagView, Tag tag);
	}

	public TagListViewBg(Context context) {
		super(context);
	}

	public TagListViewBg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		mOnTagClickListener = listener;
	}

	/** Replaces the shown tags with these, in order. */
	public void setTags(List<Tag> tags) {
		removeAllViews();
		mTags.clear();
		for (Tag tag : tags) {
			addTag(tag);
		}
	}

	public List<Tag> getTags() {
		return mTags;
	}

	public void addTag(Tag tag) {
		mTags.add(tag);
		TagView tagView = new TagView(getContext());
		tagView.setText(tag.getTagName());
		tagView.setTag(tag);
		tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		styleTag(tagView);
		tagView.setOnClickListener(this);
		MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int margin = dp(4);
		lp.setMargins(margin, margin, margin, margin);
		addView(tagView, lp);
	}

	/** A rounded chip with light text. */
	protected void styleTag(TagView tagView) {
		tagView.setBackgroundResource(R.drawable.shape_tag_bg);
		tagView.setTextColor(getResources().getColor(R.color.color_white));
		tagView.setPadding(dp(10), dp(4), dp(10), dp(4));
	}

	protected int dp(float dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	public void onClick(View v) {
		if (mOnTagClickListener != null) {
			mOnTagClickListener.onTagClick((TagView) v, (Tag) v.getTag());
		}
	}
}
