package com.solnonia.usense.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each new scroll offset to the handler given by setHandler: what 0,
 * arg1 the vertical offset in pixels.
 */
public class MyScrollview extends ScrollView {
	private Handler handler;

	public MyScrollview(Context context) {
		super(context);
	}

	public MyScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (handler != null) {
			Message msg = handler.obtainMessage(0);
			msg.arg1 = t;
			handler.sendMessage(msg);
		}
	}
}
