/*
 * Subclass of VideoView that adds no behaviour. The constructor taking an AttributeSet is the one
 * layout inflation calls.
 */
package com.solnonia.usense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 动态里播放视频的VideoView
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
