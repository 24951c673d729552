package com.solnonia.usense.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of one tag in a tag list; the list keeps its Tag in the view's tag.
 */
public class TagView extends TextView {

	public TagView(Context context) {
		super(context);
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
