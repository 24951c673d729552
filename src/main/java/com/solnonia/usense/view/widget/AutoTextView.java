package com.solnonia.usense.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * One-line notice text that rolls: next() slides the text in from below, so the text set right
 * after it comes up in place of the old one.
 */
public class AutoTextView extends TextView {

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
	}

	public void next() {
		AnimationSet in = new AnimationSet(true);
		in.addAnimation(new TranslateAnimation(0, 0, getHeight(), 0));
		in.addAnimation(new AlphaAnimation(0f, 1f));
		in.setDuration(400);
		startAnimation(in);
	}
}
