package com.solnonia.usense.mode.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import com.solnonia.usense.fragment.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over a fixed list of fragments, one page each in list order.
 */
public class MyFragmentPageAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list;

    public MyFragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
