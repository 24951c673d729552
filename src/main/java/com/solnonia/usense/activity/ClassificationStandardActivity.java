/*
 * Shows a titled pager of seven ClassificationStandardFragment pages, built with indices 0 to 6 in
 * order, with a CircleIndicator bound to the pager so the dots follow the current page.
 */
package com.solnonia.usense.activity;

import android.app.Fragment;
import android.support.v4.view.ViewPager;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.fragment.standard.ClassificationStandardFragment;
import com.solnonia.usense.mode.adapter.MyFragmentPageAdapter;
import com.solnonia.usense.view.widget.circleindicator.CircleIndicator;

import java.util.ArrayList;

/**
 * 分类标准
 */
public class ClassificationStandardActivity extends SimpleTitleActivity {

    private ViewPager standarTypePager;
    private CircleIndicator circleIndicator;
    /**
     * Fragments in page order; the adapter gets this list, so list order is swipe order.
     */
    private ArrayList<Fragment> list = new ArrayList<>();

    @Override
    public int setContentView() {
        return R.layout.activity_classifcation_standard;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.str_classification_standard));
        standarTypePager = (ViewPager) findViewById(R.id.viewpage);
        // Each page gets its position as the newInstance argument, so page 3 is newInstance(3).
        for (int i = 0;i<7;i++){
            list.add(ClassificationStandardFragment.newInstance(i));
        }
        standarTypePager.setAdapter(new MyFragmentPageAdapter(getFragmentManager(),list));
        circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
        circleIndicator.setViewPager(standarTypePager);
    }

}
