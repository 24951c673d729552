/*
 * Builds a tab-style button in code: a centred ImageView plus a TextView aligned to the bottom,
 * both added by init from every constructor. setSelected sets the icon, label and selected look in
 * one call. setChangeState only flips the selected look of a button already filled that way.
 */
package com.solnonia.usense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnonia.usense.R;

public class PracticeButtomButton extends RelativeLayout {
	ImageView rbBtn;
	TextView tv;

	public PracticeButtomButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PracticeButtomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PracticeButtomButton(Context context) {
		super(context);
		init();
	}

	private void init() {
		setGravity(Gravity.CENTER);
		InitRadioButton();
		InitText();
	}

	public void InitRadioButton() {
		if (rbBtn == null) {
			rbBtn = new ImageView(getContext());
		}
		// Clearing the background leaves only the drawable that setSelected sets later.
		rbBtn.setBackground(null);
		LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(rbBtn, p);
	}

	public void InitText() {
		if (tv == null) {
			tv = new TextView(getContext());
		}
		tv.setBackground(null);
		LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p.addRule(RelativeLayout.CENTER_IN_PARENT);
		p.addRule(RelativeLayout.BELOW);
		addView(tv, p);
	}

	/**
	 * Overloads rather than overrides View.setSelected(boolean). The icon's selected flag lets a
	 * drawable that reacts to the selected state change its look, and the label turns the selected
	 * colour or white.
	 */
	public void setSelected(int id, int strid, boolean isselected) {
		rbBtn.setImageDrawable(getResources().getDrawable(id));
		rbBtn.setSelected(isselected);
		if (isselected) {
			tv.setTextColor(getResources().getColor(
					R.color.color_practice_selected));
		} else {
			tv.setTextColor(getResources().getColor(R.color.color_white));
		}
		tv.setText(strid);
	}
	
	/**
	 * Keeps the current icon and text, changing only the selected flag and the label colour.
	 */
	public void setChangeState(boolean isselected){
		rbBtn.setSelected(isselected);
		if (isselected) {
			tv.setTextColor(getResources().getColor(
					R.color.color_practice_selected));
		} else {
			tv.setTextColor(getResources().getColor(R.color.color_white));
		}
	}
}
