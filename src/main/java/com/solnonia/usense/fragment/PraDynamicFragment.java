/*
 * Builds the two-tab posts screen. Tab clicks move the pager, and the pager's page-change listener
 * keeps the tab highlight in step for both clicks and swipes. The find button opens
 * AddAttentionActivity through BaseFragment's startActivity, and the publish button shows the
 * camera dialog.
 */
package com.solnonia.usense.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.dynamic.activity.AddAttentionActivity;
import com.solnonia.usense.dynamic.fragment.DynamicHotFragment;
import com.solnonia.usense.dynamic.fragment.DynamicNewFragment;
import com.solnonia.usense.mode.adapter.MyFragmentPageAdapter;
import com.solnonia.usense.utils.MyAlertDialogUtil;

import java.util.ArrayList;

/**
 * 动态：the posts tab of the main screen. Two tabs over a pager hold the newest posts
 * (DynamicNewFragment) and the hot ones (DynamicHotFragment); the title bar's left button finds
 * friends to follow, its right one posts a photo or a video (the coach marks of this tab point at them).
 */
public class PraDynamicFragment extends BaseFragment {
    private ViewPager pager;
    private TextView tvNew;
    private TextView tvHot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_dynamic, null);
        tvNew = (TextView) view.findViewById(R.id.tv_dynamic_new);
        tvHot = (TextView) view.findViewById(R.id.tv_dynamic_hot);
        tvNew.setOnClickListener(this);
        tvHot.setOnClickListener(this);
        view.findViewById(R.id.iv_dynamic_find).setOnClickListener(this);
        view.findViewById(R.id.iv_dynamic_publish).setOnClickListener(this);

        // List order fixes the positions, with DynamicNewFragment at 0 and DynamicHotFragment at
        // 1, and selectTab and onClick rely on this.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new DynamicNewFragment());
        list.add(new DynamicHotFragment());
        pager = (ViewPager) view.findViewById(R.id.vp_dynamic);
        // The child fragment manager keeps the pages nested inside this fragment rather than in
        // the activity.
        pager.setAdapter(new MyFragmentPageAdapter(getChildFragmentManager(), list));
        // onPageSelected also fires when setCurrentItem changes the page, so tab clicks get their
        // highlight through here.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener is not called for the starting page, so the first tab is marked by hand.
        selectTab(0);
        return view;
    }

    /**
     * Marks exactly one tab for position 0 or 1; any other position clears both.
     */
    private void selectTab(int position) {
        tvNew.setSelected(position == 0);
        tvHot.setSelected(position == 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dynamic_new:
                pager.setCurrentItem(0);
                break;
            case R.id.tv_dynamic_hot:
                pager.setCurrentItem(1);
                break;
            case R.id.iv_dynamic_find:
                startActivity(AddAttentionActivity.class);
                break;
            case R.id.iv_dynamic_publish:
                MyAlertDialogUtil.getInstences().showCameraDialog(getActivity());
                break;
        }
    }
}
