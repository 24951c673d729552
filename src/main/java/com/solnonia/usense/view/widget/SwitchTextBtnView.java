/*
 * Two-option toggle built from two TextViews in an inflated layout. The selected side gets the
 * select background and white text, and the other side gets no background and the theme color.
 * SelectIndex holds the current choice: SELECT_BADMINTON for the left text and SELECT_TENNIS for
 * the right. Clicks go through onClick, which updates SelectIndex, repaints with changeAppType and
 * notifies the listener only when the choice changes. setSelectIndex repaints without notifying,
 * and the view starts on SELECT_BADMINTON.
 */
package com.solnonia.usense.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnonia.usense.R;

/**
 * 切换按钮
 */

public class SwitchTextBtnView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;

    private View view;
    /**
     * 左边的text
     */
    private TextView leftTextView;
    /**
     * 右边的text
     */
    private TextView rightTextView;

    public static final int SELECT_BADMINTON = 1;
    public static final int SELECT_TENNIS = 2;

    /**
     * Only SELECT_BADMINTON and SELECT_TENNIS change the look; for any other value changeAppType
     * leaves the current styles as they are.
     */
    private int SelectIndex;

    private OnSwitchBtnChangeLintener onSwitchBtnChangeLintener;


    public SwitchTextBtnView(Context context) {
        this(context, null);
    }

    public SwitchTextBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchTextBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;

        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.common_switch_text_btn_view, null);
        if (view != null) {
            leftTextView = (TextView) view.findViewById(R.id.title_select_usense);
            rightTextView = (TextView) view.findViewById(R.id.title_select_badminton);
            leftTextView.setOnClickListener(this);
            rightTextView.setOnClickListener(this);
            addView(view);
        }

        // Sets and paints the starting choice without calling the listener, which cannot have been
        // set yet during construction.
        setSelectIndex(SELECT_BADMINTON);
    }


    /**
     * The view parameter is the clicked TextView and hides the field of the same name. It is the
     * view passed on to the listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The left text, with id title_select_usense, maps to SELECT_BADMINTON, and the right
            // text, with id title_select_badminton, maps to SELECT_TENNIS. Clicking the side that
            // is already selected does nothing.
            case R.id.title_select_usense:
                if (SelectIndex != SELECT_BADMINTON) {
                    SelectIndex = SELECT_BADMINTON;
                    changeAppType();
                    if (onSwitchBtnChangeLintener != null)
                        onSwitchBtnChangeLintener.onChangeSatae(view, SelectIndex);
                }
                break;
            case R.id.title_select_badminton:

                if (SelectIndex != SELECT_TENNIS) {
                    SelectIndex = SELECT_TENNIS;
                    changeAppType();
                    if (onSwitchBtnChangeLintener != null)
                        onSwitchBtnChangeLintener.onChangeSatae(view, SelectIndex);
                }
                break;
        }
    }

    /**
     * 改变选中与未选中状态
     */
    public void changeAppType() {
        if (SelectIndex == SELECT_BADMINTON) {
            leftTextView.setBackground(getResources().getDrawable(R.drawable.shape_bg_title_select));
            rightTextView.setBackground(null);
            leftTextView.setTextColor(getResources().getColor(android.R.color.white));
            rightTextView.setTextColor(getResources().getColor(R.color.color_body_theme));
        } else if (SelectIndex == SELECT_TENNIS) {

            leftTextView.setBackground(null);
            rightTextView.setBackground(getResources().getDrawable(R.drawable.shape_bg_title_select));

            leftTextView.setTextColor(getResources().getColor(R.color.color_body_theme));
            rightTextView.setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * Callback for switches made by the user; selectIndex is either SELECT_BADMINTON or
     * SELECT_TENNIS.
     */
    public interface OnSwitchBtnChangeLintener {

        /**
         * 用户切换时触发
         *
         * @param view {@link View}
         */
        void onChangeSatae(View view, int selectIndex);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public int getSelectIndex() {
        return SelectIndex;
    }

    /**
     * Lets callers switch sides in code. Unlike a click, it always repaints and never fires
     * onChangeSatae, even when the value is new.
     */
    public void setSelectIndex(int selectIndex) {
        SelectIndex = selectIndex;
        changeAppType();
    }

    public OnSwitchBtnChangeLintener getOnSwitchBtnChangeLintener() {
        return onSwitchBtnChangeLintener;
    }

    public void setOnSwitchBtnChangeLintener(OnSwitchBtnChangeLintener onSwitchBtnChangeLintener) {
        this.onSwitchBtnChangeLintener = onSwitchBtnChangeLintener;
    }
}
