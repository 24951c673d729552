/*
 * Shows a four-page swipeable strategy guide: initView creates IntegralViewPageFragment instances
 * for indices 0 to 3, gives them to a fragment pager adapter, and binds a CircleIndicator to the
 * pager so its dots track the current page.
 */
package com.solnonia.usense.mine.activity.integral;

import android.app.Fragment;
import android.support.v4.view.ViewPager;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.mine.fragment.integral.IntegralViewPageFragment;
import com.solnonia.usense.mode.adapter.MyFragmentPageAdapter;
import com.solnonia.usense.view.widget.circleindicator.CircleIndicator;

import java.util.ArrayList;

/**
 * 功能模块：积分攻略
 */
public class IntegralStrategyActivity extends SimpleTitleActivity {
    private CircleIndicator circleIndicator;

    @Override
    public int setContentView() {
        return R.layout.activity_quick_start;
    }

    ViewPager viewPager;
    /**
     * The pages are appended in initView and never cleared, so each call adds four more fragments
     * to this list.
     */
    private ArrayList<Fragment> list = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.str_integral_strategy));
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        for (int i = 0; i < 4; i++) {
            list.add(IntegralViewPageFragment.newInstance(i));
        }
        viewPager.setAdapter(new MyFragmentPageAdapter(getFragmentManager(), list));
        circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
        circleIndicator.setViewPager(viewPager);
    }
}
