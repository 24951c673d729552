/*
 * Shows a titled pager of PassTypeFragment pages with a dot indicator; the integer extra "isAdd"
 * picks which fragment indices are built.
 */
package com.solnonia.usense.activity;

import android.app.Fragment;
import android.support.v4.view.ViewPager;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.fragment.passtype.PassTypeFragment;
import com.solnonia.usense.mode.adapter.MyFragmentPageAdapter;
import com.solnonia.usense.view.widget.circleindicator.CircleIndicator;

import java.util.ArrayList;

/**
 * 过度方式
 */
public class PassTypeAcitivyty extends SimpleTitleActivity {

    private ViewPager passTypePager;
    private CircleIndicator circleIndicator;
    private ArrayList<Fragment> list = new ArrayList<>();

    @Override
    public int setContentView() {
        return R.layout.activity_pass_type;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.str_pass_type));
        // A missing extra reads as 0.
        int add = getIntent().getIntExtra("isAdd",0);
        passTypePager = (ViewPager) findViewById(R.id.viewpage);
        // A value of 0 gives three pages, indices 0 to 2. Any other value gives six pages starting
        // at that value, so isAdd 3 gives indices 3 to 8.
        if (add==0) {
            for (int i = 0; i < 3; i++) {
                list.add(PassTypeFragment.newInstance(i));
            }
        }else{
            for (int i = 0; i < 6; i++) {
                list.add(PassTypeFragment.newInstance(i+add));
            }
        }
        // The list is complete before the adapter and the indicator are attached.
        passTypePager.setAdapter(new MyFragmentPageAdapter(getFragmentManager(),list));
        circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
        circleIndicator.setViewPager(passTypePager);
    }


}
