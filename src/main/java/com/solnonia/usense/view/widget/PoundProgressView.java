/*
 * Compound widget that shows a title, a number and a rounded progress bar from one inflated
 * layout, all fed by XML attributes. The three-argument constructor reads the title and the
 * integer value from the PoundProgressView styleable, then recycles the TypedArray. initView then
 * inflates common_pound_progress, binds its three views and adds the layout as a child. The same
 * integer sets both the number text and the bar's progress, and only the constructor sets them.
 */
package com.solnonia.usense.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.solnonia.usense.R;

/**
 * 磅的进度条UI
 * 磅条目结构
 * title   num
 *  bar
 */

public class PoundProgressView extends RelativeLayout {

    Context mContext;

    private View view;

    /**
     * 进度条
     */
    private RoundCornerProgressBar rcpItemProgress;
    /**
     * 标题
     */
    private TextView tvProgressTitle;
    /**
     * 值
     */
    private TextView tvProgressNum;

    private String progressTitleString;
    private int progressNumVal;


    public PoundProgressView(Context context) {
        this(context, null);
    }

    public PoundProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        // Index 0 is read as the title string and index 1 as an integer that defaults to 0 when
        // the attribute is absent. Both are copied into fields before recycle so that initView can
        // still use them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PoundProgressView);

        progressTitleString = typedArray.getString(0);
        progressNumVal = typedArray.getInteger(1,0);
        typedArray.recycle();

        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then attached through addView, so this RelativeLayout wraps
        // the inflated root.
        view = layoutInflater.inflate(R.layout.common_pound_progress, null);
        if (view != null) {
            tvProgressNum = (TextView) view.findViewById(R.id.poundprogress_num);
            tvProgressTitle = (TextView) view.findViewById(R.id.poundprogress_title);
            rcpItemProgress = (RoundCornerProgressBar) view.findViewById(R.id.poundprogress_barview);
            tvProgressTitle.setText(progressTitleString);
            tvProgressNum.setText(String.valueOf(progressNumVal));
            rcpItemProgress.setProgress(progressNumVal);
            addView(view);
        }
    }
}
