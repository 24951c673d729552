/*
 * Shows a titled screen with two swipeable tabs, one holding a join fragment and one a finish
 * fragment. The base activity takes the layout from setContentView and calls initView, which runs
 * initPager to set the title, find the tab strip and pager, attach the adapter and bind the strip
 * to the pager. The inner adapter creates each fragment on first request and hands back the same
 * instance later. The number of tabs and their labels both come from one title array.
 */
package com.solnonia.usense.club.activityclubactivities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.fragment.CAFinishFragment;
import com.solnonia.usense.club.fragment.CAJoinFragment;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.fragment.FragmentPagerAdapter;
import com.solnonia.usense.view.widget.MyViewPager;
import com.solnonia.usense.view.widget.PagerSlidingTabStrip;

//社团活动动态
public class CADynamicActivity extends SimpleTitleActivity {
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private MyViewPager viewPager;

    @Override
    public int setContentView() {
        return R.layout.activity_cadynamic;
    }

    @Override
    protected void initView() {
        super.initView();
        initPager();
    }

    private void initPager() {
        setTitle(getString(R.string.str_practice_dynamic));
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.ca_title_tabs);
        viewPager = (MyViewPager) findViewById(R.id.ca_title_vpViewPage);
        viewPager.setAdapter(new myPagerAdapter(getFragmentManager()));
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setUnderlineColor(Color.TRANSPARENT);
        pagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
        pagerSlidingTabStrip.setIndicatorPaddingLeft(150);
        pagerSlidingTabStrip.setIndicatorPaddingRight(150);
        pagerSlidingTabStrip.setTextSize(18);
        viewPager.setOffscreenPageLimit(1);
    }

    class myPagerAdapter extends FragmentPagerAdapter {
        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Tab labels in page order; the array length (2) sets getCount, and its order must match
         * the switch in getItem: index 0 is join and index 1 is finish.
         */
        private String[] title = new String[]{getString(R.string.ca_str_join), getString(R.string.ca_str_finish)};

        /**
         * Cached page fragments, null until getItem first asks for their position.
         */
        private CAJoinFragment mCAJoinFragment;
        private CAFinishFragment mCAFinishFragment;

        @Override
        public Fragment getItem(int position) {

            // A position other than 0 or 1 leaves item null and returns it, but getCount keeps
            // positions within 0..1.
            BaseFragment item = null;
            switch (position) {
                case 0:
                    if (mCAJoinFragment == null) {
                        mCAJoinFragment = new CAJoinFragment();
                    }
                    item = mCAJoinFragment;
                    break;
                case 1:
                    if (mCAFinishFragment == null) {
                        mCAFinishFragment = new CAFinishFragment();
                    }
                    item = mCAFinishFragment;
                    break;

            }
            return item;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the title array directly, so a position of 2 or more throws
            // ArrayIndexOutOfBoundsException.
            return title[position];
        }
    }
}
