package com.solnonia.usense.dynamic.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The layer laid over the photo being edited (view_drawable_overlay), on which stickers are drawn.
 */
public class MyImageViewDrawableOverlay extends ImageView {

    public MyImageViewDrawableOverlay(Context context) {
        super(context);
    }

    public MyImageViewDrawableOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
