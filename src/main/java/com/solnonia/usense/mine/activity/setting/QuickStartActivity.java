/*
 * Shows the seven-page quick-start guide. initView sets the title and attaches a myPagerAdapter,
 * built on the activity's FragmentManager, to the ViewPager. It then binds the CircleIndicator to
 * that pager. The adapter creates each QuickFragment lazily the first time its position is
 * requested and keeps it in a field, so later requests for that position return the same instance.
 */
package com.solnonia.usense.mine.activity.setting;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.fragment.FragmentPagerAdapter;
import com.solnonia.usense.mine.fragment.quickstart.QuickFragment1;
import com.solnonia.usense.mine.fragment.quickstart.QuickFragment2;
import com.solnonia.usense.mine.fragment.quickstart.QuickFragment3;
import com.solnonia.usense.mine.fragment.quickstart.QuickFragment4;
import com.solnonia.usense.mine.fragment.quickstart.QuickFragment5;
import com.solnonia.usense.mine.fragment.quickstart.QuickFragment6;
import com.solnonia.usense.mine.fragment.quickstart.QuickFragment7;
import com.solnonia.usense.view.widget.circleindicator.CircleIndicator;

public class QuickStartActivity extends SimpleTitleActivity {
    ViewPager viewPager;

    private CircleIndicator circleIndicator;
    @Override
    public int setContentView() {
        return R.layout.activity_quick_start;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.setting_quick_guide));
        viewPager= (ViewPager) findViewById(R.id.viewpage);
        myPagerAdapter myPagerAdapter = new myPagerAdapter(getFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
        // setViewPager runs after setAdapter, so the pager already has its seven pages when the
        // indicator is attached.
        circleIndicator.setViewPager(viewPager);
    }

    /**
     * Adapter with one cached field per page; positions 0 through 6 map in order to QuickFragment1
     * through QuickFragment7.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        private QuickFragment1 quickFragment1;
        private QuickFragment2 quickFragment2;
        private QuickFragment3 quickFragment3;
        private QuickFragment4 quickFragment4;
        private QuickFragment5 quickFragment5;
        private QuickFragment6 quickFragment6;
        private QuickFragment7 quickFragment7;
        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position outside 0 to 6, because the switch has no default;
            // getCount keeps the pager inside that range.
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    // Created only on the first request for position 0 and reused after that, so
                    // the adapter holds at most one instance of each page type.
                    if (quickFragment1 == null) {
                        quickFragment1 = new QuickFragment1();
                    }
                    baseFragment = quickFragment1;
                    break;
                case 1:
                    if (quickFragment2 == null) {
                        quickFragment2 = new QuickFragment2();
                    }
                    baseFragment = quickFragment2;
                    break;
                case 2:
                    if (quickFragment3 == null) {
                        quickFragment3 = new QuickFragment3();
                    }
                    baseFragment = quickFragment3;
                    break;
                case 3:
                    if (quickFragment4 == null) {
                        quickFragment4 = new QuickFragment4();
                    }
                    baseFragment = quickFragment4;
                    break;
                case 4:
                    if (quickFragment5 == null) {
                        quickFragment5 = new QuickFragment5();
                    }
                    baseFragment = quickFragment5;
                    break;
                case 5:
                    if (quickFragment6 == null) {
                        quickFragment6 = new QuickFragment6();
                    }
                    baseFragment = quickFragment6;
                    break;
                case 6:
                    if (quickFragment7 == null) {
                        quickFragment7 = new QuickFragment7();
                    }
                    baseFragment = quickFragment7;
                    break;
            }
            return baseFragment;
        }

        @Override
        public int getCount() {
            // Must match the number of cases in getItem. Raising it without adding a case makes
            // getItem return null for the new position.
            return 7;
        }
    }
}
