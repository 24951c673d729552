/*
 * Shows one match's analysis report and lets the user step through neighbouring records, share a
 * screenshot or ask for the record to be deleted. initView reads the position, date list, match id
 * list and date string from the intent extras. If a user with a non-zero id is set, HttpLodeData
 * requests that match's statistics; otherwise sample values fill the rings, the doughnut chart and
 * the bar chart. A successful response reaches success, which hands the model to setViewData to
 * fill the numbers, rings, charts, comments and video grids. The arrows and horizontal swipes move
 * the shared index, and each move sends a new request for the record at that index.
 */
package com.solnonia.usense;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.activity.PassTypeAcitivyty;
import com.solnonia.usense.data.bean.AdviceOfMatchSta;
import com.solnonia.usense.data.bean.AdviceOfMatchSta_Tennis;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.adapter.PlayerAdapter2;
import com.solnonia.usense.utils.DateTimeUtils;
import com.solnonia.usense.utils.MyAlertDialogUtil;
import com.solnonia.usense.utils.ShareUtils;
import com.solnonia.usense.utils.StringUtils;
import com.solnonia.usense.view.RoundProgressBarWidthNumber;
import com.solnonia.usense.view.widget.UnitNumView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.renderer.DefaultRenderer;

/**
 * Acts as its own click, touch, HTTP-callback and share-result listener, so every callback lands
 * on this instance and reads or changes the same index and view fields.
 */
public class TennisDetailsWithActivity extends SimpleTitleActivity implements View.OnTouchListener, HttpCallbackListener,
        PlatformActionListener {
    private TextView mTvDate;
    /**
     * Filled from the five percentage fields in setViewData, or with fixed sample percentages when
     * no user is set.
     */
    private RoundProgressBarWidthNumber rpbBar1, rpbBar2, rpbBar3, rpbBar4, rpbBar5;
    private ImageView ivDateLeft, ivDateRight;
    private ImageView ivTitleRight; //标题栏右边按钮，点击分享
    /**
     * Parallel to mListMatch: the entry at index is shown beside the date, while the mListMatch
     * entry at the same index is the id sent in the request.
     */
    private List<String> mListDate;
    private List<Integer> mListMatch;
    private ImageView iv_HelpPassType;
    private Button      btn_delete_detailswith;
    /**
     * Current record position, taken from the "position" extra and kept in range by the arrow
     * visibility and the bounds checks in doMove.
     */
    private int index = 0;
    /**
     * Counts how many move events in the current gesture have passed the swipe threshold, so only
     * the first one switches records; doDown resets it to 0.
     */
    private int touchindex = 0;
    /**
     * Holds the "date" extra with everything up to and including its first "-" removed, e.g.
     * "abc-de-f" becomes "de-f"; with no "-", indexOf gives -1 and the whole string is kept.
     */
    private String date = "";
    public LinearLayout input_ll;
    public TextView     input_type;

    public BarChart barChart;

    /**
     * Created on the first ShareView call and reused afterwards; its content view is rebuilt on
     * each call.
     */
    Dialog shareDialog;
    TextView mShareWeChat, mSharePengyou, mShareQQ, mShareQZone;
    private ScrollView detailswith_scroll;
    private LinearLayout lin_hit_ball_down_view;
    /**
     * X position where the current touch went down; doMove measures the swipe distance from here,
     * not from the previous move.
     */
    private float mFirstX = 0;
    private float mLastX = 0;
    //视频区域----------------
    private TextView tv_vidio_title;
    private TextView tv_vidio_title_top;
    private TextView tv_vidio_title_center;
    private GridView gvSpeedAdvice;//精彩视频列表
    private GridView gvHitTypeAdvice;
    private GridView gv_hit_lianxu;

    /**
     * Rebuilt on every setViewData call; startToPlayerActivity reads the video link for a tapped
     * cell from the adapter that matches the grid.
     */
    PlayerAdapter2 mAdapterSpeed;
    PlayerAdapter2 mAdapterHitType;
    PlayerAdapter2 mAdapterAvgRound;

    //视频区域----------------
    //找出区域需要动态设置的内容
    private TextView tv_title_max_numeric;
    private TextView tv_title_time_numeric;
    private TextView tv_title_average;
    private ImageView iv_jiantou;
    private UnitNumView unitMaxNumeric;
    private UnitNumView unitMaxHitSpeed;
    private UnitNumView unitAverageNumeric;
    private UnitNumView unitPlayTime;//运动时间
    private UnitNumView unitConsumeNumeric;
    private UnitNumView UnitMaxRally;  //最大回合数
    private UnitNumView UnitAvgRally;  //平均回合数
    //找出区域需要动态设置的内容


    private TextView tvSpeedComment,tvSpeedAdvice,hitAdvice;
    private TextView roundAdvice;

    /**
     * Binds the report's number views, comment views and the three video grids and sets the fixed
     * captions; initView calls it before HttpLodeData, because the response handler writes into
     * these fields. The help icon and delete button get this activity as click listener, and the
     * grids get a transparent selector and are made non-focusable.
     */
    public void InitView() {
        tv_title_max_numeric = (TextView) findViewById(R.id.tv_title_max_numeric);
        tv_title_time_numeric = (TextView) findViewById(R.id.tv_title_time_numeric);
        tv_title_average = (TextView) findViewById(R.id.tv_title_average);
        tv_vidio_title = (TextView) findViewById(R.id.tv_vidio_title);
        tv_vidio_title_top = (TextView) findViewById(R.id.tv_vidio_title_top);
        tv_vidio_title_center = (TextView) findViewById(R.id.tv_vidio_title_center);

        tv_title_max_numeric.setText(R.string.str_tv_title_max_numeric);
        tv_title_time_numeric.setText(R.string.str_tv_title_time_numeric);
        tv_title_average.setText(R.string.str_tv_title_average);
        iv_jiantou = (ImageView) findViewById(R.id.iv_jiantou);
        unitMaxNumeric = (UnitNumView) findViewById(R.id.unitnv_max_numeric);
        unitMaxHitSpeed = (UnitNumView) findViewById(R.id.unitnv_time_numeric);
        unitAverageNumeric = (UnitNumView) findViewById(R.id.unitnv_average_unit);
        unitPlayTime = (UnitNumView) findViewById(R.id.unitnv_sport_time);
        unitConsumeNumeric = (UnitNumView) findViewById(R.id.unitnv_consume_numeric);
        UnitMaxRally = (UnitNumView) findViewById(R.id.tennis_unitview_day_report_max_rally);
        UnitAvgRally = (UnitNumView) findViewById(R.id.tennis_unitview_day_report_average_rally);



        tvSpeedComment = (TextView) findViewById(R.id.tv_speed_comment);
        tvSpeedAdvice = (TextView) findViewById(R.id.tv_speed_advice);
        hitAdvice = (TextView) findViewById(R.id.tv_hit_advice);
        roundAdvice = (TextView) findViewById(R.id.tv_round_advice);


        detailswith_scroll = (ScrollView) findViewById(R.id.detailswith_scroll);
        iv_HelpPassType = (ImageView) findViewById(R.id.iv_help_pass_type);
        btn_delete_detailswith = (Button) findViewById(R.id.btn_delete_detailswith);
        iv_HelpPassType.setOnClickListener(this);
        btn_delete_detailswith.setOnClickListener(this);
        //精彩视频-----------------精彩视频-----------------
        gvSpeedAdvice = (GridView) findViewById(R.id.gv_speed_advice); //精彩视频列表
        gvHitTypeAdvice = (GridView) findViewById(R.id.gv_hittype_advice);
        gv_hit_lianxu = (GridView) findViewById(R.id.gv_hit_lianxu);
        //把gridview items的背景设置成透明
        gvSpeedAdvice.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvHitTypeAdvice.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_hit_lianxu.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvSpeedAdvice.setFocusable(false);
        gvHitTypeAdvice.setFocusable(false);
        gv_hit_lianxu.setFocusable(false);

        //精彩视频-----------------精彩视频-----------------
    }


    /**
     * Adds nothing beyond the superclass; all view setup happens in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public int setContentView() {
        return R.layout.tennis_activity_detailswith;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.str_details_with_s));
        mListDate = new ArrayList<>();
        mListMatch = new ArrayList<>();
        index = getIntent().getExtras().getInt("position");
        mListDate = getIntent().getExtras().getStringArrayList("dateList");
        mListMatch = getIntent().getExtras().getIntegerArrayList("matchList");
        date = getIntent().getExtras().getString("date");
        Log.e("wsr","date"+date );
        // Drops the prefix through the first "-" so the label shows only the rest of the date
        // string beside the record entry.
        date=date.substring(date.indexOf("-")+1,date.length());

        mTvDate = (TextView) findViewById(R.id.tv_date);
        rpbBar1 = (RoundProgressBarWidthNumber) findViewById(R.id.rpb_bar1);//发球
        rpbBar2 = (RoundProgressBarWidthNumber) findViewById(R.id.rpb_bar2);//平击
        rpbBar3 = (RoundProgressBarWidthNumber) findViewById(R.id.rpb_bar3);//上旋
        rpbBar4 = (RoundProgressBarWidthNumber) findViewById(R.id.rpb_bar4);//切削
        rpbBar5 = (RoundProgressBarWidthNumber) findViewById(R.id.rpb_bar5);//截击

        ivDateLeft = (ImageView) findViewById(R.id.iv_date_left);
        ivDateRight = (ImageView) findViewById(R.id.iv_date_right);
        barChart = (BarChart) findViewById(R.id.bar_chart);


        ivTitleRight = (ImageView) findViewById(R.id.iv_right);//分享按钮
        ivTitleRight.setImageDrawable(getResources().getDrawable(R.mipmap.draw_share));
        // Arrow visibility follows the position: with at most one record both are hidden; at the
        // first record only the right arrow shows; at the last only the left; in between both
        // show. For example, with three records and index 2 only the left arrow is visible.
        if (mListDate.size() <= 1) {
            ivDateRight.setVisibility(View.INVISIBLE);
            ivDateLeft.setVisibility(View.INVISIBLE);
        } else if (mListDate.size() > 1 && index == 0) {
            ivDateRight.setVisibility(View.VISIBLE);
            ivDateLeft.setVisibility(View.INVISIBLE);
        } else if (mListDate.size() > 1 && index > 0 && index == mListDate.size() - 1) {
            ivDateRight.setVisibility(View.INVISIBLE);
            ivDateLeft.setVisibility(View.VISIBLE);
        } else if (mListDate.size() > 1 && index > 0 && index != mListDate.size() - 1) {
            ivDateRight.setVisibility(View.VISIBLE);
            ivDateLeft.setVisibility(View.VISIBLE);
        }
        lin_hit_ball_down_view = (LinearLayout) findViewById(R.id.lin_hit_ball_down_view);
        lin_hit_ball_down_view.setOnTouchListener(this);
        ivTitleRight.setOnClickListener(this);
        ivDateLeft.setOnClickListener(this);
        ivDateRight.setOnClickListener(this);

        // The label is the trimmed date, two spaces, then the mListDate entry at the current
        // index.
        mTvDate.setText(date+"  "+mListDate.get(index));//time
        if (index == 0) {
            ivDateLeft.setVisibility(View.INVISIBLE);
        }
        rpbBar1.setCircleTitle(R.string.str_ball_faqiu);
        rpbBar2.setCircleTitle(R.string.str_ball_pingji);
        rpbBar3.setCircleTitle(R.string.str_ball_shangxuan);
        rpbBar4.setCircleTitle(R.string.str_ball_qiexiao);
        rpbBar5.setCircleTitle(R.string.str_ball_jieji);
        rpbBar1.setCircleColor(getResources().getColor(R.color.color_ball_faqiu));
        rpbBar2.setCircleColor(getResources().getColor(R.color.color_ball_pingji));
        rpbBar3.setCircleColor(getResources().getColor(R.color.color_ball_shangxuan));
        rpbBar4.setCircleColor(getResources().getColor(R.color.color_ball_qiexiao));
        rpbBar5.setCircleColor(getResources().getColor(R.color.color_ball_jieji));

        input_ll= (LinearLayout) findViewById(R.id.input_ll_ball);
        input_type= (TextView) findViewById(R.id.input_type);
        input_type.setVisibility(View.VISIBLE);

        // Views must be bound before data can arrive, since setViewData writes into them.
        InitView();
        // A request is only possible with a user id; without one, sample values fill the report so
        // the charts are not empty.
        if (mApp.user!=null&&mApp.user.getId()!=0){
            HttpLodeData();
        }else {
            //写一个模拟数据，不然没数据显示柱状图
            rpbBar1.setProgress(25);
            rpbBar2.setProgress(43);
            rpbBar3.setProgress(32);
            rpbBar4.setProgress(38);
            rpbBar5.setProgress(39);
            // Six values, one for each of the six colors in getView, in the same order as the
            // counts that setViewData passes.
            Integer[] d=new Integer[]{60,100,90,70,80,60};
            GraphicalView view=getView(d);////////////饼图数据
            input_ll.addView(view);
            // A null list makes setData build thirty random bars; 300 becomes the top of the speed
            // axis.
            setView(barChart,null,300);
        }



    }

    /**
     * 柱状图效果设置
     * @param mChart
     */
    public void setView(BarChart mChart,List<AdviceOfMatchSta.MatchStaEntity.SpeedListEntity> list,int speedmax) {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setDescription("");
        // 超过20个条目时不绘制数值
        mChart.setMaxVisibleValueCount(20);
        //触摸放大
        mChart.setPinchZoom(false);
        //背景网格颜色
        mChart.setDrawGridBackground(false);
        //右侧是否显示关闭
        mChart.getAxisRight().setEnabled(false);
        //横向坐标
        XAxis xAxis = mChart.getXAxis();
        //设置坐标显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //网格线
        xAxis.setDrawGridLines(false);
        //坐标标记数组 是否显示
        xAxis.setDrawLabels(true);
        xAxis.setDrawLimitLinesBehindData(true);
        //坐标标记颜色
        xAxis.setTextColor(getResources().getColor(R.color.color_black_science_second_text_color));
        //坐标标记大小
        xAxis.setTextSize(10f);

        //设置纵向坐标
        YAxis leftAxis = mChart.getAxisLeft();
        //坐标标记数量
        leftAxis.setLabelCount(4, false);
        //坐标标记位置
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //起远处距离
        leftAxis.setSpaceTop(15f);

        // Fixed bounds mean bars from different matches share one scale instead of the axis
        // fitting each data set.
        leftAxis.setAxisMaxValue(speedmax);
        leftAxis.setAxisMinValue(50);
        //Y轴标记颜色
        leftAxis.setTextColor(getResources().getColor(R.color.color_black_science_second_text_color));
        //Y轴标记尺寸
        leftAxis.setTextSize(10f);
        // Dashes are 10 px long with 10 px gaps and no phase offset.
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(false);


        Legend l = mChart.getLegend();
        l.setEnabled(false);
        // Data is set before the visible range and the animation are applied, since both act on
        // the data already in the chart.
        setData(mChart, list);
        /*设置拖动线*/
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setOnChartValueSelectedListener(null);
        //控制由于数据太长坐标文字会收缩,出现重叠
        xAxis.setSpaceBetweenLabels((getWindowsWihte().widthPixels - 60) / 42);
        //可见范围设定
        mChart.setVisibleXRange(20f, 20f);
        //是否可以点击某个点后弹出值
        mChart.setHighlightPerTapEnabled(false);
        //完成拖动后是否弹出选择点的值
        mChart.setHighlightPerDragEnabled(false);
        //动画的时间
        mChart.animateY(1000);
    }


    /**
     * 柱状图数据设置
     * @param mChart
     */
    private void setData(BarChart mChart, List<AdviceOfMatchSta.MatchStaEntity.SpeedListEntity> list) {

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        int[] yColorLest;
        if (list == null) {
            yColorLest = new int[30];//假数据
            for (int i = 1; i <= 30; i++) {
                xVals.add("" +i);
            }

            for (int i = 0; i < 30; i++) {
                float val=StringUtils.getRandom(250);//假数据，速度值
                yVals1.add(new BarEntry(val, i));//假数据
                switch (StringUtils.getRandom(3)){
                    case 0:
                        yColorLest[i]=Color.rgb(155,51,228);
                        break;
                    case 1:
                        yColorLest[i]=Color.rgb(247,81,141);
                        break;
                    case 2:
                        yColorLest[i]=Color.rgb(44,182,219);
                        break;
                }
            }

        } else {
            // The color array is sized to the list so setColors gets exactly one color per bar, in
            // entry order.
            yColorLest = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {

                xVals.add("" +(1+i));
            }

            for (int i = 0; i < list.size(); i++) {
                float val =(float) list.get(i).getSpeed();

                yVals1.add(new BarEntry(val, i));
                // 按击球类型着色
                switch (list.get(i).getShotType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        yColorLest[i] = Color.rgb(59,227,149);
                        break;
                    case 5:
                        yColorLest[i] = Color.rgb(156,51,229);
                        break;
                    case 6:
                        yColorLest[i] = Color.rgb(245,80,140);
                        break;
                    case 7:
                        yColorLest[i] = Color.rgb(60,182,219);
                        break;
                    case 8:
                        yColorLest[i] = Color.rgb(249,98,98);
                        break;
                }
            }
        }
        BarDataSet set1 = new BarDataSet(yVals1, "");
        // Leaves 35% of each bar's slot as gap between bars.
        set1.setBarSpacePercent(35f);
        set1.setColors(yColorLest);
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);
        // Per-bar values stay hidden; heights and the axis labels carry the speeds.
        data.setDrawValues(false);

        mChart.setData(data);

    }


    /**
     * Wraps the given counts in a single-series category dataset and draws it as an achartengine
     * doughnut. Each slice's title is the count as text, so {60, 100, …} shows "60", "100", ….
     * Colors come from the six ball-type color resources and the category labels from the
     * tennis_type string array. Callers pass six values so every slice has a color.
     */
    private GraphicalView getView(Integer[] d){////////////饼图数据
        List<Integer[]> values = new ArrayList<Integer[]>();
        values.add(d);
        List<String[]> titles = new ArrayList<String[]>();
        String[]title=new String[d.length];
        for (int i=0;i<d.length;i++){
            title[i]=String.valueOf(d[i]);
        }
        titles.add(title);//饼图上显示的数值

        int[] colors ={getResources().getColor(R.color.color_ball_faqiu),
                getResources().getColor(R.color.color_ball_pingji),
                getResources().getColor(R.color.color_ball_shangxuan),
                getResources().getColor(R.color.color_ball_qiexiao),
                getResources().getColor(R.color.color_ball_jieji),
                getResources().getColor(R.color.color_ball_gaoyaqiu)};
        DefaultRenderer renderer = buildCategoryRenderer(colors);
        renderer.setApplyBackgroundColor(false);
        // Starts the first slice at 90 degrees.
        renderer.setStartAngle(90);
        return ChartFactory.getDoughnutChartView(this, buildMultipleCategoryDataset("Projectbudget", titles, values),
                renderer,false, getResources().getStringArray(R.array.tennis_type),true);
    }

    /**
     * Dispatches taps for the share dialog entries, the title share icon, the date arrows, the
     * delete button and the help icon. Each share entry closes the dialog, shows the loading
     * dialog and runs ShareUtils.ShareImage on a new thread, passing detailswith_scroll and this
     * activity as the result listener; the loading dialog is closed in onComplete, onError or
     * onCancel.
     */
    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_wechat:
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show(getResources().getString(R.string.share_ready));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Wechat.ShareParams sp = new Wechat.ShareParams();
                        ShareUtils.ShareImage(TennisDetailsWithActivity.this, false, detailswith_scroll, ShareUtils.SHARE_TYPE_WECHAT, sp, TennisDetailsWithActivity.this);
                    }
                }).start();
                break;
            case R.id.share_pengyou:
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show(getResources().getString(R.string.share_ready));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                        ShareUtils.ShareImage(TennisDetailsWithActivity.this, false, detailswith_scroll, ShareUtils.SHARE_TYPE_PENGYOUQUAN, sp, TennisDetailsWithActivity.this);
                    }
                }).start();
                break;
            case R.id.share_qq:
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show(getResources().getString(R.string.share_ready));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        QQ.ShareParams sp = new QQ.ShareParams();
                        ShareUtils.ShareImage(TennisDetailsWithActivity.this, false, detailswith_scroll, ShareUtils.SHARE_TYPE_QQ, sp, TennisDetailsWithActivity.this);
                    }
                }).start();
                break;
            case R.id.share_qzone:
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show(getResources().getString(R.string.share_ready));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        QZone.ShareParams sp = new QZone.ShareParams();
                        ShareUtils.ShareImage(TennisDetailsWithActivity.this, false, detailswith_scroll, ShareUtils.SHARE_TYPE_QZONE, sp, TennisDetailsWithActivity.this);
                    }
                }).start();
                break;
            case R.id.iv_right:
                ShareView();
                break;
            case R.id.iv_date_left:
                // The arrow is only visible when index is above 0, so the decrement stays in
                // range; the helper updates the arrows and starts the reload before the label text
                // changes.
                index--;
                setLeftStateImageButton(true);
                mTvDate.setText(date+"  "+mListDate.get(index));
                break;
            case R.id.iv_date_right:
                // Visible only below the last index, so the increment stays within mListDate.
                index++;
                setRightStateImageButton(true);
                mTvDate.setText(date+"  "+mListDate.get(index));
                break;
            case R.id.btn_delete_detailswith://删除该条记录
                // Nothing is removed here: on confirmation the current index goes back in the
                // result with code 100 and the screen closes, leaving the removal to the caller.
                MyAlertDialogUtil.getInstences().showSureOrNoDialog(this,getString(R.string.str_alertdialog_title), getString(R.string.str_sure_delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("position", index);
                        setResult(100, intent);
                        finish();
                    }
                });
                break;
            case R.id.iv_help_pass_type:
                // Falls through to default, which only breaks.
                startActivity(PassTypeAcitivyty.class);
            default:
                break;
        }
    }

    /**
     * Shows the share menu as a full-width dialog at the bottom of the screen. The dialog object
     * is reused, but its content is inflated again on every call and the four entries get this
     * activity as click listener again, so their taps reach onClick.
     */
    public void ShareView() {
        if (shareDialog == null) {
            // 创建Dialog并设置样式主题
            shareDialog = new Dialog(this, R.style.myDialog);
        }
        View shareView = getLayoutInflater().inflate(
                R.layout.dialog_share_buttom, null);
        mShareWeChat = (TextView) shareView.findViewById(R.id.share_wechat);
        mSharePengyou = (TextView) shareView.findViewById(R.id.share_pengyou);
        mShareQQ = (TextView) shareView.findViewById(R.id.share_qq);
        mShareQZone = (TextView) shareView.findViewById(R.id.share_qzone);
        mShareWeChat.setOnClickListener(this);
        mSharePengyou.setOnClickListener(this);
        mShareQQ.setOnClickListener(this);
        mShareQZone.setOnClickListener(this);
        shareDialog.setContentView(shareView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                -2));
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight(); // 设置在屏幕底部
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The changed attributes only take effect once passed back to the dialog, before show is
        // called.
        shareDialog.onWindowAttributesChanged(wl);
        shareDialog.show();
    }


    // 切换到前一条记录后更新按钮状态
    public void setLeftStateImageButton(boolean isButton) {
        if (index == 0) {
            ivDateRight.setVisibility(View.VISIBLE);
            ivDateLeft.setVisibility(View.INVISIBLE);
        } else {
            ivDateRight.setVisibility(View.VISIBLE);
            ivDateLeft.setVisibility(View.VISIBLE);
        }
        Animation animation;
        if (isButton) {
            animation = AnimationUtils.loadAnimation(this, R.anim.left_in);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        }
        mTvDate.setAnimation(animation);
        //点击之后加载数据
        if (mApp.user != null && mApp.user.getId() != 0) {
            HttpLodeData();
        }
    }

    // 切换到后一条记录后更新按钮状态
    public void setRightStateImageButton(boolean isButton) {
        // Only the last position hides the right arrow; the left one always shows after stepping
        // forward.
        if (index == mListDate.size() - 1) {
            ivDateRight.setVisibility(View.INVISIBLE);
            ivDateLeft.setVisibility(View.VISIBLE);
        } else {
            ivDateRight.setVisibility(View.VISIBLE);
            ivDateLeft.setVisibility(View.VISIBLE);
        }
        Animation animation;
        if (isButton) {
            animation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.left_in);
        }
        mTvDate.setAnimation(animation);
        if (mApp.user != null && mApp.user.getId() != 0) {
            HttpLodeData();
        }
    }


    /**
     * Shows the loading dialog, then sends the user id and the match id at index with the request
     * that fits MyApplication.SELECT_YTPE: adviceOfMatchSta for BADMINTON, Tennis_adviceOfMatchSta
     * for TENNIS. For any other type no request is sent, and nothing in this method closes the
     * dialog. Results arrive through success, failure, noNetwork or unknownError on this instance.
     */
    private void HttpLodeData() {
        JGFloatingDialog.showUploading.show(getString(R.string.str_thire_getdata));
        Http http = new Http();
        if (MyApplication.SELECT_YTPE==ProductType.BADMINTON){
            http.adviceOfMatchSta(this, mApp.user.getId(),mListMatch.get(index), this);

        }else if (MyApplication.SELECT_YTPE==ProductType.TENNIS){
            Log.e("wsr", "******** （网球）********每局分析报告adviceOfMatchSta");
            http.Tennis_adviceOfMatchSta(this, mApp.user.getId(), mListMatch.get(index), this);

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                doDown(event);
                break;
            case MotionEvent.ACTION_UP:
                doUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                doMove(event);
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * Stores the start x of the gesture and re-arms the one-switch-per-gesture counter.
     */
    public void doDown(MotionEvent event) {
        //获取手按下时的坐标
        mFirstX = event.getX();
        touchindex = 0;

    }

    /**
     * A finger more than 30 px left of its down point moves to the next record; more than 30 px
     * right moves to the previous one. For example, down at x=200 and a move to 160 gives 40 > 30,
     * so touchindex becomes 1 and index goes up by one. Later moves to 120 or 100 push touchindex
     * to 2 and 3 and change nothing. Because the counter is shared by both directions, reversing
     * within one gesture does not switch back. The forward step is bounded by mListMatch's size
     * and the backward step by 0.
     */
    public void doMove(MotionEvent event) {
        //获取手移动后的坐标
        mLastX = event.getX();
        //判断左右滑动：
        if (mLastX < mFirstX) {
            if ((mFirstX - mLastX) > 30) {
                touchindex++;
                if (touchindex == 1) {
                    if (index < (mListMatch.size() - 1)) {
                        index++;
                        setRightStateImageButton(false);
                        mTvDate.setText(date+"  "+mListDate.get(index));
                    }
                }
            }

        } else if (mLastX > mFirstX) {
            if ((mLastX - mFirstX) > 30) {
                touchindex++;
                if (touchindex == 1) {
                    if (index > 0) {
                        index--;
                        setLeftStateImageButton(false);
                        mTvDate.setText(date+"  "+mListDate.get(index));
                    }
                }
            }

        }
    }

    /**
     * Nothing happens on release; the next ACTION_DOWN resets the swipe state.
     */
    public void doUp(MotionEvent event) {
    }


    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.error_mowork));

    }

    @Override
    public void unknownError(String s) {
        Log.e("wsr", "unknownError  " + s.toString());
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.error_unknow));

    }

    @Override
    public void failure(int i, String s) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(s);
    }

    @Override
    public void success(int i, Object o) {
        JGFloatingDialog.showUploading.close();


        switch (i) {
            case 10:

                AdviceOfMatchSta_Tennis MatchStaInfo = (AdviceOfMatchSta_Tennis) o;
                if (MatchStaInfo != null) {
                    setViewData(MatchStaInfo);
                }

                break;
            case 1000://网球每局分析报告返回数据
                Log.e("wsr", "每局分析  " + ((AdviceOfMatchSta_Tennis) o).toString());

                AdviceOfMatchSta_Tennis MatchStaInfo2 = (AdviceOfMatchSta_Tennis) o;
                if (MatchStaInfo2 != null) {
                    setViewData(MatchStaInfo2);
                }

                break;
        }
    }

    /**
     * Fills every report section from one response: the number views, the five rings, the doughnut
     * chart, the speed bar chart, the comment and advice texts, and the three video grids with
     * their titles. The model is expected to carry non-null match statistics, speed and hit-type
     * comments and videos, since these are read without checks. It runs again for each record the
     * user steps to, so every section replaces what the previous record left.
     */
    public void setViewData(AdviceOfMatchSta_Tennis model) {
        JGLog.e("wsr", "AdviceOfMatchSta data = " + model.toString());
        unitMaxNumeric.setValueNum(model.getMatchSta().getMaxSSpeed() + "");
        unitMaxHitSpeed.setValueNum(model.getMatchSta().getMaxHSpeed() + "");
        // The maximum hit-speed number gets its unit explicitly as km/h.
        unitMaxHitSpeed.setUnitString("km/h");
        unitAverageNumeric.setValueNum(model.getMatchSta().getAvgHSpeed() + "");
        // The play interval is split into a number string and a unit string, and the two
        // UnitNumView parts are filled separately.
        String value = DateTimeUtils.getDataValue(model.getMatchSta().getPlayInterval()); //拆分为数值和单位
        String string = DateTimeUtils.getDataUnit(model.getMatchSta().getPlayInterval());
        unitPlayTime.setValueNum(value);
        unitPlayTime.setUnitString(string);
        unitConsumeNumeric.setValueNum(model.getMatchSta().getMoveFigure() + "");
        // The int cast drops any fractional part, so the maximum rally shows as a whole number.
        UnitMaxRally.setValueNum((int) model.getMatchSta().getMaxRoundNo()+""); //最大回合数
        UnitAvgRally.setValueNum(model.getMatchSta().getAvgRoundNo()+""); //平均回合数

        /*
        * 各种球占比
        *
        *
        * */
        rpbBar1.setProgress(model.getMatchSta().getServePersent());
        rpbBar2.setProgress(model.getMatchSta().getFhitPersent());
        rpbBar3.setProgress(model.getMatchSta().getTopspinPersent());
        rpbBar4.setProgress(model.getMatchSta().getCuttingPersent());
        rpbBar5.setProgress(model.getMatchSta().getVolleyPersent());

        /*
        * 击球类型 饼图动画
        *
        *
        * */
        Log.e("wsr","网球  饼状图 ："+model.getMatchSta());
        // The counts must keep this order, which matches the color order in getView and the order
        // of the tennis_type labels.
        Integer[] d =new Integer[]{
                model.getMatchSta().getServe(),
                model.getMatchSta().getFhit(),
                model.getMatchSta().getTopspin(),
                model.getMatchSta().getCutting(),
                model.getMatchSta().getVolley(),
                model.getMatchSta().getHpressuer(),
        };




        GraphicalView view=getView(d);////////////饼图数据
        // input_ll holds only the doughnut added here, so the previous one is removed first;
        // otherwise each record switch would stack another chart.
        if (input_ll.getChildAt(0) != null) {
            input_ll.removeView(input_ll.getChildAt(0));
        }
        input_ll.addView(view);


        /*
        * 击球类型评语
        *
        * */
        input_type.setText(model.getHitTypeComment().getComments());



        /*
        * 速度分布柱状图
        *
        * */
        List<AdviceOfMatchSta.MatchStaEntity.SpeedListEntity> speedEntiyList = model.getMatchSta().getSpeedList();


        Log.e("wsr","网球  柱状图 添加测试数据："+speedEntiyList);
        Log.e("wsr","网球  柱状图 ："+model.getMatchSta().getSpeedList());

        // The chart is cleared first and redrawn only for a non-empty speed list, so a record
        // without speeds shows an empty chart instead of the previous record's bars.
        barChart.clear();
        if (model.getMatchSta() != null && model.getMatchSta().getSpeedList() != null && model.getMatchSta().getSpeedList().size() != 0) {
            setView(barChart, speedEntiyList,300);
        }





        /*
         * 评语与建议
         * **/
        Log.e("wsr","网球  Vidio ："+model.getSpeedComment());

        tvSpeedComment.setText(model.getSpeedComment().getComments());
        tvSpeedAdvice.setText(model.getSpeedComment().getAdvice());
        // String concatenation turns a null advice into the text "null" instead of throwing.
        hitAdvice.setText(""+model.getHitTypeComment().getAdvice());
        roundAdvice.setText(""+model.getMatchSta().getRoundAdvice());

        /*
        *
        *视频获取
        *
        *
        * */
        Log.e("wsr","网球  Vidio ："+model.getVideos().toString());

        List<AdviceOfMatchSta_Tennis.VideosBean.SpeedVideosBean> speedList = model.getVideos().getSpeedVideos();
        List<AdviceOfMatchSta_Tennis.VideosBean.TypeVideosBean> hittypeList = model.getVideos().getTypeVideos();
        List<AdviceOfMatchSta_Tennis.VideosBean.AvgRoundVideosBean> avgRoundVidioList = model.getVideos().getAvgRoundVideos();
        /**
         * 视频赋值给适配器
         */
        mAdapterSpeed = new PlayerAdapter2(this, speedList);
        mAdapterHitType = new PlayerAdapter2(this, hittypeList);
        mAdapterAvgRound = new PlayerAdapter2(this, avgRoundVidioList);
        gvSpeedAdvice.setAdapter(mAdapterSpeed);
        gvHitTypeAdvice.setAdapter(mAdapterHitType);
        gv_hit_lianxu.setAdapter(mAdapterAvgRound);
        // Each video grid's title shows only when its list has at least one video; a null or empty
        // list hides the title.
        if (speedList != null && speedList.size() > 0) {
            tv_vidio_title.setVisibility(View.VISIBLE);
        } else {
            tv_vidio_title.setVisibility(View.GONE);
        }
        if (hittypeList != null && hittypeList.size() > 0) {
            tv_vidio_title_top.setVisibility(View.VISIBLE);
        } else {
            tv_vidio_title_top.setVisibility(View.GONE);
        }

        if (avgRoundVidioList != null && avgRoundVidioList.size() > 0) {
            tv_vidio_title_center.setVisibility(View.VISIBLE);
        } else {
            tv_vidio_title_center.setVisibility(View.GONE);
        }

        // One shared listener serves all three grids and tells them apart by the grid's id.
        gvSpeedAdvice.setOnItemClickListener(onItemCheck);
        gvHitTypeAdvice.setOnItemClickListener(onItemCheck);
        gv_hit_lianxu.setOnItemClickListener(onItemCheck);
        /**
         * 视频赋值给适配器
         */

        JGFloatingDialog.showUploading.close();

    }



    /**
     * Forwards any video cell tap to startToPlayerActivity with the grid that was tapped.
     */
    AdapterView.OnItemClickListener onItemCheck=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            startToPlayerActivity(parent, view, position);

        }
    };
    /**
     * 跳转到播放视频界面
     *
     * @param parent
     * @param view
     * @param position
     */
    public void startToPlayerActivity(AdapterView<?> parent, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(this, PlayerActivity.class);
        switch (parent.getId()) {
            case R.id.gv_speed_advice:
                intent.putExtra("url", mAdapterSpeed.getModel(position).getLink());
                break;
            case R.id.gv_hittype_advice:
                intent.putExtra("url", mAdapterHitType.getModel(position).getLink());
                break;
            case R.id.gv_hit_lianxu:
                intent.putExtra("url", mAdapterAvgRound.getModel(position).getLink());
                break;
        }

        startActivity(intent);
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        EventBus.getDefault().post(new EventBusMineDatas(2));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        JGFloatingDialog.showUploading.close();
        // Matching on throwable.toString() only works when the exception has no message, since
        // Throwable.toString then returns just the class name; with a message the text is "name:
        // message" and falls to the generic share error.
        switch (throwable.toString()) {
            case "cn.sharesdk.wechat.utils.WechatClientNotExistException":
                JGToast.showToast(getString(R.string.str_thire_warn_wechat));
                break;
            default:
                JGToast.showToast(getString(R.string.str_share_error));
                break;
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        JGFloatingDialog.showUploading.close();

    }


}
