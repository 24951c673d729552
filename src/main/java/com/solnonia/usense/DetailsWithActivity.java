/*
 * Shows statistics for one entry in a list of dated matches passed in the launching Intent, and
 * lets the user step between entries with arrow buttons or a horizontal swipe. initView reads the
 * extras and wires the views. With no signed-in user it fills the charts with fixed and random
 * sample values; otherwise it shows a loading dialog and requests the match statistics over Http,
 * with this activity as the callback. success hands the parsed result to setViewData, which fills
 * the progress rings, doughnut chart, bar chart, figures, comments and video grids, then closes
 * the dialog. Stepping changes the shared index and reloads for the new entry, and the share icon
 * opens a bottom dialog whose buttons capture the scroll view on a background thread and report
 * through the PlatformActionListener callbacks.
 */
package com.solnonia.usense;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.solnonia.usense.data.bean.AdviceOfMatchSta;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.adapter.PlayerAdapter;
import com.solnonia.usense.mode.bean.PlaysModel;
import com.solnonia.usense.utils.DateTimeUtils;
import com.solnonia.usense.utils.ShareUtils;
import com.solnonia.usense.view.RoundProgressBarWidthNumber;
import com.solnonia.usense.view.widget.UnitNumView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.renderer.DefaultRenderer;

/**
 * 搭档以上的详情界面
 */
public class DetailsWithActivity extends SimpleTitleActivity implements View.OnTouchListener, HttpCallbackListener, PlatformActionListener {
    /**
     * index selects the current entry in both mListDate and mListMatch; touchindex counts how
     * often one drag has crossed the swipe threshold, so that only the first crossing steps to
     * another entry.
     */
    private int index = 0, touchindex = 0;
    /**
     * Holds the "date" extra with everything up to and including its first hyphen removed; it is
     * shown in front of the current list label.
     */
    private String date = "";
    /**
     * Label list shown next to the date; it is read at the same index as mListMatch, so the two
     * lists are expected to line up entry for entry.
     */
    private List<String> mListDate;
    /**
     * Match ids sent with each statistics request, one per entry of mListDate.
     */
    private List<Integer> mListMatch;
    private LinearLayout llOntouch;
    private TextView mTvDate, tvSpeedComment, tvSpeedAdvice, tvHittypeAdvice,tv_video_advice,tv_video_advice_2;
    private RoundProgressBarWidthNumber rpbBar1, rpbBar2, rpbBar3;
    private UnitNumView unitMaxNumeric, unitSwings, unitAverageNumeric, unitPlayTime, unitConsumeNumeric;
    private ImageView ivDateLeft, ivDateRight,ivTitleRight;
    /**
     * mFirstX is the x position at finger-down and mLastX the latest x during the drag; their
     * difference decides swipe direction and distance.
     */
    private float mFirstX = 0, mLastX = 0;
    private GridView gvSpeedAdvice, gvHitTypeAdvice;
    public LinearLayout input_ll;
    public TextView input_type;
    public BarChart barChart;
    private ScrollView detailswith_scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setContentView() {
        return R.layout.activity_detailswith;
    }


    @Override
    protected void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.str_details_with));
        mListDate = new ArrayList<String>();
        mListMatch = new ArrayList<Integer>();
        // All four extras are required: getExtras() returns null for an Intent without extras, and
        // the substring and get calls below need non-null values.
        index = getIntent().getExtras().getInt("position");
        mListDate = getIntent().getExtras().getStringArrayList("dateList");
        mListMatch = getIntent().getExtras().getIntegerArrayList("matchList");
        date = getIntent().getExtras().getString("date");
        // Keeps the text after the first hyphen, e.g. "a-b-c" becomes "b-c"; with no hyphen,
        // indexOf gives -1, the start becomes 0 and the whole string is kept.
        date = date.substring(date.indexOf("-")+1, date.length());
        mTvDate = (TextView) findViewById(R.id.tv_date);
        rpbBar1 = (RoundProgressBarWidthNumber) findViewById(R.id.rpb_bar1);
        rpbBar2 = (RoundProgressBarWidthNumber) findViewById(R.id.rpb_bar2);
        rpbBar3 = (RoundProgressBarWidthNumber) findViewById(R.id.rpb_bar3);
        ivDateLeft = (ImageView) findViewById(R.id.iv_date_left);
        ivDateRight = (ImageView) findViewById(R.id.iv_date_right);
        barChart = (BarChart) findViewById(R.id.bar_chart);
        ivTitleRight = (ImageView) findViewById(R.id.iv_right);
        ivTitleRight.setImageDrawable(getResources().getDrawable(R.mipmap.draw_share));

        // Arrow visibility follows the position: with zero or one entry both are hidden; at the
        // first entry only the right shows; at the last only the left; in between both, e.g. size
        // 3 and index 1 shows both.
        if (mListDate.size() <= 1) {
            ivDateRight.setVisibility(View.INVISIBLE);
            ivDateLeft.setVisibility(View.INVISIBLE);
        } else if (mListDate.size() > 1) {
            if (index == 0) {
                ivDateRight.setVisibility(View.VISIBLE);
                ivDateLeft.setVisibility(View.INVISIBLE);
            } else if (index > 0 && index == mListDate.size() - 1) {
                ivDateRight.setVisibility(View.INVISIBLE);
                ivDateLeft.setVisibility(View.VISIBLE);
            } else if (index > 0 && index != mListDate.size() - 1) {
                ivDateRight.setVisibility(View.VISIBLE);
                ivDateLeft.setVisibility(View.VISIBLE);
            }
        }
        llOntouch= (LinearLayout) findViewById(R.id.ll_ontouch);
        ivTitleRight.setOnClickListener(this);
        llOntouch.setOnTouchListener(this);
        ivDateLeft.setOnClickListener(this);
        ivDateRight.setOnClickListener(this);
        // get(index) needs index within the list; an empty list or an out-of-range "position"
        // extra throws here.
        mTvDate.setText(date + "  " + mListDate.get(index));
        // Hides the left arrow at the first entry whatever the list size.
        if (index == 0) {
            ivDateLeft.setVisibility(View.INVISIBLE);
        }
        rpbBar1.setCircleTitle(R.string.str_ball_kill);
        rpbBar2.setCircleTitle(R.string.str_ball_handle_top);
        rpbBar3.setCircleTitle(R.string.str_ball_handle_buttom);
        rpbBar1.setCircleColor(getResources().getColor(R.color.color_ball_kill));
        rpbBar2.setCircleColor(getResources().getColor(R.color.color__hand_top));
        rpbBar3.setCircleColor(getResources().getColor(R.color.color_blue));
        input_ll = (LinearLayout) findViewById(R.id.input_ll_ball);
        input_type = (TextView) findViewById(R.id.input_type);
        input_type.setVisibility(View.VISIBLE);
        InitView();
        // Signed out or user id 0: fixed sample percentages, five sample counts for the doughnut,
        // and a null speed list so setData draws 30 random bars; no request is made.
        if (mApp.user == null || mApp.user.getId() == 0) {
            rpbBar1.setProgress(25);
            rpbBar2.setProgress(43);
            rpbBar3.setProgress(32);
            Integer[] numbers = {60, 100, 90, 70, 80};
            GraphicalView view = getView(numbers);
            input_ll.addView(view);
            setView(barChart, null,300);

        } else {
            // The loading dialog opened here is closed by setViewData on success or by noNetwork,
            // unknownError or failure.
            JGFloatingDialog.showUploading.show(getString(R.string.str_thire_getdata));
            Http http = new Http();
            http.adviceOfMatchSta(this, mApp.user.getId(), mListMatch.get(index), this);
        }
    }

    /**
     * Looks up the figure cells, comment texts, scroll view and both video grids; the transparent
     * selectors remove the grids' pressed highlight.
     */
    public void InitView() {
        unitMaxNumeric = (UnitNumView) findViewById(R.id.unitnv_max_numeric);
        unitSwings = (UnitNumView) findViewById(R.id.unitnv_time_numeric);
        unitAverageNumeric = (UnitNumView) findViewById(R.id.unitnv_average_unit);
        unitPlayTime = (UnitNumView) findViewById(R.id.unitnv_sport_time);
        unitConsumeNumeric = (UnitNumView) findViewById(R.id.unitnv_consume_numeric);
        tvSpeedComment = (TextView) findViewById(R.id.tv_speed_comment);
        tvSpeedAdvice = (TextView) findViewById(R.id.tv_speed_advice);
        tvHittypeAdvice = (TextView) findViewById(R.id.tv_hittype_advice);
        gvSpeedAdvice = (GridView) findViewById(R.id.gv_speed_advice);
        gvHitTypeAdvice = (GridView) findViewById(R.id.gv_hittype_advice);
        detailswith_scroll= (ScrollView) findViewById(R.id.detailswith_scroll);
        gvSpeedAdvice.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvHitTypeAdvice.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //不抢焦点
        gvSpeedAdvice.setFocusable(false);
        gvHitTypeAdvice.setFocusable(false);
        tv_video_advice = (TextView) findViewById(R.id.tv_video_advice);
        tv_video_advice_2 = (TextView) findViewById(R.id.tv_video_advice_2);

    }



    /**
     * 设置柱状图
     */
    public void setView(BarChart mChart,List<AdviceOfMatchSta.MatchStaEntity.SpeedListEntity> speedList,int speedmax) {
        // Styles the chart and its axes, fills it through setData, then sets the viewport (drag
        // on, zoom off, 20 values visible) and runs a one-second Y animation; speedmax becomes the
        // top of the left axis.
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setDescription("");
        // if more than 20 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(20);
        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        // 是否绘制背景
        mChart.setDrawGridBackground(false);
        XAxis xAxis = mChart.getXAxis();
        mChart.getAxisRight().setEnabled(false);// 设置右边的Y轴是否显示,false不显示，true显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);// 不显示竖直网格线
        xAxis.setDrawLabels(true);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setTextColor(getResources().getColor(R.color.color_black_science_second_text_color));
        xAxis.setTextSize(10);


         YAxis leftAxis = mChart.getAxisLeft();
        // Asks for four Y labels without forcing the count exactly.
        leftAxis.setLabelCount(4, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // The Y axis runs from 50 up to speedmax, e.g. 50 to 300 with the callers here; bars below
        // 50 fall under the axis floor.
        leftAxis.setAxisMaxValue(speedmax);
        leftAxis.setAxisMinValue(50f);
        leftAxis.setTextColor(getResources().getColor(R.color.color_black_science_second_text_color));
        leftAxis.setTextSize(10);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(false);

        mChart.getLegend().setEnabled(false);
        setData(mChart,speedList);
        // 是否可以拖拽
        mChart.setDragEnabled(true);
        // 是否可以缩放
        mChart.setScaleEnabled(false);
        mChart.setOnChartValueSelectedListener(null);
        // Label spacing derives from screen width, e.g. widthPixels 1080 gives (1080 - 60) / 42 =
        // 24 with integer division.
        xAxis.setSpaceBetweenLabels((getWindowsWihte().widthPixels - 60) / 42);
        // Shows 20 x-values at a time, so with 30 bars the rest are reached by dragging, since
        // scaling is disabled.
        mChart.setVisibleXRange(20, 20);
        mChart.setHighlightPerTapEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.animateY(1000);// y轴动画
    }


    /**
     * 为数据赋值
     */
    private void setData(BarChart mChart,List<AdviceOfMatchSta.MatchStaEntity.SpeedListEntity> SpeedList) {

        // Builds x labels "1" to "n" and one BarEntry per value at x index i, plus a colour per
        // bar in the same order.
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        int[] yColorLest;
        // Null list: 30 random bars with heights 0 to 249, each coloured by a random pick among
        // three colours.
        if (SpeedList == null) {
             yColorLest = new int[30];
            for (int i = 1; i <= 30; i++) {
                xVals.add(i + "");
            }
            for (int i = 0; i < 30; i++) {
                float mult = getRandom(250);
                float val = (float) (mult);
                yVals1.add(new BarEntry(val, i));
                // getRandom(3) returns only 0, 1 or 2, so the default branch is never reached
                // here.
                switch (getRandom(3)) {
                    case 0:
                        yColorLest[i] = Color.rgb(155, 51, 228);
                        break;
                    case 1:
                        yColorLest[i] = Color.rgb(247, 81, 141);
                        break;
                    case 2:
                        yColorLest[i] = Color.rgb(44, 182, 219);
                        break;

                    default:
                        break;
                }
            }
        } else {
            // Real data: bar height is the shot speed and colour follows shot category 1, 2 or 3;
            // any other category leaves the slot at 0, which as an ARGB colour is fully
            // transparent.
            yColorLest = new int[SpeedList.size()];
            for (int i = 0; i < SpeedList.size(); i++) {
                xVals.add((i + 1) + "");
            }
            for (int i = 0; i < SpeedList.size(); i++) {
                float mult = SpeedList.get(i).getSpeed();
                float val = (float) (mult);
                yVals1.add(new BarEntry(val, i));
                switch (SpeedList.get(i).getShotCategory()) {
                    case 1:
                        yColorLest[i] = Color.rgb(155, 51, 228);
                        break;
                    case 2:
                        yColorLest[i] = Color.rgb(44, 182, 219);
                        break;
                    case 3:
                        yColorLest[i] = Color.rgb(247, 81, 141);
                        break;
                    default:
                        break;
                }
            }
        }

        // One dataset holds every bar; setColors applies yColorLest by position, so colours and
        // entries must stay the same length and order.
        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setBarSpacePercent(35f);
        set1.setColors(yColorLest);
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);
        data.setDrawValues(false);// 设置是否显示Y轴值
        mChart.setData(data);
    }

    /*
     * 获取随机数
     */
    private int getRandom(int count) {
        // A new Random is made on each call; nextInt returns 0 to count - 1 and throws
        // IllegalArgumentException if count is not positive.
        Random random = new Random();
        return random.nextInt(count);
    }

    /**
     * 统计图
     */
    private GraphicalView getView(Integer[] numbers) {

        // 组装数据集
        List<Integer[]> values = new ArrayList<Integer[]>();
        values.add(numbers);

        List<String[]> titles = new ArrayList<String[]>();

        String[] temp = new String[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            temp[i] = String.valueOf(numbers[i]);
        }

        titles.add(temp);

        // 设置颜色
        int[] colors = new int[]{getResources().getColor(R.color.color_huan_red), getResources().getColor(R.color.color_huan_blue),
                getResources().getColor(R.color.color_huan_zi), getResources().getColor(R.color.color_huan_red_big), getResources().getColor(R.color.color_huan_huang)};

        DefaultRenderer renderer = buildCategoryRenderer(colors);

        renderer.setApplyBackgroundColor(false);
        // 设置起始角度
        renderer.setStartAngle(90);

        // The single row in values and titles forms one ring; the renderer colours come from the
        // five colour resources above.
        return ChartFactory.getDoughnutChartView(this, buildMultipleCategoryDataset("Projectbudget", titles, values), renderer, false, context.getResources()
                .getStringArray(R.array.type));
    }

    /**
     * super.onClick runs first for the base screen's own views. Each share button closes the share
     * dialog, shows a preparing message and runs ShareUtils.ShareImage on a new thread with the
     * scroll view and that platform's params; onComplete, onError or onCancel later closes the
     * message.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_wechat:
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show(getString(R.string.share_ready));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Wechat.ShareParams wechat = new Wechat.ShareParams();
                        ShareUtils.ShareImage(DetailsWithActivity.this, false, detailswith_scroll, ShareUtils.SHARE_TYPE_WECHAT, wechat,DetailsWithActivity.this);

                    }
                }).start();

                break;
            case R.id.share_pengyou:
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show(getString(R.string.share_ready));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                        ShareUtils.ShareImage(DetailsWithActivity.this, false, detailswith_scroll, ShareUtils.SHARE_TYPE_PENGYOUQUAN, sp,DetailsWithActivity.this);
                    }
                }).start();

                break;
            // Here the message is shown before the dialog is dismissed, unlike the other buttons;
            // both still happen before the thread starts.
            case R.id.share_qq:
                JGFloatingDialog.showUploading.show(getString(R.string.share_ready));
                shareDialog.dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        QQ.ShareParams qq = new QQ.ShareParams();
                        ShareUtils.ShareImage(DetailsWithActivity.this, false, detailswith_scroll, ShareUtils.SHARE_TYPE_QQ, qq,DetailsWithActivity.this);
                    }
                }).start();
                break;

            case R.id.share_qzone:
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show(getString(R.string.share_ready));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        QZone.ShareParams qzone = new QZone.ShareParams();
                        ShareUtils.ShareImage(DetailsWithActivity.this, false, detailswith_scroll, ShareUtils.SHARE_TYPE_QZONE, qzone,DetailsWithActivity.this);

                    }
                }).start();

                break;
                case R.id.iv_right:
                    ShareView();
                    break;
            case R.id.iv_date_left:
                // The decrement relies on the left arrow being hidden at index 0, because an
                // INVISIBLE view receives no clicks.
                index--;
                setLeftStateImageButton(true);
                // The label is updated after the state method, which has already started loading
                // for the new index.
                mTvDate.setText(date + "  " + mListDate.get(index));
                break;
            case R.id.iv_date_right:
                index++;
                setRightStateImageButton(true);
                mTvDate.setText(date + "  " + mListDate.get(index));
                break;
            default:
                break;
        }
    }

    /**
     * Created once and reused; ShareView replaces its content on every call.
     */
    Dialog shareDialog;
    TextView mShareWeChat, mSharePengyou, mShareQQ, mShareQZone;

    /**
     * Inflates a fresh button layout on each call, points all four buttons back at onClick, sizes
     * the window full width and content height with its y offset set to the display height, then
     * shows it.
     */
    public void ShareView() {
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.myDialog);
        }
        View shareView = getLayoutInflater().inflate(R.layout.dialog_share_buttom, null);
        mShareWeChat = (TextView) shareView.findViewById(R.id.share_wechat);
        mSharePengyou = (TextView) shareView.findViewById(R.id.share_pengyou);
        mShareQQ = (TextView) shareView.findViewById(R.id.share_qq);
        mShareQZone = (TextView) shareView.findViewById(R.id.share_qzone);
        mShareWeChat.setOnClickListener(this);
        mSharePengyou.setOnClickListener(this);
        mShareQQ.setOnClickListener(this);
        mShareQZone.setOnClickListener(this);
        shareDialog.setContentView(shareView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = shareDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int dialog_width = LinearLayout.LayoutParams.MATCH_PARENT;
        int dialog_height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = dialog_width;
        lp.height = dialog_height;
        shareDialog.onWindowAttributesChanged(lp);
        shareDialog.show();
    }

    /**
     * 显示左边按钮
     */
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
        if (mApp.user != null && mApp.user.getId() != 0) {
            JGFloatingDialog.showUploading.show(getString(R.string.str_thire_getdata));
            Http http = new Http();
            http.adviceOfMatchSta(this, mApp.user.getId(), mListMatch.get(index), this);
        }
    }

    /**
     * 设置右边按钮
     */
    public void setRightStateImageButton(boolean isButton) {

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
            JGFloatingDialog.showUploading.show(getString(R.string.str_thire_getdata));
            Http http = new Http();
            http.adviceOfMatchSta(this, mApp.user.getId(), mListMatch.get(index), this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                doDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                doMove(event);
                break;
            case MotionEvent.ACTION_UP:
                doUp(event);
                break;
        }
        return true;
    }

    /*
    * 手指按下屏幕
    *
    * */
    public void doDown(MotionEvent event) {
        // Resetting touchindex lets each new gesture step at most one entry.
        mFirstX = event.getX();
        touchindex = 0;
    }

    /*
     * 手指滑动屏幕
     */
    public void doMove(MotionEvent event) {

        // A drag counts once it passes 30 pixels, e.g. down at 200 and move to 160 is 40 to the
        // left, so touchindex becomes 1 and index moves forward; later moves raise touchindex to
        // 2, 3 and change nothing until the next DOWN.
        mLastX = event.getX();

        // 向左滑动
        if (mLastX < mFirstX) {
            if (mFirstX - mLastX > 30) {
                touchindex++;
                // A left swipe moves to the next entry, bounded by the last index of mListMatch.
                if (touchindex == 1 && index < mListMatch.size() - 1) {
                    index++;
                    setRightStateImageButton(false);
                    mTvDate.setText(date + "  " + mListDate.get(index));
                } else {
                    return;
                }

            }

        }
        // 向右滑动
        else if (mLastX > mFirstX) {
            if (mLastX - mFirstX > 30) {
                touchindex++;
                // A right swipe moves to the previous entry, stopping at index 0.
                if (touchindex == 1 && index > 0) {
                    index--;
                    setLeftStateImageButton(false);
                    mTvDate.setText(date + "  " + mListDate.get(index));
                } else {
                    return;
                }

            }
        }

    }

    /*
    * 手指离开屏幕
    *
    * */
    public void doUp(MotionEvent event) {
    }

    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.error_mowork));
    }


    @Override
    public void unknownError(String error) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.error_unknow));
    }

    @Override
    public void failure(int errorCode, String errorMsg) {
        JGFloatingDialog.showUploading.close();
        // The server's error text is shown unchanged.
        JGToast.showToast(errorMsg);
    }

    @Override
    public void success(int type, Object data) {
        AdviceOfMatchSta MatchStaInfo = (AdviceOfMatchSta) data;
        if (MatchStaInfo != null) {
            setViewData(MatchStaInfo);
        }
    }


    /**
     * Fills every section from one result: rings, doughnut, bar chart, figures, comments and video
     * grids, then closes the loading dialog opened by the request.
     */
    public void setViewData(AdviceOfMatchSta model) {
        //设置三个图
        rpbBar1.setProgress(model.getMatchSta().getSmashPersent());
        rpbBar2.setProgress(model.getMatchSta().getOverHeadPersent());
        rpbBar3.setProgress(model.getMatchSta().getUnderArmPersent());
        Integer[] numbers_left = {model.getMatchSta().getSmash(),model.getMatchSta().getClear(),model.getMatchSta().getDrive(),model.getMatchSta().getNetShot(),model.getMatchSta().getLift()};
        GraphicalView view_left = getView(numbers_left);
        // Only the first child is removed, and each load adds one chart after removing one, so
        // input_ll holds a single doughnut at a time.
        if(input_ll.getChildAt(0)!=null) {
            input_ll.removeView(input_ll.getChildAt(0));
        }
        input_ll.addView(view_left);
        input_type.setText(model.getHitTypeComment().getComments());
        //柱状图
        barChart.clear();
        if(model.getMatchSta()!=null&& model.getMatchSta().getSpeedList()!=null) {
            if(model.getMatchSta().getSpeedList().size()!=0) {
                setView(barChart, model.getMatchSta().getSpeedList(), 300);
            }
        }
        //详细数据
        unitMaxNumeric.setValueNum(model.getMatchSta().getMaxSpeed() + "");
        unitSwings.setValueNum(model.getMatchSta().getSwing() + "");
        unitAverageNumeric.setValueNum(model.getMatchSta().getAvgSpeed() + "");
        // The play interval is split by DateTimeUtils into a number and its unit, shown in
        // separate parts of the cell.
        String value = DateTimeUtils.getDataValue(model.getMatchSta().getPlayInterval());
        String unit = DateTimeUtils.getDataUnit(model.getMatchSta().getPlayInterval());
        unitPlayTime.setValueNum(value);
        unitPlayTime.setUnitString(unit);
        unitConsumeNumeric.setValueNum(model.getMatchSta().getMoveFigure() + "");
        tvSpeedComment.setText(model.getSpeedComment().getComments());
        tvSpeedAdvice.setText(model.getSpeedComment().getAdvice());
        tvHittypeAdvice.setText(model.getHitTypeComment().getAdvice());
        //视频
        List<AdviceOfMatchSta.SpeedCommentEntity.VideoListEntity> speedList = model.getSpeedComment().getVideoList();
        List<AdviceOfMatchSta.HitTypeCommentEntity.VideoListEntity> hittypeList = model.getHitTypeComment().getVideoList();
        List<PlaysModel> mSpeedList = new ArrayList<PlaysModel>();
        List<PlaysModel> mHitTypeList = new ArrayList<PlaysModel>();
        // A null or empty video list leaves its PlaysModel list empty, so that grid shows nothing.
        if (speedList!= null) {
            if (speedList.size() != 0) {
                for (int i = 0; i < speedList.size(); i++) {
                    PlaysModel speedModel = new PlaysModel();
                    speedModel.setGroupName(speedList.get(i).getGroupName());
                    speedModel.setId(speedList.get(i).getId());
                    speedModel.setImage(speedList.get(i).getImage());
                    speedModel.setLink(speedList.get(i).getLink());
                    speedModel.setTitle(speedList.get(i).getTitle());
                    mSpeedList.add(speedModel);
                }
            }
        }
        if (hittypeList!= null) {
            if (hittypeList.size() != 0) {

                for (int i = 0; i < hittypeList.size(); i++) {
                    PlaysModel HitTypeModel = new PlaysModel();
                    HitTypeModel.setGroupName(hittypeList.get(i).getGroupName());
                    HitTypeModel.setId(hittypeList.get(i).getId());
                    HitTypeModel.setImage(hittypeList.get(i).getImage());
                    HitTypeModel.setLink(hittypeList.get(i).getLink());
                    HitTypeModel.setTitle(hittypeList.get(i).getTitle());
                    mHitTypeList.add(HitTypeModel);
                }
            }
        }
        // New adapters replace the old ones on every load; startToPlayerActivity reads links back
        // through these fields.
        mAdapterSpeed = new PlayerAdapter(this, mSpeedList);
        mAdapterHitType = new PlayerAdapter(this, mHitTypeList);
        gvSpeedAdvice.setAdapter(mAdapterSpeed);
        gvHitTypeAdvice.setAdapter(mAdapterHitType);
        gvSpeedAdvice.setOnItemClickListener(onItemCheck);
        gvHitTypeAdvice.setOnItemClickListener(onItemCheck);
        JGFloatingDialog.showUploading.close();
    }

    PlayerAdapter mAdapterSpeed, mAdapterHitType;

    /**
     * One listener serves both grids; startToPlayerActivity tells them apart by the parent's id.
     */
    AdapterView.OnItemClickListener onItemCheck = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            startToPlayerActivity(parent, view, position);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the loading dialog whenever the screen returns to the foreground, e.g. after
        // leaving for a share app.
        JGFloatingDialog.showUploading.close();
    }

    /**
     * Picks the adapter by the clicked grid's id and passes the video link as "url"; any other
     * parent id starts PlayerActivity without a url extra.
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
        }
        startActivity(intent);
    }

    /**
     * 分享回调成功
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // After a successful share, posts EventBusMineDatas(2) to the default EventBus and closes
        // the preparing message.
        EventBus.getDefault().post(new EventBusMineDatas(2));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        JGFloatingDialog.showUploading.close();
        // Throwable.toString() equals the bare class name only when the message is null, so only
        // that case gets the missing-client toast; everything else gets the generic share error.
        switch (throwable.toString()) {
            case "cn.sharesdk.wechat.utils.WechatClientNotExistException":
                JGToast.showToast(getString(R.string.str_thire_warn_wechat));
                break;
            default:
                JGToast.showToast(getString(R.string.str_share_error));
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled share only closes the preparing message.
        JGFloatingDialog.showUploading.close();
    }

}
