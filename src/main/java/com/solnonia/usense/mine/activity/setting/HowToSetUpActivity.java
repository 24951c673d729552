/*
 * Shows a swipeable setup guide. initView builds five SetUFragment pages and wraps them in a
 * MyFragmentPageAdapter for the ViewPager. It then binds a CircleIndicator to that pager so the
 * dots follow the current page. The layout is the same one the quick-start guide uses.
 */
package com.solnonia.usense.mine.activity.setting;

import android.app.Fragment;
import android.support.v4.view.ViewPager;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.mine.fragment.setupguide.SetUFragment;
import com.solnonia.usense.mode.adapter.MyFragmentPageAdapter;
import com.solnonia.usense.view.widget.circleindicator.CircleIndicator;

import java.util.ArrayList;

public class HowToSetUpActivity extends SimpleTitleActivity {
    private ArrayList<Fragment> list = new ArrayList<>();
    private CircleIndicator circleIndicator;
    ViewPager viewPager;

    @Override
    public int setContentView() {
        return R.layout.activity_quick_start;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.setting_hou_to_set));
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        // Indices 3 through 7 give five pages, passed in order to SetUFragment.newInstance, so
        // pager page 0 shows index 3.
        for (int i = 3; i < 8; i++) {
            list.add(SetUFragment.newInstance(i));
        }
        viewPager.setAdapter(new MyFragmentPageAdapter(getFragmentManager(), list));
        circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
        circleIndicator.setViewPager(viewPager);
    }
}
