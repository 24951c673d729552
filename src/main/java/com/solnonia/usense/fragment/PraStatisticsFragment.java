/*
 * Shows the practice report screen for the selected sport, badminton or tennis: the day's totals,
 * a three-page trend pager and a swipeable list of that day's matches. After onCreateView inflates
 * the layout, AsyncUITask runs Init and then InitHttp on the UI thread, and lodeData then sends
 * two Http requests. Their replies come back through success, keyed 7/700 for the trend and 8/800
 * for the day report, with the branch chosen by the global MyApplication.SELECT_YTPE. Swipe-menu
 * taps become Handler messages that mark a match win, lose or practice, or delete it, and these
 * call Http again. The EventBus registration lasts from onCreateView to onDestroy, and the ball
 * data listener from onResume to onPause.
 */
package com.solnonia.usense.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.DetailsDaysActivity;
import com.solnonia.usense.DetailsWithActivity;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.PracticeActivity;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.TennisDetailsDaysActivity;
import com.solnonia.usense.TennisDetailsWithActivity;
import com.solnonia.usense.calendardialog.CalendarDialogActivity;
import com.solnonia.usense.data.bean.BallBean;
import com.solnonia.usense.data.bean.PlayStaOfDay;
import com.solnonia.usense.data.bean.PlayTrendView;
import com.solnonia.usense.fragment.linefragment.MainNumFragment;
import com.solnonia.usense.fragment.linefragment.MainSpeedFragment;
import com.solnonia.usense.fragment.linefragment.MainTimeFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.http.MatchStatus;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.adapter.DaysAdapter2;
import com.solnonia.usense.mode.bean.EventBusDialog;
import com.solnonia.usense.mode.bean.EventBusRefreshLineChart;
import com.solnonia.usense.mode.bean.PullListViewUtils;
import com.solnonia.usense.sensor.JGEvent;
import com.solnonia.usense.sensor.OnBallDataListening;
import com.solnonia.usense.sensor.SensorUtils;
import com.solnonia.usense.utils.DateTimeUtils;
import com.solnonia.usense.utils.MyAlertDialogUtil;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.utils.ToastHelper;
import com.solnonia.usense.view.ChartRoundZhuView;
import com.solnonia.usense.view.widget.MyViewPager;
import com.solnonia.usense.view.widget.PagerSlidingTabStrip;
import com.solnonia.usense.view.widget.SwitchTextBtnView;
import com.solnonia.usense.view.widget.UnitNumView;
import com.solnonia.usense.view.widget.sidemenulistview.Menu;
import com.solnonia.usense.view.widget.sidemenulistview.MenuItem;
import com.solnonia.usense.view.widget.sidemenulistview.SlideAndDragListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 练习报告
 */
public class PraStatisticsFragment extends BaseFragment implements HttpCallbackListener, SlideAndDragListView.OnMenuItemClickListener,PullToRefreshBase.OnRefreshListener2 {
    /**
     * Root view inflated in onCreateView. Every findViewById in Init, initView, initListView,
     * initPager and onResume reads from it, so none of those may run before inflation.
     */
    private View view = null;

    protected TextView tvTitle;
    protected TextView tvFastHit;

    private UnitNumView unitviewSpeedMax;//最快挥拍（统计）
    private UnitNumView unitviewSwings;//挥拍（统计）
    private UnitNumView unitviewMovementLength;//运动时长（统计）

    private DaysAdapter2 myAdapter;
    private SlideAndDragListView slideAndDragListView;
    private RelativeLayout rlCalendarDialog;
    private TextView mTVTodayDate;
    private LinearLayout ivShare;

    private ChartRoundZhuView mChartZhu;
    /**
     * Day report from the last success with code 8 or 800. setData draws from it and
     * setMatchStatus looks up match numbers in its match list.
     */
    private PlayStaOfDay mStaOfDayInfo;
    /**
     * Trend points from the last success with code 7 or 700. Init creates it empty so that the
     * size check in unknownError has a list before any reply arrives.
     */
    private List<PlayTrendView> infolist;

    private LinearLayout llTodaysReport;
    private LinearLayout llMessage;
    private View mErrorNo;
    private LinearLayout mErrorNoData;
    private TextView speed_max_title;

    private MyViewPager viewPager;
    /**
     * Built once, on the first trend reply. The sport switch sets it to null so that the next
     * trend reply builds a new adapter with that sport's titles and list.
     */
    private myPagerAdapter myPagerAdapters;

    private PagerSlidingTabStrip pagerSlidingTabStrip;

    /**
     * Date of the day report on screen. It comes from the calendar result or from
     * PlayStaOfDay.getPlayDate in setData, and is passed as the "date" extra to both detail
     * screens.
     */
    private String mSelectData;

    private ImageView ivTitleRight;

    private PullToRefreshScrollView mSvStatisics;

    /**
     * Date sent with the day report request. The sport switch clears it to an empty string and a
     * calendar pick sets it.
     */
    private String currentData;
    /**
     * Index of the selected trend page. onPageSelected updates it, and each trend reply restores
     * the pager to it and posts it with EventBusRefreshLineChart.
     */
    private int currentItem;
    /**
     * Looked up in onResume rather than in Init, since onResume can run before AsyncUITask reaches
     * Init; the null check keeps it to a single lookup and listener.
     */
    private ImageView ivBack;
    private SwitchTextBtnView switchTextBtnView;
    private TextView tv_xiala;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // the container.
        view = inflater.inflate(R.layout.fragment_practice_statistics, null);
        // Paired with unregister in onDestroy. The two onEventMainThread overloads receive String
        // and JGEvent posts on the main thread.
        EventBus.getDefault().register(this);
        // doInBackground does nothing, so the task's only effect is to run Init and InitHttp in
        // onPostExecute, on a later UI-thread turn after this method has returned the view.
        new AsyncUITask().execute();
        return view;

    }

    /**
     * Active only between onResume and onPause. When a device reports ball data, it records that
     * device's product type globally and opens the practice screen.
     */
    OnBallDataListening onBallDataListening = new OnBallDataListening() {
        @Override
        public void result(ProductType productType, BallBean ballBean) {
            // Set before the hop to the UI thread, so the practice screen and any later lodeData
            // see the device's sport.
            MyApplication.SELECT_YTPE = productType;

            // runOnUiThread puts startActivity on the main thread, whatever thread result is
            // called on.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startPracticeActivity();
                }
            });
        }
    };


    @Override
    public void onPause() {
        //删除球拍连接监听
        SensorUtils.getInitialization().removeBallDataListening(onBallDataListening);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //内存清理
        EventBus.getDefault().unregister(this);
    }

    //收到字符串事件后重新加载数据
    public void onEventMainThread(String str) {
        // The string's content is only logged; any String post triggers a reload.
        Log.e("stats", "str" + str);
        // A null user or an id of 0 counts as signed out here, as in every user check in this
        // class, and then nothing loads.
        if (((SimpleTitleActivity) mAct).mApp.user != null && ((SimpleTitleActivity) mAct).mApp.user.getId() != 0) {
            lodeData();
        }
    }

    //事件回调
    public void onEventMainThread(JGEvent jgEvent) {
        // Only request code 1 with result code 200 counts as a made connection. The bitwise &
        // evaluates both sides but gives the same result as && for booleans.
        boolean isConnect = jgEvent.getRequestCode() == 1;
        if (jgEvent.getResultCode() == 200 & isConnect) {
            ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.draw_usense));
            // TENNISDETAILSDAY_ACTIVITY is passed as the request code for the cache dialog, the
            // same code the sensor screen uses in onClick.
            SensorUtils.getInitialization().showCacheDialog(getActivity(), TENNISDETAILSDAY_ACTIVITY, (((SimpleTitleActivity) mAct).mApp.user.getId()));
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The proxy covers only the pull-down header (start true, end false), so only that header
        // gets the refreshing drawable.
        mSvStatisics.getLoadingLayoutProxy(true, false).setLoadingDrawable(getResources().getDrawable(R.mipmap.refreshing));

        // With no user there is nothing to fetch, so the refresh is closed at once. Otherwise one
        // of success, failure, noNetwork or unknownError closes it.
        if (((SimpleTitleActivity) mAct).mApp.user == null || ((SimpleTitleActivity) mAct).mApp.user.getId() == 0) {
            PullListViewUtils.closeRefresh(mSvStatisics);
            return;
        }
        lodeData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    /**
     * 初始控件
     */
    public void InitHttp() {
        //初始化刷新控件
        mSvStatisics.setOnRefreshListener(this);
        // initView sets this same listener again; both go to onClick, whose iv_right case opens
        // the practice screen.
        ivTitleRight.setOnClickListener(this);

        PullListViewUtils.setPullRefresh(mSvStatisics, mAct);


        //设置点击跳转详情事件
        slideAndDragListView.setOnListItemClickListener(new SlideAndDragListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int position) {
                // A tap on a row opens the single-match report for that position, the same as
                // Handler message 4.
                startWithReportActivity(position);
            }
        });
        setLintener();
        slideAndDragListView.setOnMenuItemClickListener(this);
        // Listeners and the icon are set before the user check, so the screen stays usable when
        // signed out; only the first load is skipped.
        ivTitleRight.setImageDrawable(getResources().getDrawable(R.mipmap.draw_practise));
        if (((SimpleTitleActivity) mAct).mApp.user == null || ((SimpleTitleActivity) mAct).mApp.user.getId() == 0) {
            return;
        }

        lodeData();
    }

    private static final String TAG = "TAG";

    /**
     * 初始控件
     */
    public void Init() {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTVTodayDate = (TextView) view.findViewById(R.id.today);
        mErrorNo = view.findViewById(R.id.view_nodata);
        //统计数据初始化
        unitviewSpeedMax = (UnitNumView) view.findViewById(R.id.unitview_speed_max);
        unitviewSwings = (UnitNumView) view.findViewById(R.id.unitview_speed_average);
        unitviewMovementLength = (UnitNumView) view.findViewById(R.id.unitview_movement_length);
        speed_max_title = (TextView) view.findViewById(R.id.speed_max_title);

        //初始化图标控件
        ivTitleRight = (ImageView) view.findViewById(R.id.iv_right);
        mErrorNoData = (LinearLayout) view.findViewById(R.id.error_nodata);
        mSvStatisics = (PullToRefreshScrollView) view.findViewById(R.id.statisics_sv);

        switchTextBtnView = (SwitchTextBtnView) view.findViewById(R.id.switch_text_btn_view);
        // The switch is set to index 1 and then hidden, while SELECT_YTPE is forced to TENNIS.
        // Until something changes it, lodeData therefore takes the tennis branch and the title
        // shows the tennis name set just below.
        switchTextBtnView.setSelectIndex(1);
        tvTitle.setText(getResources().getString(R.string.str_title_practice));
        switchTextBtnView.setVisibility(View.GONE);
        MyApplication.SELECT_YTPE = ProductType.TENNIS;
        tvTitle.setText(getResources().getString(R.string.str_app_type_tennis));

        tv_xiala = (TextView) view.findViewById(R.id.tv_xiala);

        // Index 1 selects badminton and index 2 selects tennis. Both cases clear currentData and
        // the pager adapter before reloading, so the day request and the chart titles follow the
        // new sport.
        switchTextBtnView.setOnSwitchBtnChangeLintener(new SwitchTextBtnView.OnSwitchBtnChangeLintener() {
            @Override
            public void onChangeSatae(View view, int SelectIndex) {
                Log.e("stats", "SelectIndex = " + SelectIndex);
                switch (SelectIndex) {
                    case 1:
                        Log.e("stats", "切换到羽毛球");
                        MyApplication.SELECT_YTPE = ProductType.BADMINTON;
                        currentData = "";
                        myPagerAdapters = null;
                        lodeData();

                        break;
                    case 2:
                        Log.e("stats", "切换到网球");
                        MyApplication.SELECT_YTPE = ProductType.TENNIS;
                        currentData = "";
                        myPagerAdapters = null;
                        lodeData();
                        break;
                }

            }
        });
        // Must come after the lookups of ivTitleRight and mErrorNoData above, because initView
        // sets their listener and visibility.
        initView(view);
        // Both are created before the first request, so the unknownError size check and the pager
        // adapter constructor never get null.
        infolist = new ArrayList<>();
        mStaOfDayInfo = new PlayStaOfDay();
        // Must run before InitHttp, which sets listeners on slideAndDragListView.
        initListView();
        initPager();
    }

    protected void initView(View view) {
        llTodaysReport = (LinearLayout) view.findViewById(R.id.ll_todays_report);
        llMessage = (LinearLayout) view.findViewById(R.id.ll_message);
        rlCalendarDialog = (RelativeLayout) view.findViewById(R.id.rl_calendar_dialog);
        mChartZhu = (ChartRoundZhuView) view.findViewById(R.id.chart_zhu);
        // Passes 30 to the chart's setSize; the value's meaning lies in ChartRoundZhuView.
        mChartZhu.setSize(30);
        ivTitleRight.setVisibility(View.VISIBLE);
        ivShare = (LinearLayout) view.findViewById(R.id.share);
        ivTitleRight.setOnClickListener(this);
        llTodaysReport.setOnClickListener(this);
        rlCalendarDialog.setOnClickListener(this);

        // This is the starting state of four views: report and mErrorNo shown, error layout
        // hidden. The no-data branches in success and unknownError swap all four, and setData
        // swaps them back.
        llTodaysReport.setVisibility(View.VISIBLE);
        mErrorNoData.setVisibility(View.GONE);
        mErrorNo.setVisibility(View.VISIBLE);
    }

    private void initListView() {
        // initMenu must run first, since setMenu on the next lines takes mMenu.
        initMenu();
        slideAndDragListView = (SlideAndDragListView) view.findViewById(R.id.statisics_days_list);
        slideAndDragListView.setVisibility(View.VISIBLE);
        slideAndDragListView.setMenu(mMenu);
        slideAndDragListView.setFocusable(false);
    }

    private void setLintener() {
        ivShare.setOnClickListener(this);
    }

    /**
     * 获取网络数据
     */
    private void lodeData() {
        // Sends the trend request and the day request for the current sport, both to this
        // callback. One progress dialog covers both, and success closes it on the first reply. If
        // SELECT_YTPE is neither sport, nothing is sent. An exception, including one from reading
        // a null user's id, is caught and closes the dialog.
        try {
            Http http = new Http();
            if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
                //查询项目数据
                JGFloatingDialog.showUploading.show(getString(R.string.str_getting_data_please_wait));
                http.playTrendView(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
                //查询当前日期的练习报告
                http.playStaOfDay(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), currentData, this);
            } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
                JGFloatingDialog.showUploading.show(getString(R.string.str_getting_data_please_wait));
                http.Tennis_playTrendView(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
                //查询当前日期的练习报告
                http.Tennis_playStaOfDay(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), currentData, this);
            }


        } catch (Exception e) {
            e.printStackTrace();
            JGFloatingDialog.showUploading.close();
        }

    }

    private void initPager() {
        pagerSlidingTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (MyViewPager) view.findViewById(R.id.vpViewPage);
        // A limit of 2 on each side keeps all three chart pages of myPagerAdapter alive, so moving
        // between them does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(2);
    }


    @Override
    public void onClick(View view) {
        // The base class sees the click first; the switch below then handles this screen's view
        // ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_todays_report://今日报告
                startDaysReportActivity();
                break;
            case R.id.rl_calendar_dialog://日历
                startCalendarActivity();
                break;
            case R.id.share:
                // The figures were stored by setData in speed, swings, duration value, duration
                // unit order.
                MyApplication mApp = ((SimpleTitleActivity) mAct).mApp;
                Log.e("-----------", "===============" + mApp.getShareFigures().toString());
                MyAlertDialogUtil.getInstences(listener, ((SimpleTitleActivity) mAct).mApp.user).showShareDialog(getActivity(), ((SimpleTitleActivity) mAct).mApp.getShareFigures());
                break;
            case R.id.iv_black:
                StatisticsEvent.clickExerciseConnectSensor(mAct);
                // SensorUtils is got with the user id here, and the result comes back under
                // TENNISDETAILSDAY_ACTIVITY.
                SensorUtils.getInitialization(((SimpleTitleActivity) mAct).mApp.user.getId()).startActivityForResult(mAct, TENNISDETAILSDAY_ACTIVITY);

                break;
            case R.id.iv_right:
                startPracticeActivity();
                break;

            default:
                break;
        }
    }

    //开始练习
    public void startPracticeActivity() {
        // Logs the click to StatisticsEvent before the practice screen opens.
        StatisticsEvent.OnClickPracticeBtn(getActivity());
        Intent intent = new Intent();
        intent.setClass(getActivity(), PracticeActivity.class);
        startActivity(intent);
    }

    //今日报告
    public void startDaysReportActivity() {
        StatisticsEvent.clickTodayReport(mAct);
        Intent intent = new Intent();
        // The screen class depends on the sport. The "date" extra is mSelectData, the date last
        // set by setData or by the calendar.
        if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
            intent.setClass(getActivity(), DetailsDaysActivity.class);
        } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
            intent.setClass(getActivity(), TennisDetailsDaysActivity.class);
        }
        intent.putExtra("date", mSelectData);
        startActivity(intent);
    }

    //日历
    public void startCalendarActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CalendarDialogActivity.class);
        // Request code 0 is handled in onActivityResult, where the picked date reloads the report.
        startActivityForResult(intent, 0);
    }

    /**
     * Value 100 serves two roles. It is the request code for the match detail screen and the
     * sensor screen, and it is the result code a returning screen uses to ask for a row to be
     * deleted.
     */
    public final int TENNISDETAILSDAY_ACTIVITY = 100;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0://跳转日历
                if (data != null) {
                    // The "data" extra holds the picked date. It becomes both the label and
                    // currentData, so the following lodeData asks for that day.
                    mSelectData = data.getExtras().getString("data");
                    data.getExtras().getParcelableArrayList("dataList");
                    mTVTodayDate.setText(mSelectData);
                    currentData = mSelectData;
                    lodeData();
                }
                break;

        }
        // This is checked on resultCode, whatever the requestCode. A screen that returns 100 with
        // a "position" extra gets that row deleted through setDelete.
        if (resultCode == TENNISDETAILSDAY_ACTIVITY) {
            int position = data.getExtras().getInt("position");
            setDelete(position);
        }
    }

    /**
     * 单个比赛报告界面
     *
     * @param position
     */
    public void startWithReportActivity(int position) {
        // Logs the click to StatisticsEvent before the detail screen opens.
        StatisticsEvent.clickRoundReport(mAct);
        List<String> mDateList = new ArrayList<String>();//当天所有比赛的日期
        List<Integer> mmatchNoList = new ArrayList<Integer>();
        // Builds two lists in adapter order, play times and match numbers, so index i refers to
        // the same match in each. The detail screen gets both plus "position" as an index into
        // them, letting it page across the day's matches.
        for (int i = 0; i < myAdapter.getDatas().size(); i++) {
            mDateList.add(((PlayStaOfDay.MatchListEntity) myAdapter.getDatas().get(i)).getPlayTime());
            mmatchNoList.add(Integer.valueOf(((PlayStaOfDay.MatchListEntity) myAdapter.getDatas().get(i)).getMatchNo()));
        }
        Intent intent = new Intent();
        if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
            intent.setClass(getActivity(), DetailsWithActivity.class);
        } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
            intent.setClass(getActivity(), TennisDetailsWithActivity.class);
        }

        intent.putExtra("position", position);//当前比赛的位置
        intent.putExtra("date", mSelectData);//比赛时间
        // These casts hold because both lists were created as ArrayList above.
        intent.putStringArrayListExtra("dateList", (ArrayList<String>) mDateList);//当天比赛时间
        intent.putIntegerArrayListExtra("matchList", (ArrayList<Integer>) mmatchNoList);

        // Started with request code 100, so a delete asked for by the detail screen returns to
        // onActivityResult.
        startActivityForResult(intent, TENNISDETAILSDAY_ACTIVITY);
    }

    @Override
    public void noNetwork() {
        // The views keep whatever they showed before; only the toast, the dialog and the refresh
        // change.
        JGToast.showToast(getString(R.string.str_nonetwork));
        JGFloatingDialog.showUploading.close();
        PullListViewUtils.closeRefresh(mSvStatisics);
    }

    @Override
    public void unknownError(String errorMsg) {
        JGToast.showToast(getResources().getString(R.string.str_timeout));
        // Switches to the no-data layout only when no trend data has ever loaded; if earlier data
        // is on screen, it stays.
        if (infolist.size() == 0) {
            llTodaysReport.setVisibility(View.GONE);
            slideAndDragListView.setVisibility(View.GONE);
            mErrorNoData.setVisibility(View.VISIBLE);
            mErrorNo.setVisibility(View.GONE);
        }
        JGFloatingDialog.showUploading.close();
        PullListViewUtils.closeRefresh(mSvStatisics);
    }


    @Override
    public void failure(int requestCode, String message) {
        // The server's message is shown as it is; the views are not changed.
        JGToast.showToast(message);
        JGFloatingDialog.showUploading.close();
        PullListViewUtils.closeRefresh(mSvStatisics);
    }

    @Override
    public void success(int requestCode, Object obj) {
        // Closed on every reply. Since lodeData sends two requests behind one dialog, the first
        // reply to arrive closes it.
        JGFloatingDialog.showUploading.close();

        PullListViewUtils.closeRefresh(mSvStatisics);
        // Restores the pull-to-refresh state after each reply, via
        // PullListViewUtils.ResetPullRefreshState.
        PullListViewUtils.ResetPullRefreshState(mSvStatisics, mAct);
        switch (requestCode) {
            // Tennis trend replies log and then fall through to case 7, so both sports share the
            // handling below.
            case 700:
                Log.e("stats", "TENNIS_PLAYTRENDVIEW_ID " + obj.toString());

            case 7:
                infolist = (List<PlayTrendView>) obj;
                // An empty trend list hides the report and the list and shows the error layout.
                // The pager is still set up below with the empty list.
                if (infolist.size() == 0) {
                    llTodaysReport.setVisibility(View.GONE);
                    slideAndDragListView.setVisibility(View.GONE);
                    mErrorNoData.setVisibility(View.VISIBLE);
                    mErrorNo.setVisibility(View.GONE);
                } else {
                    // For tennis, maxHSpeed and avgHSpeed are copied into maxSpeed and avgSpeed on
                    // each point, so code that reads getMaxSpeed or getAvgSpeed sees hit speeds.
                    // For example, a point with maxHSpeed 120 ends with maxSpeed 120.
                    if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
                        for (int n = 0; n < infolist.size(); n++) {
                            infolist.get(n).setMaxSpeed(infolist.get(n).getMaxHSpeed());
                            infolist.get(n).setAvgSpeed(infolist.get(n).getAvgHSpeed());
                        }
                    }
                }

                // The adapter is created only when none exists. On later replies the pager keeps
                // its adapter, and the new list reaches the charts through
                // EventBusRefreshLineChart below.
                if (myPagerAdapters == null) {
                    myPagerAdapters = new myPagerAdapter(getActivity().getFragmentManager(), infolist);
                    viewPager.setAdapter(myPagerAdapters);
                    pagerSlidingTabStrip.setViewPager(viewPager);
                }

                // Returns the pager to the page last selected, which matters after a reload.
                viewPager.setCurrentItem(currentItem);

                // The EventBusDialog flag is true when trend data exists and false when the list
                // is empty.
                EventBus.getDefault().post(new EventBusRefreshLineChart(infolist,currentItem));
                if (infolist.size() == 0) {
                    EventBus.getDefault().post(new EventBusDialog(false));
                }else {
                    EventBus.getDefault().post(new EventBusDialog(true));
                }

                break;
            // Tennis day replies log and then fall through to case 8.
            case 800:
                Log.e("stats", "TENNIS_PLAYSTAOFDAY_ID " + obj.toString());


            case 8:

                mStaOfDayInfo = (PlayStaOfDay) obj;
                // setData runs only when there is at least one match. With a null report, a null
                // list or an empty list, the no-data layout is shown and the day totals keep their
                // earlier values.
                if (mStaOfDayInfo != null && mStaOfDayInfo.getMatchList() != null && mStaOfDayInfo.getMatchList().size() != 0) {
                    setData();
                } else {

                    llTodaysReport.setVisibility(View.GONE);
                    slideAndDragListView.setVisibility(View.GONE);
                    mErrorNoData.setVisibility(View.VISIBLE);
                    mErrorNo.setVisibility(View.GONE);

                }

                break;
            // Server confirmed a delete. The row was already removed locally in setDelete, so this
            // reloads trend and day data to match the server. The tennis delete (1200) shares it.
            case 1200:
            case 12:
                // The reload sends both requests again. The pager adapter is not null, so the
                // existing pages are kept and refreshed through the event post.
                JGFloatingDialog.showUploading.show(getString(R.string.str_getting_data_please_wait));
                ToastHelper.showToast(getActivity(), getString(R.string.str_delete_succsee));
                lodeData();
            // Cases 1200 and 12 fall through to here and simply end.
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added again on every resume because onPause removes it.
        SensorUtils.getInitialization().addBallDataListening(onBallDataListening);
        if (ivBack == null) {
            ivBack = (ImageView) view.findViewById(R.id.iv_black);
            ivBack.setOnClickListener(this);
        }
        // The icon shows whether a sensor is joined at this moment; a JGEvent connect also swaps
        // it while the screen is visible.
        if (SensorUtils.getInitialization().isJoinSensor()) {
            ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.draw_usense));
        } else {
            ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.draw_unselecterusense));
        }
    }

    /**
     * 设置Adapter
     */
    public void setData() {
        // This reverses the no-data layout that success or unknownError may have set.
        llTodaysReport.setVisibility(View.VISIBLE);
        slideAndDragListView.setVisibility(View.VISIBLE);
        mErrorNoData.setVisibility(View.GONE);
        mErrorNo.setVisibility(View.VISIBLE);
        // The label uses getDate, while mSelectData, sent to the detail screens, uses getPlayDate.
        mTVTodayDate.setText(mStaOfDayInfo.getDate());
        // A day loaded with no date picked still gives the detail screens the server's play date.
        mSelectData = mStaOfDayInfo.getPlayDate();

        //比赛报告最快挥拍(当天)
        if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
            unitviewSpeedMax.setValueNum(mStaOfDayInfo.getDaySta().getMaxSpeed() + "");
        } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
            unitviewSpeedMax.setValueNum(mStaOfDayInfo.getDaySta().getMaxHSpeed() + "");
            speed_max_title.setText(R.string.str_fast_hit);
        }

        unitviewSpeedMax.setUnitString("km/h");

        //统计数据（挥拍）
        unitviewSwings.setValueNum(mStaOfDayInfo.getDaySta().getSwing() + "");

        //统计数据（运动时长）
        String value = DateTimeUtils.getDataValue(mStaOfDayInfo.getDaySta().getPlayInterval());
        String string = DateTimeUtils.getDataUnit(mStaOfDayInfo.getDaySta().getPlayInterval());
        unitviewMovementLength.setValueNum(value);
        unitviewMovementLength.setUnitString(string);

        // Order matters for the share dialog, which reads mApp.getShareFigures(): max speed, swing count,
        // duration value, duration unit. For example, a tennis day gives [maxHSpeed, swing, value,
        // unit].
        if (mStaOfDayInfo != null) {
            ArrayList<String> figures = new ArrayList<>();
            if (MyApplication.SELECT_YTPE==ProductType.TENNIS){
                figures.add(mStaOfDayInfo.getDaySta().getMaxHSpeed() + "");
            }else{
                figures.add(mStaOfDayInfo.getDaySta().getMaxSpeed()+"");
            }
            figures.add(mStaOfDayInfo.getDaySta().getSwing() + "");
            figures.add(value + "");
            figures.add(string + "");
            MyApplication mApp = ((SimpleTitleActivity) mAct).mApp;
            mApp.setShareFigures(figures);
        }

        // Both branches pass the same swing list to the chart.
        if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
            mChartZhu.setData(mStaOfDayInfo.getDaySta().getSwingList());
        } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
            mChartZhu.setData(mStaOfDayInfo.getDaySta().getSwingList());
        }

        // A new adapter is built on each load. The handler lets a row send messages 0 to 4, which
        // the Handler below handles.
        myAdapter = new DaysAdapter2(getActivity(), mStaOfDayInfo.getMatchList(), handler);
        slideAndDragListView.setAdapter(myAdapter);
    }

    /**
     * Every outcome closes the progress dialog and dismisses the share dialog, which it gets from
     * MyAlertDialogUtil.getInstences with this same listener and user.
     */
    PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            JGToast.showToast(getString(R.string.str_share_success));
            // A successful share posts EventBusMineDatas with value 2.
            EventBus.getDefault().post(new EventBusMineDatas(2));
            JGFloatingDialog.showUploading.close();
            MyAlertDialogUtil.getInstences(listener, ((SimpleTitleActivity) mAct).mApp.user).dismiss();
        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
            arg2.printStackTrace();
            JGFloatingDialog.showUploading.close();
            // Throwable.toString gives only the class name when there is no message, so this case
            // matches only a message-less exception of that class. Any other error shows the
            // generic share error.
            switch (arg2.toString()) {
                case "cn.sharesdk.wechat.utils.WechatClientNotExistException":
                    JGToast.showToast(getString(R.string.str_thire_warn_wechat));
                    break;
                default:
                    JGToast.showToast(getString(R.string.str_share_error));
                    break;
            }


            MyAlertDialogUtil.getInstences(listener, ((SimpleTitleActivity) mAct).mApp.user).dismiss();
        }

        @Override
        public void onCancel(Platform arg0, int arg1) {
            JGFloatingDialog.showUploading.close();
            MyAlertDialogUtil.getInstences(listener, ((SimpleTitleActivity) mAct).mApp.user).dismiss();
        }
    };

    //修改比赛状态
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            switch (msg.what) {
                case 0:
                    StatisticsEvent.clickMarkTheOutcome(mAct);
                    ((PlayStaOfDay.MatchListEntity) myAdapter.getDatas().get(position)).setStatus("W");
                    myAdapter.notifyDataSetChanged();
                    setMatchStatus(MatchStatus.胜, position);
                    break;
                case 1:
                    StatisticsEvent.clickMarkTheOutcome(mAct);
                    ((PlayStaOfDay.MatchListEntity) myAdapter.getDatas().get(position)).setStatus("L");
                    myAdapter.notifyDataSetChanged();
                    setMatchStatus(MatchStatus.负, position);
                    break;
                case 2:
                    StatisticsEvent.clickMarkTheOutcome(mAct);
                    ((PlayStaOfDay.MatchListEntity) myAdapter.getDatas().get(position)).setStatus("T");
                    myAdapter.notifyDataSetChanged();
                    setMatchStatus(MatchStatus.练习, position);
                    break;
                case 3:
                    StatisticsEvent.clickDeleteRecord(mAct);
                    setDelete(position);
                    break;
                case 4:
                    // Falls through into default, which does nothing more.
                    startWithReportActivity(position);

                default:
                    break;

            }
        }
    };

    /**
     * 设置比赛结果
     *
     * @param matchStatus
     * @param position
     */
    private void setMatchStatus(MatchStatus matchStatus, int position) {
        // With no signed-in user nothing is sent, but the Handler has already changed the row
        // locally.
        if (((SimpleTitleActivity) mAct).mApp.user != null && ((SimpleTitleActivity) mAct).mApp.user.getId() != 0) {
            if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
                Http http = new Http();
                // The match number comes from mStaOfDayInfo's list, while setDelete takes it from
                // the adapter's list.
                http.setMatchStatus(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), ((PlayStaOfDay.MatchListEntity) mStaOfDayInfo.getMatchList().get(position)).getMatchNo(), matchStatus, this);
            } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
                Log.e("stats","******** （网球）********修改比赛状态setMatchStatus");
                Http http = new Http();
                http.Tennis_setMatchStatus(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), ((PlayStaOfDay.MatchListEntity) mStaOfDayInfo.getMatchList().get(position)).getMatchNo(), matchStatus, this);
            }

        }
    }

    /**
     * 删除比赛
     *
     * @param position
     */
    private void setDelete(int position) {
        // position is the adapter row before removal. The delete request goes out first, and then
        // the row is removed at once, without waiting for the reply.
        Log.e("stats", "position " + position);
        if (((SimpleTitleActivity) mAct).mApp.user != null && ((SimpleTitleActivity) mAct).mApp.user.getId() != 0) {
            if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
                Http http = new Http();
                http.deleteMatch(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), ((PlayStaOfDay.MatchListEntity) myAdapter.getDatas().get(position)).getMatchNo(), this);
            } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
                Log.e("stats","******** （网球）********删除deleteMatch");
                Http http = new Http();
                http.Tennis_deleteMatch(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), ((PlayStaOfDay.MatchListEntity) myAdapter.getDatas().get(position)).getMatchNo(), this);
            }
            // The row is removed only when a user is signed in, in the same block as the request.
            myAdapter.getDatas().remove(position);
            myAdapter.notifyDataSetChanged();
        }
    }

    private Menu mMenu;

    public void initMenu() {
        // Each row's menu height matches play_item_height, so the buttons fill a list item.
        mMenu = new Menu((int) getResources().getDimension(R.dimen.play_item_height), new ColorDrawable(Color.parseColor("#2a2d33")), true);
        // Order matters. onMenuItemClick treats buttons 0, 1 and 2 of direction 1 as win, lose and
        // practice, matching the order these three items are added.
        mMenu.addItem(new MenuItem.Builder()
                .setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width))
                .setBackground(getResources().getDrawable(R.color.color_ball_kill))
                .setText(getActivity().getResources().getString(R.string.str_win))
                .setTextColor(Color.BLACK)
                .build());

        mMenu.addItem(new MenuItem.Builder()
                .setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width))
                .setBackground(new ColorDrawable(Color.parseColor("#2cb6db")))
                .setText(getActivity().getResources().getString(R.string.str_lose))
                .setTextColor(Color.BLACK)
                .build());

        mMenu.addItem(new MenuItem.Builder()
                .setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width))
                .setBackground(new ColorDrawable(Color.parseColor("#9b33e4")))
                .setText(getActivity().getResources().getString(R.string.str_exect))
                .setTextColor(Color.BLACK)
                .build());
        // Direction -1 puts this item on the other side. onMenuItemClick treats it as button 0 of
        // direction -1, meaning delete.
        mMenu.addItem(new MenuItem.Builder()
                .setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width_img))
                .setBackground(new ColorDrawable(Color.parseColor("#f96262")))
                .setDirection(-1)
                .setText(getActivity().getResources().getString(R.string.str_delete))
                .setTextColor(Color.WHITE)
                .build());
    }

    @Override
    public boolean onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
        // The click is turned into a Handler message instead of being handled here. It returns
        // true only for a button that maps to a message, and false for any other.
        Message msg = new Message();
        msg.arg1 = itemPosition;
        switch (direction) {
            case -1://删除菜单
                switch (buttonPosition) {
                    case 0:
                        msg.what = 3;
                        handler.sendMessage(msg);
                        return true;
                }
                break;
            case 1://胜/负/练习菜单
                switch (buttonPosition) {
                    case 0:
                        msg.what = 0;
                        handler.sendMessage(msg);
                        return true;
                    case 1:
                        msg.what = 1;
                        handler.sendMessage(msg);
                        return true;
                    case 2:
                        msg.what = 2;
                        handler.sendMessage(msg);
                        return true;
                }
                break;
        }
        return false;
    }


    /**
     * Three fixed pages. Each chart fragment is created on first request and kept in a field, and
     * every getItem passes it the adapter's list again.
     */
    class myPagerAdapter extends FragmentPagerAdapter {

        private String[] title;
        private MainSpeedFragment mainSpeedFragment;
        private MainNumFragment mainNumFragment;
        private MainTimeFragment mainTimeFragment;
        private List<PlayTrendView> infolist;

        public myPagerAdapter(FragmentManager fm, List<PlayTrendView> infolist) {
            super(fm);
            // Keeps the list it was built with; later reloads reach the charts through EventBus,
            // not through this field.
            this.infolist = infolist;
            if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
                // The sport changes only the first title, speed of smash versus hit speed. The
                // other two pages are the same for both sports.
                title = new String[]{getString(R.string.str_smash_speed), getString(R.string.str_center_num_use), getString(R.string.str_movement_time)};
            } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
                title = new String[]{getString(R.string.str_speed_hit_ball), getString(R.string.str_center_num_use), getString(R.string.str_movement_time)};
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (mainSpeedFragment == null) {
                        // The second argument, 1, 2 or 3, goes to each page's constructor together
                        // with the shared list.
                        mainSpeedFragment = new MainSpeedFragment(infolist, 1);
                    }
                    mainSpeedFragment.setmInfoList(infolist);
                    fragment = mainSpeedFragment;
                    break;
                case 1:
                    if (mainNumFragment == null) {
                        mainNumFragment = new MainNumFragment(infolist, 2);
                    }
                    mainNumFragment.setmInfoList(infolist);
                    fragment = mainNumFragment;
                    break;
                case 2:
                    if (mainTimeFragment == null) {
                        mainTimeFragment = new MainTimeFragment(infolist, 3);
                    }
                    mainTimeFragment.setmInfoList(infolist);
                    fragment = mainTimeFragment;
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the title array, which always has three entries for either
            // sport.
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Log.e("stats", "getPageTitle =========");
            // position indexes the three titles, matching getItem's cases 0 to 2.
            return title[position];
        }
    }

    /**
     * An empty background step; its role is to run view setup on the UI thread after onCreateView
     * returns.
     */
    class AsyncUITask extends AsyncTask<String, String, String> {

        /**
         * Init finds every view and must finish before InitHttp uses them. Both run in order in
         * onPostExecute, on the UI thread.
         */
        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Init();
            InitHttp();
            // Added after Init, which finds viewPager. onPageSelected stores currentItem, which
            // the next trend reply uses to restore the page and sends with the chart event.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    currentItem = position;

                    // Pages 0, 1 and 2 log the speed, swing count and movement time clicks to
                    // StatisticsEvent.
                    if (position == 0) {
                        StatisticsEvent.clickKillSpeed(getActivity());
                    } else if (position == 1) {
                        StatisticsEvent.clickSwingNum(getActivity());
                    } else if (position == 2) {
                        StatisticsEvent.clickMovementTile(getActivity());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }
}
