/*
 * Shows a user's exercise trend for the selected sport as three tabbed pages. On create, the
 * activity reads the starting tab from its intent, sets up the title bar and, when a user is
 * logged in, shows a loading dialog and requests trend advice for badminton or tennis. The request
 * reports back through the HTTP callback methods, and each of them closes the dialog. Only a
 * successful reply stores the model and builds the pager, because the pages are built from that
 * model.
 */
package com.solnonia.usense;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velbetia.android.app.JGV4BaseFragmentActivity;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.github.mikephil.charting.charts.LineChart;
import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.data.bean.AdviceOfPlayTrend;
import com.solnonia.usense.data.bean.PlayTrendView;
import com.solnonia.usense.fragment.FragmentPagerAdapter;
import com.solnonia.usense.fragment.PageChildExerciseFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.view.widget.MyListView;
import com.solnonia.usense.view.widget.MyViewPager;
import com.solnonia.usense.view.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the back button and as the callback for the trend request
 * started in initView.
 */
public class ExerciseTendencyActivity extends JGV4BaseFragmentActivity
        implements View.OnClickListener, HttpCallbackListener {
    private ImageView ivBack,ivTitleRight;
    private MyViewPager viewPager;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    protected TextView tvTitle;

    /**
     * The initial value is always overwritten in onCreate by the intent extra, which defaults to
     * 0, the first tab.
     */
    private int currentItem =1;
    private List<PlayTrendView> mInfoList;// 统计详情数据
    private MyListView daysList;
    private LineChart chart;
    MyApplication mApp;
    /**
     * Stays null until success stores the server reply, so the adapter must not be created before
     * then.
     */
    private AdviceOfPlayTrend model;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp=(MyApplication)getApplication();
        setContentView(R.layout.activity_exercise_tendency);
        mInfoList = new ArrayList<PlayTrendView>();
        mInfoList = getIntent().getParcelableArrayListExtra("infolist");
        // Read before initView so that initPager, which runs later, can open this tab.
        currentItem = getIntent().getIntExtra("currentItem", 0);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.str_motion_trend);
        ivTitleRight =(ImageView) findViewById(R.id.iv_right);
        ivTitleRight.setVisibility(View.GONE);
        ivBack = (ImageView) findViewById(R.id.iv_black);
        ivBack.setOnClickListener(this);
        setLintener();
        // Without a logged-in user no request is sent, so no callback runs, the pager is never
        // built and the page keeps only its title bar.
        if (mApp.user==null||mApp.user.getId()==0){
            return;
        }

        // Shown before the request is sent; every HTTP callback below closes it again.
        JGFloatingDialog.showUploading.show();
        // The product type picks the endpoint; the tabs built later use the same static value to
        // choose their titles.
        if (MyApplication.SELECT_YTPE == ProductType.BADMINTON){
            Http http=new Http();
            http.adviceOfPlayTrend(ExerciseTendencyActivity.this,mApp.user.getId(),this);
        }else if(MyApplication.SELECT_YTPE == ProductType.TENNIS){
            Log.e("wsr","******** （网球）********运动趋势8Tennis_adviceOfPlayTrend");
            Http http=new Http();
            http.Tennis_adviceOfPlayTrend(ExerciseTendencyActivity.this,mApp.user.getId(),this);
        }

    }

    private void initPager() {
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (MyViewPager) findViewById(R.id.vpViewPage);
        FragmentPagerAdapter adapter = new myPagerAdapter(getFragmentManager());
        viewPager.setAdapter(adapter);
        pagerSlidingTabStrip.setViewPager(viewPager);
        // A limit of 2 keeps all three pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentItem);

        // Each page selection is reported as a statistics event: 0 for the speed tab, 1 for the
        // swing count and 2 for movement time.
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    StatisticsEvent.clickKillSpeed(ExerciseTendencyActivity.this);
                } else if (position == 1) {
                    StatisticsEvent.clickSwingNum(ExerciseTendencyActivity.this);
                } else if (position == 2) {
                    StatisticsEvent.clickMovementTile(ExerciseTendencyActivity.this);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setLintener() {

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_black:
                finish();
                break;
        }

    }


    /**
     * Builds three PageChildExerciseFragment pages that all share the downloaded model and differ
     * only in their page kind.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        private String[] title;
        private PageChildExerciseFragment speedPageFragment, numPageFragment, timePageFragment;

        /**
         * The titles differ only in the first tab, which is smash speed for badminton and hit
         * speed for tennis.
         */
        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
                title = new String[3];
                title[0] = getString(R.string.str_smash_speed);
                title[1] = getString(R.string.str_center_num_use);
                title[2] = getString(R.string.str_movement_time);
            } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
                title = new String[3];
                title[0] = getString(R.string.str_speed_hit_ball);
                title[1] = getString(R.string.str_center_num_use);
                title[2] = getString(R.string.str_movement_time);
            }
        }

        /**
         * Creates each fragment once and then returns the same instance. Positions 0, 1 and 2 map
         * to page kinds 1, 2 and 3; for example, position 1 yields the page of kind 2.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (speedPageFragment == null) {
                        speedPageFragment = new PageChildExerciseFragment(model,1);
                    }
                    return speedPageFragment;
                case 1:
                    if (numPageFragment == null) {
                        numPageFragment = new PageChildExerciseFragment(model,2);
                    }
                    return numPageFragment;
                case 2:
                    if (timePageFragment == null) {
                        timePageFragment = new PageChildExerciseFragment(model,3);
                    }
                    return timePageFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            // The page count follows the title array, which is three for both sports.
            return title.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }



    /**
     * Called when no network is available; shows a toast and closes the loading dialog so the
     * screen is usable again.
     */
    @Override
    public void noNetwork() {
        JGToast.showToast(getString(R.string.error_mowork));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String msg) {
        JGToast.showToast(getString(R.string.error_unknow));
        JGFloatingDialog.showUploading.close();
    }

    /**
     * Shows the message passed in by the HTTP layer as a toast.
     */
    @Override
    public void failure(int requestId, String msg) {
        JGToast.showToast(msg);
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int requestId, Object data) {
       // Ids 14 and 1400 are the two trend replies this screen handles; any other id is ignored.
       switch (requestId){
           case 14:
           case 1400:
               model = ((AdviceOfPlayTrend) data);
               // The pager is built only here, after the model has been set, so the fragments
               // receive the loaded data.
               initPager();
               JGFloatingDialog.showUploading.close();
               break;
       }
    }
}
