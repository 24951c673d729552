/*
 * Shows the first-run guide as five swipeable pages with a dot indicator. The page list is created
 * in the constructor and filled in initView with WelcomeFragment instances for indices 0 to 4. It
 * is then handed to a fragment page adapter on the pager, and the indicator is bound to that
 * pager.
 */
package com.solnonia.usense.start.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.mode.adapter.MyFragmentPageAdapter;
import com.solnonia.usense.start.fragment.WelcomeFragment;
import com.solnonia.usense.view.widget.circleindicator.CircleIndicator;

import java.util.ArrayList;

/**
 * 新手指导
 */
public class WelcomeActivity extends SimpleTitleActivity {
    private ViewPager welcomePager;
    private CircleIndicator circleIndicator;
    private ArrayList<Fragment> list;

    public WelcomeActivity() {
        list = new ArrayList<Fragment>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();
        welcomePager = (ViewPager) findViewById(R.id.viewpage);
        for (int i = 0; i < 5; i++) {
            list.add(WelcomeFragment.newInstance(i));
        }
        // The pager receives its adapter before the indicator is attached, so the indicator is
        // bound to a pager that already has its pages.
        welcomePager.setAdapter(new MyFragmentPageAdapter(getFragmentManager(), list));
        circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
        circleIndicator.setViewPager(welcomePager);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_welocme;
    }

}
