/*
 * Pull-to-refresh list that adds nothing to PullToRefreshListView: its four constructors pass
 * their arguments to the matching parent constructors. Layout inflation uses the (Context,
 * AttributeSet) one.
 */
package com.solnonia.usense;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The app's pull-to-refresh list, declared in its layouts; it behaves as PullToRefreshListView.
 */
public class CusListView extends PullToRefreshListView {
    public CusListView(Context context) {
        super(context);
    }

    public CusListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusListView(Context context, Mode mode) {
        super(context, mode);
    }

    public CusListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }
}
