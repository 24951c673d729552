/*
 * Shows one day's tennis play report. initView looks up the layout's views and requests the
 * statistics for the date passed in the intent. The HTTP success callback stores the returned
 * AdviceOfDaySta_Tennis in model and fills every section from it in setData. The model also
 * carries the neighbouring dates, which drive the left and right arrows and horizontal swipes on
 * the hit-ball area. Each switch hides the current speed and pound markers and requests the other
 * day, so the screen is redrawn only when that response arrives. A share dialog renders the scroll
 * view to an image on a background thread, and this activity, as the platform listener, closes the
 * progress dialog.
 */
package com.solnonia.usense;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.mikephil.charting.charts.LineChart;
import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.activity.ClassificationStandardActivity;
import com.solnonia.usense.activity.PassTypeAcitivyty;
import com.solnonia.usense.data.bean.AdviceOfDaySta_Tennis;
import com.solnonia.usense.data.bean.AdviceOfMatchSta_Tennis;
import com.solnonia.usense.data.bean.PlayTrendView;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.adapter.PlayerAdapter2;
import com.solnonia.usense.utils.DateTimeUtils;
import com.solnonia.usense.utils.ShareUtils;
import com.solnonia.usense.view.MyImgBtn;
import com.solnonia.usense.view.RoundProgress;
import com.solnonia.usense.view.chart.SpeedDayChart;
import com.solnonia.usense.view.widget.UnitNumView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.renderer.DefaultRenderer;

/**
 * 网球模式的
 */
public class TennisDetailsDaysActivity extends SimpleTitleActivity implements View.OnTouchListener,
        HttpCallbackListener, PlatformActionListener {

    /**
     * Set once in initView from the "date" intent extra; it is shown in the date label and sent as
     * the first request's day.
     */
    private String date = null;//获取传递为的日期
    private TextView tv_title_max_numeric, tv_title_time_numeric, tv_title_average;
    private TextView skill_killball_title, skill_attack_title, skill_guard_title, skill_odds_title,
            skill_intension_title, skill_physical_title;
    private ImageView iv_jiantou, iv_jiantou_2;
    private UnitNumView unitMaxNumeric, unitMaxHitSpeed, unitConsumeNumeric, unitAverageNumeric,
            unitPlayTime;
    private LinearLayout lin_hit_ball_down_view;
    /**
     * Swipe tracking: mFirstX is set on ACTION_DOWN, mLastX on each move, and mMoved records that
     * the current gesture has already switched days, so one gesture switches at most once.
     */
    private float mFirstX = 0, mLastX = 0;
    private boolean mMoved = false;
    private ScrollView detailsday_scroll;
    private ImageView ivTitleRight, ivDateLeft, ivDateRight;
    /**
     * Nine speed markers, where slot i stands for level i + 1; setData makes only the slot for the
     * day's level visible.
     */
    MyImgBtn[] mib_speed_level;
    /**
     * Nine pound markers indexed by (pounds - 45) / 2, so 45 and 46 share slot 0 and 61 and 62
     * share slot 8.
     */
    MyImgBtn[] mib_advice_pounds;
    /**
     * Six skill rings in the order serve, net, flat, topspin, slice, stable, which must match the
     * score array built in setData.
     */
    RoundProgress[] mProgress;

    private TextView mTvDate;
    public TextView input_type, tennis_tv_input_type_title;
    private ImageView iv_HelpPassType, iv_HelpClassificationStandard;
    /**
     * Created on the first call to ShareView and reused; the share cases in onClick dismiss it,
     * and they can only be reached from buttons inside this dialog.
     */
    Dialog shareDialog;
    public LinearLayout input_ll;
    TextView mShareWeChat, mSharePengyou, mShareQQ, mShareQZone;
    /**
     * 击球技能测评
     */
    private TextView tvSkillBallMsg, tvSkillAttackMsg, tvSkillGuardMsg, tvSkillOddsMsg,
            tvSkillIntensionMsg, tvSkillPhysicalMsg;
    private TextView tvComments, tvMaxScoreAdvice, tvMinScoreAdvice, hitAdvice, roundAdvice;

    //折线图
    public LineChart mChart;
    private SpeedDayChart speedChart;

    //设置三个视频
    private GridView gvSpeedAdvice, gvHitTypeAdvice, gv_hit_lianxu;
    PlayerAdapter2 mAdapterSpeed, mAdapterHitType, mAdapterAvgRound;
    private TextView tv_vidio_title;
    private TextView tv_vidio_title_top;
    private TextView tv_vidio_title_center;

    //最大回合数， 平均回合数
    private UnitNumView UnitMaxRally, UnitAvgRally;

    /**
     * Starts as an empty instance and is replaced by successful responses; the arrows, swipes and
     * marker hiding all read the neighbouring days, level and pounds from whatever model is
     * current.
     */
    private AdviceOfDaySta_Tennis model;//entity实体

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setContentView() {
        return R.layout.tennis_activity_detailsdays;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.str_details_days));
        date = getIntent().getExtras().getString("date");
        JGLog.e("wsr", "data = " + date);
        model = new AdviceOfDaySta_Tennis();
        // InitView must run before InitSpeed and InitProgress because it allocates the arrays
        // those two methods fill.
        InitView();
        InitSpeed();
        InitProgress();
        // Loads only for a signed-in user with a non-zero id and a non-empty date; otherwise the
        // screen keeps the layout defaults and model stays the empty instance.
        if (mApp.user != null && mApp.user.getId() != 0 && !TextUtils.isEmpty(date)) {
            HttpLodeData(date);//数据的请求
        }
    }

    public void InitView() {
        unitMaxNumeric = (UnitNumView) findViewById(R.id.unitnv_max_numeric);
        unitMaxHitSpeed = (UnitNumView) findViewById(R.id.unitnv_time_numeric);
        unitAverageNumeric = (UnitNumView) findViewById(R.id.unitnv_average_unit);
        unitPlayTime = (UnitNumView) findViewById(R.id.unitnv_sport_time);
        unitConsumeNumeric = (UnitNumView) findViewById(R.id.unitnv_consume_numeric);

        tv_title_max_numeric = (TextView) findViewById(R.id.tv_title_max_numeric);
        tv_title_time_numeric = (TextView) findViewById(R.id.tv_title_time_numeric);
        tv_title_average = (TextView) findViewById(R.id.tv_title_average);


        tv_title_max_numeric.setText(R.string.str_tv_title_max_numeric);
        tv_title_time_numeric.setText(R.string.str_tv_title_time_numeric);
        tv_title_average.setText(R.string.str_tv_title_average);

        // 技能水平按球种
        skill_killball_title = (TextView) findViewById(R.id.skill_killball_title);
        skill_attack_title = (TextView) findViewById(R.id.skill_attack_title);
        skill_guard_title = (TextView) findViewById(R.id.skill_guard_title);
        skill_odds_title = (TextView) findViewById(R.id.skill_odds_title);
        skill_intension_title = (TextView) findViewById(R.id.skill_intension_title);
        skill_physical_title = (TextView) findViewById(R.id.skill_physical_title);
        iv_jiantou_2 = (ImageView) findViewById(R.id.iv_jiantou_2);
        iv_jiantou = (ImageView) findViewById(R.id.iv_jiantou);

        skill_killball_title.setText(R.string.str_ball_faqiu);//发球
        skill_attack_title.setText(R.string.str_ball_wangqian);//网前
        skill_guard_title.setText(R.string.str_ball_pingji);//平击
        skill_odds_title.setText(R.string.str_ball_shangxuan);//上旋
        skill_intension_title.setText(R.string.str_ball_qiexiao);//切削
        skill_physical_title.setText(R.string.str_ball_wending);//稳定

        // 分享时截图的ScrollView
        detailsday_scroll = (ScrollView) findViewById(R.id.detailsday_scroll);

        // Shows the intent date at first; the arrows and swipes later change it to the
        // neighbouring day before that day's data has arrived.
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mTvDate.setText(date);
        ivTitleRight = (ImageView) findViewById(R.id.iv_right);
        ivDateLeft = (ImageView) findViewById(R.id.iv_date_left);
        ivDateRight = (ImageView) findViewById(R.id.iv_date_right);

        // 风格,发型
        iv_HelpClassificationStandard = (ImageView) findViewById(R.id.iv_help_classification_standard);
        iv_HelpPassType = (ImageView) findViewById(R.id.iv_help_pass_type);

        iv_HelpClassificationStandard.setOnClickListener(this);
        iv_HelpPassType.setOnClickListener(this);

        //最大回合数， 平均回合数
        UnitMaxRally = (UnitNumView) findViewById(R.id.tennis_unitview_day_report_max_rally);
        UnitAvgRally = (UnitNumView) findViewById(R.id.tennis_unitview_day_report_average_rally);

        ivTitleRight.setImageDrawable(getResources().getDrawable(R.mipmap.draw_share));
        lin_hit_ball_down_view = (LinearLayout) findViewById(R.id.lin_hit_ball_down_view);
        // Swipes are detected only on this layout; onTouch is the listener that turns them into
        // day switches.
        lin_hit_ball_down_view.setOnTouchListener(this);

        ivDateLeft.setOnClickListener(this);
        ivDateRight.setOnClickListener(this);
        ivTitleRight.setOnClickListener(this);

        //获取对应的速度的级别
        mib_speed_level = new MyImgBtn[9];
        mib_advice_pounds = new MyImgBtn[9];
        //准备击球能力的状态
        mProgress = new RoundProgress[6];


        // 风格,发型
        input_ll = (LinearLayout) findViewById(R.id.input_ll_ball);
        input_type = (TextView) findViewById(R.id.input_type);
        tennis_tv_input_type_title = (TextView) findViewById(R.id.tennis_tv_input_type_title);
        // The swing-style label and its title are forced visible; setData later writes the day's
        // swing value into input_type.
        input_type.setVisibility(View.VISIBLE);
        tennis_tv_input_type_title.setVisibility(View.VISIBLE);

        // 击球技能测评
        tvSkillBallMsg = (TextView) findViewById(R.id.skill_killball_msg);
        tvSkillAttackMsg = (TextView) findViewById(R.id.skill_attack_msg);
        tvSkillGuardMsg = (TextView) findViewById(R.id.skill_guard_msg);
        tvSkillOddsMsg = (TextView) findViewById(R.id.skill_odds_msg);
        tvSkillIntensionMsg = (TextView) findViewById(R.id.skill_intension_msg);
        tvSkillPhysicalMsg = (TextView) findViewById(R.id.skill_physical_msg);

        // 选手数据评
        tvComments = (TextView) findViewById(R.id.tv_comments);
        // 最优时的能力评论
        tvMaxScoreAdvice = (TextView) findViewById(R.id.tv_maxScoreAdvice);
        // 最差时能力评论
        tvMinScoreAdvice = (TextView) findViewById(R.id.tv_minScoreAdvice);
        // 击球点分布建议
        hitAdvice = (TextView) findViewById(R.id.tv_hit_advice);
        // 稳定性建议
        roundAdvice = (TextView) findViewById(R.id.tv_round_advice);
        // 折线图
        mChart = (LineChart) findViewById(R.id.chart);
        //设置三个视频的标题
        tv_vidio_title = (TextView) findViewById(R.id.tv_vidio_title);
        tv_vidio_title_top = (TextView) findViewById(R.id.tv_vidio_title_top);
        tv_vidio_title_center = (TextView) findViewById(R.id.tv_vidio_title_center);

        //三个视频列表
        gvSpeedAdvice = (GridView) findViewById(R.id.gv_speed_advice);
        gvHitTypeAdvice = (GridView) findViewById(R.id.gv_hittype_advice);
        gv_hit_lianxu = (GridView) findViewById(R.id.gv_hit_lianxu);

        // A ColorDrawable of 0 is fully transparent, so pressed grid items show no selector
        // highlight; focus is also turned off on each of the three grids.
        gvSpeedAdvice.setSelector(new ColorDrawable(0));
        gvHitTypeAdvice.setSelector(new ColorDrawable(0));
        gv_hit_lianxu.setSelector(new ColorDrawable(0));

        gvSpeedAdvice.setFocusable(false);
        gvHitTypeAdvice.setFocusable(false);
        gv_hit_lianxu.setFocusable(false);
    }

    private void InitProgress() {
        mProgress[0] = (RoundProgress) findViewById(R.id.skill_killball_progress);
        mProgress[1] = (RoundProgress) findViewById(R.id.skill_attack_progress);
        mProgress[2] = (RoundProgress) findViewById(R.id.skill_guard_progress);
        mProgress[3] = (RoundProgress) findViewById(R.id.skill_odds_progress);
        mProgress[4] = (RoundProgress) findViewById(R.id.skill_intension_progress);
        mProgress[5] = (RoundProgress) findViewById(R.id.skill_physical_progress);

    }

    private void InitSpeed() {
        // 速度
        mib_speed_level[0] = (MyImgBtn) findViewById(R.id.mib_speed1);
        mib_speed_level[1] = (MyImgBtn) findViewById(R.id.mib_speed2);
        mib_speed_level[2] = (MyImgBtn) findViewById(R.id.mib_speed3);
        mib_speed_level[3] = (MyImgBtn) findViewById(R.id.mib_speed4);
        mib_speed_level[4] = (MyImgBtn) findViewById(R.id.mib_speed5);
        mib_speed_level[5] = (MyImgBtn) findViewById(R.id.mib_speed6);
        mib_speed_level[6] = (MyImgBtn) findViewById(R.id.mib_speed7);
        mib_speed_level[7] = (MyImgBtn) findViewById(R.id.mib_speed8);
        mib_speed_level[8] = (MyImgBtn) findViewById(R.id.mib_speed9);

        // 发力
        mib_advice_pounds[0] = (MyImgBtn) findViewById(R.id.mib_pound1);
        mib_advice_pounds[1] = (MyImgBtn) findViewById(R.id.mib_pound2);
        mib_advice_pounds[2] = (MyImgBtn) findViewById(R.id.mib_pound3);
        mib_advice_pounds[3] = (MyImgBtn) findViewById(R.id.mib_pound4);
        mib_advice_pounds[4] = (MyImgBtn) findViewById(R.id.mib_pound5);
        mib_advice_pounds[5] = (MyImgBtn) findViewById(R.id.mib_pound6);
        mib_advice_pounds[6] = (MyImgBtn) findViewById(R.id.mib_pound7);
        mib_advice_pounds[7] = (MyImgBtn) findViewById(R.id.mib_pound8);
        mib_advice_pounds[8] = (MyImgBtn) findViewById(R.id.mib_pound9);
    }

    // 餅状態的创建
    private GraphicalView getView(Integer[] d) {

        // Builds a single-series doughnut: values hold the six counts, titles hold the same counts
        // as strings, and colours are matched by position, so d must be ordered serve, flat,
        // topspin, slice, volley, overhead, as setData builds it. For counts {3, 10, 5, 2, 4, 1}
        // the titles are "3", "10", "5", "2", "4", "1", and the category names come from
        // R.array.tennis_type.
        List<Integer[]> values = new ArrayList<Integer[]>();
        values.add(d);
        List<String[]> titles = new ArrayList<String[]>();
        String[] title = new String[d.length];
        for (int i = 0; i < d.length; i++)
            title[i] = String.valueOf(d[i]);

        titles.add(title);
        int[] colors1 = {getResources().getColor(R.color.color_ball_faqiu),// 发球
                getResources().getColor(R.color.color_ball_pingji),// 平击
                getResources().getColor(R.color.color_ball_shangxuan),// 上旋
                getResources().getColor(R.color.color_ball_qiexiao),// 切削
                getResources().getColor(R.color.color_ball_jieji),// 截击
                getResources().getColor(R.color.color_ball_gaoyaqiu)};// 高压球

        DefaultRenderer renderer = buildCategoryRenderer(colors1);
        renderer.setApplyBackgroundColor(false);
        renderer.setStartAngle(90);// 扇形从第几度开始画
        GraphicalView view = ChartFactory.getDoughnutChartView(this,
                buildMultipleCategoryDataset("Projectbudget", titles, values), renderer, false,
                getResources().getStringArray(R.array.tennis_type), true);
        return view;
    }

    /**
     * 按钮的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One handler serves the date arrows, the two help icons, the title share icon and the
        // four buttons inside the share dialog, which ShareView wires to this activity.
        switch (v.getId()) {
            case R.id.share_wechat:// 微信好友
                // Each share case closes the picker, shows the preparing dialog, then builds that
                // platform's ShareParams and renders detailsday_scroll to an image off the UI
                // thread; the result comes back through onComplete, onError or onCancel, which
                // close the dialog.
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show(getString(R.string.share_ready));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Wechat.ShareParams sp = new Wechat.ShareParams();
                        ShareUtils.ShareImage(TennisDetailsDaysActivity.this, false, detailsday_scroll, ShareUtils.SHARE_TYPE_WECHAT, sp, TennisDetailsDaysActivity.this);
                    }
                }).start();
                break;
            case R.id.share_pengyou:// 微信朋友圈
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show(getString(R.string.share_ready));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                        ShareUtils.ShareImage(TennisDetailsDaysActivity.this, false, detailsday_scroll, ShareUtils.SHARE_TYPE_PENGYOUQUAN, sp, TennisDetailsDaysActivity.this);
                    }
                }).start();
                break;
            case R.id.share_qq:// QQ
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show(getString(R.string.share_ready));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        QQ.ShareParams sp = new QQ.ShareParams();
                        ShareUtils.ShareImage(TennisDetailsDaysActivity.this, false, detailsday_scroll, ShareUtils.SHARE_TYPE_QQ, sp, TennisDetailsDaysActivity.this);
                    }
                }).start();
                break;
            case R.id.share_qzone:// QQ 空间
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show(getString(R.string.share_ready));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        QZone.ShareParams sp = new QZone.ShareParams();
                        ShareUtils.ShareImage(TennisDetailsDaysActivity.this, false, detailsday_scroll, ShareUtils.SHARE_TYPE_QZONE, sp, TennisDetailsDaysActivity.this);
                    }
                }).start();
                break;
            // 标题分享的按钮
            case R.id.iv_right:
                ShareView();
                break;

            // 切换日期的时间按钮
            case R.id.iv_date_left:
                // Only the label changes and a request starts here; model still holds the current
                // day until success replaces it, so getPreDay is read from the day being left.
                setLeftStateImageButton(true);
                mTvDate.setText(model.getPreDay());
                break;

            case R.id.iv_date_right:
                setRightStateImageButton(true);
                mTvDate.setText(model.getNextDay());
                break;

            case R.id.iv_help_pass_type:// 发型帮助
                Intent intent = new Intent(this, PassTypeAcitivyty.class);
                intent.putExtra("isAdd", 3);
                startActivity(intent);
                break;

            case R.id.iv_help_classification_standard:// 风格帮助
                startActivity(ClassificationStandardActivity.class);
                break;

            default:
                break;
        }
    }

    public void ShareView() {
        // The dialog object is reused, but its content view is inflated again and its four buttons
        // are rebound on every call.
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.myDialog);
        }
        View shareView = this.getLayoutInflater().inflate(R.layout.dialog_share_buttom, null);
        mShareWeChat = (TextView) shareView.findViewById(R.id.share_wechat);
        mSharePengyou = (TextView) shareView.findViewById(R.id.share_pengyou);
        mShareQQ = (TextView) shareView.findViewById(R.id.share_qq);
        mShareQZone = (TextView) shareView.findViewById(R.id.share_qzone);

        // 把监听添加到按钮上
        mShareWeChat.setOnClickListener(this);
        mSharePengyou.setOnClickListener(this);
        mShareQQ.setOnClickListener(this);
        mShareQZone.setOnClickListener(this);

        shareDialog.setContentView(shareView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 获取窗口中的DialogSex
        Window window = shareDialog.getWindow();
        // 获取窗口布局的参数
        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置对话框的位置
        wl.x = 0;
        wl.y = this.getWindowManager().getDefaultDisplay().getHeight(); // 对话框位于屏幕底部
        // 宽度
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes (x 0, y at the display height, full width, wrap-content
        // height) to the window before show, so the sheet appears full-width at the bottom.
        shareDialog.onWindowAttributesChanged(wl);
        shareDialog.show();
    }

    /**
     * 日期按钮的显示
     *
     * @param isButton
     */
    public void setLeftStateImageButton(boolean isButton) {
        // Moves to the previous day. The right arrow is always made visible here, and the left
        // arrow hides when the current model has no earlier day.
        if (model.getPreDay() == null || TextUtils.isEmpty(model.getPreDay())) {
            ivDateRight.setVisibility(View.VISIBLE);
            ivDateLeft.setVisibility(View.INVISIBLE);
        } else {
            ivDateRight.setVisibility(View.VISIBLE);
            ivDateLeft.setVisibility(View.VISIBLE);
        }
        // isButton is true for an arrow click, which plays left_in, and false for a rightward
        // swipe, which plays right_in.
        Animation animation;
        if (isButton) {
            animation = AnimationUtils.loadAnimation(this, R.anim.left_in);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        }

        mTvDate.setAnimation(animation);

        // 选手的速度
        mib_speed_level[model.getDaySta().getLevel() - 1].setVisibility(View.INVISIBLE);
        mib_advice_pounds[(model.getDaySta().getPounds() - 45) / 2].setVisibility(View.INVISIBLE);
        // Requests only for a signed-in user with a non-zero id; the response, not this method,
        // replaces model.
        if (mApp.user != null && mApp.user.getId() != 0 && model.getPreDay() != null) {
            HttpLodeData(model.getPreDay());
        }
    }

    public void setRightStateImageButton(boolean isButton) {
        // Mirror of setLeftStateImageButton for the next day: the left arrow stays visible and the
        // right one hides when no later day exists. A click plays right_in and a leftward swipe
        // plays left_in.
        if (model.getNextDay() == null || TextUtils.isEmpty(model.getNextDay())) {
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
        // 选手的速度
        mib_speed_level[model.getDaySta().getLevel() - 1].setVisibility(View.INVISIBLE);
        mib_advice_pounds[(model.getDaySta().getPounds() - 45) / 2].setVisibility(View.INVISIBLE);
        if (mApp.user != null && mApp.user.getId() != 0 && model.getNextDay() != null) {
            HttpLodeData(model.getNextDay());
        }
    }

    /**
     * 得到服务器的数据
     */
    private void HttpLodeData(String nextDay) {
        // Shows the loading dialog, then picks the endpoint by the static
        // MyApplication.SELECT_YTPE. Badminton uses adviceOfDaySta and tennis uses
        // Tennis_adviceOfDaySta, each with the user id, the given day and this activity as the
        // callback. For any other type no request is sent.
        JGFloatingDialog.showUploading.show(getString(R.string.str_in_course_of_get_data));
        if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
            Http http = new Http();

            http.adviceOfDaySta(this, mApp.user.getId(), nextDay, this);
        } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
            Log.e("wsr", "******** （网球）********每日分析报告adviceOfDaySta");
            Http http = new Http();
            http.Tennis_adviceOfDaySta(this, mApp.user.getId(), nextDay, this);
        }
    }

    /**
     * 滑动屏幕,获取数据
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 根据动作执行代码
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: // Down事件
                doDown(event);
                break;

            case MotionEvent.ACTION_MOVE: // Move事件
                doMove(event);
                break;

            default:
                break;
        }
        // Returning true for every event consumes the gesture, which keeps the move events
        // arriving after ACTION_DOWN.
        return true;
    }

    public void doDown(MotionEvent event) {
        // 记录按下时的X坐标
        mFirstX = event.getX();
        mMoved = false;
    }

    public void doMove(MotionEvent event) {
        mLastX = event.getX();
        // Once this gesture has switched days, further moves only update mLastX, so a long drag
        // changes the date just once.
        if (mMoved) {
            return;
        }

        // 手指向左滑动屏幕
        if (mLastX < mFirstX) {
            // A drag of more than 30 pixels to the left goes to the next day, and one to the right
            // goes to the previous day, only when that day is non-empty. For example, down at x =
            // 200 and a move to 165 gives 35 > 30 and switches to the next day, while a move to
            // 175 gives 25 and does nothing.
            if (mFirstX - mLastX > 30 && model.getNextDay() != null
                    && !TextUtils.isEmpty(model.getNextDay())) {
                // 手指滑动的距离大于30
                mMoved = true;
                setRightStateImageButton(false);
                mTvDate.setText(model.getNextDay());
            }
        } else if (mLastX > mFirstX) {
            // 手指向右滑动屏幕
            if (mLastX - mFirstX > 30 && model.getPreDay() != null
                    && !TextUtils.isEmpty(model.getPreDay())) {
                mMoved = true;
                setLeftStateImageButton(false);
                mTvDate.setText(model.getPreDay());
            }
        }
    }

    /**
     * 给控件赋值的
     */
    public void setData(AdviceOfDaySta_Tennis model) {
        // Fills every section from the given model and is called only from success. The order is:
        // basic numbers, speed and pound markers, hit-type doughnut, skill rings and scores,
        // advice texts, trend chart, then the three video grids.
        Log.e("wsr", "TennisDetailsDays data = " + model.toString());

        // 判断是否显示出日期选择的图标
        setDateVisible(model.getPreDay(), ivDateLeft);
        setDateVisible(model.getNextDay(), ivDateRight);

        // 运动基本数据
        unitMaxNumeric.setValueNum("" + model.getDaySta().getMaxSSpeed());
        unitMaxHitSpeed.setValueNum("" + model.getDaySta().getMaxHSpeed());
        unitMaxHitSpeed.setUnitString("km/h");
        unitAverageNumeric.setValueNum("" + model.getDaySta().getAvgHSpeed());

        // 运动时长
        String value = DateTimeUtils.getDataValue(model.getDaySta().getPlayInterval());
        String string = DateTimeUtils.getDataUnit(model.getDaySta().getPlayInterval());

        unitPlayTime.setValueNum(value);
        unitPlayTime.setUnitString(string);

        //运动强度
        unitConsumeNumeric.setValueNum("" + model.getDaySta().getMoveFigure());

        //最大回合数
        UnitMaxRally.setValueNum("" + (int) model.getDaySta().getMaxRoundNo());
        //平均回合数
        UnitAvgRally.setValueNum("" + model.getDaySta().getAvgRoundNo());

        // 速度
        int mSpeedLevel = model.getDaySta().getLevel();// 速度
        // Level is used as a 1-based slot index: level 1 shows slot 0 and level 9 shows slot 8.
        // The marker displays the level number over the highlighted drawable.
        mib_speed_level[mSpeedLevel - 1].setText(String.valueOf(mSpeedLevel));
        mib_speed_level[mSpeedLevel - 1].setVisibility(View.VISIBLE);
        mib_speed_level[mSpeedLevel - 1].setImageResource(R.drawable.draw_speed_level);

        // 发力
        int mAdvicePounds = model.getDaySta().getPounds();// 发力
        // Pounds map two per slot by integer division: 45 gives 0, 50 gives 5 / 2 = 2, and 62
        // gives 8.
        mib_advice_pounds[(mAdvicePounds - 45) / 2].setText(String.valueOf(mAdvicePounds));
        mib_advice_pounds[(mAdvicePounds - 45) / 2].setVisibility(View.VISIBLE);
        mib_advice_pounds[(mAdvicePounds - 45) / 2].setImageResource(R.drawable.draw_advice_pound);


        Log.e("wsr", "网球  饼状图 ：" + model.getDaySta());

        // 初始化数据
        Integer[] d = {model.getDaySta().getServe(), model.getDaySta().getFhit(),
                model.getDaySta().getTopspin(), model.getDaySta().getCutting(),
                model.getDaySta().getVolley(), model.getDaySta().getHpressuer()};
        //赋值
        GraphicalView view = getView(d);
        // Replaces the child at index 0 of input_ll with the new doughnut, so reloading a day does
        // not stack charts.
        if (input_ll.getChildAt(0) != null) {
            input_ll.removeView(input_ll.getChildAt(0));
        }
        input_ll.addView(view);

        //设置风格
        input_type.setText("" + model.getDaySta().getSwing());

        Log.e("wsr", "球技测评 ：" + model.getMatchList());
        // 球技测评
        float[] mFloat = {model.getComment().getServeScore(), model.getComment().getVolleyScore(),
                model.getComment().getFhitScore(), model.getComment().getTopspinScore(),
                model.getComment().getCuttingScore(), model.getComment().getStableScore()};
        // Every ring uses a fixed maximum of 100, so a score of 75 fills three quarters of it;
        // mFloat's order must match mProgress.
        for (int i = 0; i < mProgress.length; i++) {
            mProgress[i].setMaxCount(100.0f);
            mProgress[i].setCurrentCount(mFloat[i]);
        }

        //设置每个的分数
        tvSkillBallMsg.setText("" + model.getComment().getServeScore());
        tvSkillAttackMsg.setText("" + model.getComment().getVolleyScore());
        tvSkillGuardMsg.setText("" + model.getComment().getFhitScore());
        tvSkillOddsMsg.setText("" + model.getComment().getTopspinScore());
        tvSkillIntensionMsg.setText("" + model.getComment().getCuttingScore());
        tvSkillPhysicalMsg.setText("" + model.getComment().getStableScore());

        //设置基础评价
        tvComments.setText("" + model.getComment().getLevelAdvice());
        tvMaxScoreAdvice.setText("" + model.getComment().getMaxScoreAdvice());
        tvMinScoreAdvice.setText("" + model.getComment().getMinScoreAdvice());
        hitAdvice.setText("" + model.getDaySta().getHitAdvice());
        roundAdvice.setText("" + model.getDaySta().getRoundAdvice());

        //设置折线
        Log.e("wsr", "网球  折线图 ：" + model.getMatchList());
        List<PlayTrendView> mInfoList = new ArrayList<>();
        // One trend point is built per match from its average and maximum hit speed, play
        // interval, swing and play time; with a null or empty match list the chart is not touched.
        if (model.getMatchList() != null && model.getMatchList().size() != 0) {
            for (int i = 0; i < model.getMatchList().size(); i++) {
                PlayTrendView ptV = new PlayTrendView();
                ptV.setAvgSpeed(model.getMatchList().get(i).getAvgHSpeed());
                ptV.setMaxSpeed(model.getMatchList().get(i).getMaxHSpeed());
                ptV.setPlayInterval(model.getMatchList().get(i).getPlayInterval());
                ptV.setSwing(model.getMatchList().get(i).getSwing());
                ptV.setPlayDate(model.getMatchList().get(i).getPlayTime());
                mInfoList.add(ptV);
                speedChart = new SpeedDayChart(this, mChart, null, mInfoList);
                speedChart.init();
            }
        }

        //设置视频
        //最低视频 击球点 视频 最大
        Log.e("wsr", "网球  Vidio ：" + model.getVideos().toString());
        // The three lists feed the lowest-score, hit-type and average-rally grids, and each grid's
        // title is shown only when its list is non-null and non-empty.
        List<AdviceOfMatchSta_Tennis.VideosBean.MinScoreVideosBean> speedList = model.getVideos().getMinScoreVideos();
        List<AdviceOfMatchSta_Tennis.VideosBean.TypeVideosBean> hittypeList = model.getVideos().getTypeVideos();
        List<AdviceOfMatchSta_Tennis.VideosBean.AvgRoundVideosBean> avgRoundVidioList = model.getVideos().getAvgRoundVideos();

        mAdapterSpeed = new PlayerAdapter2(this, speedList);
        mAdapterHitType = new PlayerAdapter2(this, hittypeList);
        mAdapterAvgRound = new PlayerAdapter2(this, avgRoundVidioList);

        gvSpeedAdvice.setAdapter(mAdapterSpeed);
        gvHitTypeAdvice.setAdapter(mAdapterHitType);
        gv_hit_lianxu.setAdapter(mAdapterAvgRound);

        //控制视频标题是否显示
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
            Log.e("wsr", "Visible");
        } else {
            tv_vidio_title_center.setVisibility(View.GONE);
        }

        // All three grids share one listener, which tells them apart by the parent's view id.
        gvSpeedAdvice.setOnItemClickListener(onItemCheck);
        gvHitTypeAdvice.setOnItemClickListener(onItemCheck);
        gv_hit_lianxu.setOnItemClickListener(onItemCheck);
    }

    /**
     * 视屏的点击适配器
     */
    AdapterView.OnItemClickListener onItemCheck = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            startToPlayerActivity(parent, view, position);
        }
    };

    /**
     * 启动页面
     *
     * @param parent
     * @param view
     * @param position
     */
    public void startToPlayerActivity(AdapterView<?> parent, View view, int position) {
        // The clicked grid is identified by its view id, and the matching adapter supplies the
        // link at that position as the "url" extra for PlayerActivity.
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

    /**
     * 设置图标的是否显示
     *
     * @param str
     * @param iv
     */
    public void setDateVisible(String str, ImageView iv) {
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the date label does
        // not shift when an arrow hides.
        if (str == null || TextUtils.isEmpty(str)) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noNetwork() {
        // Every HTTP callback closes the loading dialog first, because HttpLodeData opens it
        // before each request.
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.str_nonetwork));
    }

    @Override
    public void unknownError(String s) {
        JGFloatingDialog.showUploading.close();
        Log.e("wsr", "unknownError" + s);
        JGToast.showToast(getString(R.string.error_unknow));
    }

    @Override
    public void failure(int code, String message) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(message);
    }

    @Override
    public void success(int code, Object o) {
        // The loading dialog closes for every code; only codes 13 and 1300 update the screen, and
        // any other code does nothing more.
        Log.e("wsr", "每日详情  " + o.toString());
        JGFloatingDialog.showUploading.close();
        switch (code) {
            // 加载数据
            case 13:
                // Code 13 replaces model only when the response has at least one match, so a day
                // without matches leaves the previous day's numbers on screen under the new date
                // label.
                Log.e("wsr", "每日详情  " + o.toString());
                AdviceOfDaySta_Tennis day = (AdviceOfDaySta_Tennis) o;
                if (day != null && day.getMatchList() != null
                        && day.getMatchList().size() != 0) {
                    model = day;
                    setData(model);
                }
                break;

            case 1300:
                // Code 1300 accepts the response as it is. If the cast fails, model is left
                // unchanged; if setData throws, model is already replaced and the screen is only
                // partly updated, and the exception is printed.
                try {
                    Log.e("wsr", "每日详情  " + o.toString());
                    model = (AdviceOfDaySta_Tennis) o;
                    setData(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        // After a finished share, posts EventBusMineDatas(2) on the default EventBus for any
        // subscribers.
        JGFloatingDialog.showUploading.close();
        EventBus.getDefault().post(new EventBusMineDatas(2));
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        JGFloatingDialog.showUploading.close();

        // Compares the throwable's toString, which is only the class name when the throwable has
        // no message. So the missing-WeChat hint shows for that exact text, and every other error
        // gets the generic share message.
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
    public void onCancel(Platform platform, int action) {
        // Cancelling only closes the preparing dialog; no toast is shown.
        JGFloatingDialog.showUploading.close();
    }

}
