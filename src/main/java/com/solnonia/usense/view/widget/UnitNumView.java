/*
 * Compound widget that shows a value and its unit as two TextViews from an inflated layout,
 * configured by XML attributes. The constructor reads the value text, unit text, color and two
 * pixel sizes from the UnitNumView styleable. initView then inflates common_unit_num_view, binds
 * the views and applies each setting through the same setters callers can use later. The value
 * text and the unit text always share one color.
 */
package com.solnonia.usense.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnonia.usense.R;

/**
 * 单位数字控件
 */

public class UnitNumView extends RelativeLayout {

    Context mContext;
    private View view;
    /**
     * 单位
     */
    private TextView tvUnitString;
    /**
     * 值
     */
    private TextView tvValueNum;

    private String valueString;
    private String unitString;
    private int valueTextColor;
    private int valueTextSize;
    private int unitStringTextSize;


    public UnitNumView(Context context) {
        this(context, null);
    }

    public UnitNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnitNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnitNumView);
        valueString = typedArray.getString(0);
        unitString = typedArray.getString(1);
        // Without a color attribute the default -1 is used, which as an ARGB int is opaque white.
        // It is applied to both texts either way.
        valueTextColor = typedArray.getColor(2, -1);
        // Both sizes default to 0, which setValueTextSize treats as not set, so the layout's own
        // sizes remain.
        valueTextSize = typedArray.getDimensionPixelSize(3, 0);
        unitStringTextSize = typedArray.getDimensionPixelSize(4, 0);
        typedArray.recycle();

        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.common_unit_num_view, null);
        if (view != null) {
            tvValueNum = (TextView) view.findViewById(R.id.unit_tv_num);
            tvUnitString = (TextView) view.findViewById(R.id.unit_tv_string);
            addView(view);
        }

        setValueNum(valueString);
        setUnitString(unitString);
        setValueTextColor(valueTextColor);
        setValueTextSize();
    }

    private void setValueTextSize() {
        if (valueTextSize != 0)
            getTvValueNum().setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        if (unitStringTextSize != 0)
            getTvUnitString().setTextSize(TypedValue.COMPLEX_UNIT_PX, unitStringTextSize);
    }

    private void setValueTextColor(int Color) {
        getTvUnitString().setTextColor(Color);
        getTvValueNum().setTextColor(Color);
    }


    /**
     * A null value is shown as empty text rather than being handed to the TextView as null.
     */
    public void setValueNum(String tvValueNum) {
        if (tvValueNum != null)
            getTvValueNum().setText(tvValueNum);
        else
            getTvValueNum().setText("");
    }

    public void setUnitString(String unitString) {
        if (unitString != null)
            getTvUnitString().setText(unitString);
        else
            getTvUnitString().setText("");
    }

    public TextView getTvValueNum() {
        return tvValueNum;
    }

    public TextView getTvUnitString() {
        return tvUnitString;
    }
}
