/*
 * Shows one day's training statistics for the signed-in user, lets the user step to the previous
 * or next day, and shares an image of the page. The date from the launching intent drives the
 * first request. The HTTP success callback passes the returned AdviceOfDaySta to setData, which
 * fills the numbers, marks the speed-level and advised-pounds buttons, rebuilds the doughnut and
 * trend charts, and sets the skill rings. Arrow taps and horizontal swipes read the previous or
 * next day from the model field, hide that day's markers and request the new day, so every
 * navigation path depends on that field. Share buttons in a bottom dialog run the image share on a
 * worker thread, and the share callbacks close the progress dialog.
 */
package com.solnonia.usense;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.solnonia.usense.data.bean.AdviceOfDaySta;
import com.solnonia.usense.data.bean.PlayTrendView;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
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
 * Acts as its own click, touch, HTTP and share listener, so every callback below arrives on this
 * instance; onClick hands each view to the base class before its own switch.
 */
public class DetailsDaysActivity extends SimpleTitleActivity implements View.OnTouchListener, HttpCallbackListener, PlatformActionListener {
    /**
     * Day requested first, read from the intent extra "date" and put in the date label before any
     * data arrives; later days are not stored here.
     */
    private String date = null;

    private UnitNumView unitPlayTime;
    private UnitNumView unitSwings;
    /**
     * 平均速度
     **/
    private UnitNumView unitAverageNumeric;
    private UnitNumView unitConsumeNumeric;
    /**
     * Nine speed-level buttons indexed by level minus one, so levels 1 to 9 map to slots 0 to 8.
     */
    MyImgBtn[] mib_speed_level;
    /**
     * Nine advised-pounds buttons indexed by pounds minus 20, so 20 to 28 map to slots 0 to 8;
     * pounds 24, for example, lands in slot 4.
     */
    MyImgBtn[] mib_advice_pounds;
    private UnitNumView unitMaxNumeric;
    /**
     * Six skill rings, in the same order as the comment scores in setData: smash, attack, defend,
     * win, strength, stamina.
     */
    RoundProgress[] mProgress;
    /**
     * 技术统计图
     **/
    public LinearLayout input_ll;
    private TextView tvSkillBallMsg;
    private TextView tvSkillAttackMsg;
    private TextView tvSkillGuardMsg;
    private TextView tvSkillOddsMsg;
    private TextView tvSkillIntensionMsg;
    private TextView tvSkillPhysicalMsg;

    /**
     * 教练点评
     **/
    private TextView tvComments;

    /**
     * 建议
     **/
    private TextView tvMaxScoreAdvice;
    private TextView tvMinScoreAdvice;
    public TextView input_type;
    private ImageView ivDateLeft;
    private ImageView ivDateRight;
    Dialog shareDialog;
    TextView mShareWeChat;
    TextView mSharePengyou;
    TextView mShareQQ;
    TextView mShareQZone;
    /**
     * Swipe state: x of the last ACTION_DOWN, x of the latest ACTION_MOVE, and whether the current
     * gesture has already changed the day.
     */
    private float mFirstX = 0;
    private float mLastX = 0;
    private boolean mMoved = false;
    public LineChart mChart;
    private SpeedDayChart speedChart;
    /**
     * 日期
     **/
    private TextView mTvDate;
    /**
     * 弹出分享
     **/
    private ImageView ivTitleRight;
    /**
     * Ontouch屏幕滑动
     **/
    private LinearLayout llOntouch;

    /**
     * Data of the day on screen. It starts as a fresh instance so the navigation methods have an
     * object before the first response, and only a successful response with a non-empty match list
     * replaces it.
     */
    private AdviceOfDaySta model;
    private ScrollView detailsday_scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_detailsdays;
    }

    /**
     * The order here matters: InitView allocates mib_speed_level, mib_advice_pounds and mProgress,
     * and InitSpeed and InitProgress then write into those arrays. Reordering the calls would
     * write into null arrays.
     */
    @Override
    protected void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.str_details_days));
        date = getIntent().getExtras().getString("date");
        JGLog.e("detail", "data = " + date);
        model = new AdviceOfDaySta();
        InitView();
        InitSpeed();
        InitProgress();
        // The first request goes out only for a user with a non-zero id and a non-empty date.
        // Otherwise the page keeps its layout defaults and no progress dialog is shown.
        if (mApp.user != null && mApp.user.getId() != 0) {
            if (!TextUtils.isEmpty(date)) {
                JGFloatingDialog.showUploading.show(getString(R.string.str_in_course_of_get_data));
                Http http = new Http();
                // The result returns through success, failure, noNetwork or unknownError on this
                // activity.
                http.adviceOfDaySta(this, mApp.user.getId(), date, this);
            }
        }
    }

    /**
     * Binds the views and wires the date arrows, the share icon and the swipe area to this
     * activity; the date label shows the intent date straight away.
     */
    public void InitView() {
        unitMaxNumeric = (UnitNumView) findViewById(R.id.unitnv_max_numeric);
        unitSwings = (UnitNumView) findViewById(R.id.unitnv_time_numeric);
        unitAverageNumeric = (UnitNumView) findViewById(R.id.unitnv_average_unit);
        unitPlayTime = (UnitNumView) findViewById(R.id.unitnv_sport_time);
        unitConsumeNumeric = (UnitNumView) findViewById(R.id.unitnv_consume_numeric);
        detailsday_scroll = (ScrollView) findViewById(R.id.detailsday_scroll);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mTvDate.setText(date);
        ivTitleRight = (ImageView) findViewById(R.id.iv_right);
        ivDateLeft = (ImageView) findViewById(R.id.iv_date_left);
        ivDateRight = (ImageView) findViewById(R.id.iv_date_right);
        ivTitleRight.setImageDrawable(getResources().getDrawable(R.mipmap.draw_share));
        llOntouch = (LinearLayout) findViewById(R.id.ll_ontouch);
        llOntouch.setOnTouchListener(this);
        ivDateLeft.setOnClickListener(this);
        ivDateRight.setOnClickListener(this);
        ivTitleRight.setOnClickListener(this);
        // The arrays are only allocated here; InitSpeed and InitProgress fill their elements.
        mib_speed_level = new MyImgBtn[9];
        mib_advice_pounds = new MyImgBtn[9];
        mProgress = new RoundProgress[6];
        input_ll = (LinearLayout) findViewById(R.id.input_ll_ball);
        input_type = (TextView) findViewById(R.id.input_type);
        input_type.setVisibility(View.VISIBLE);
        tvSkillBallMsg = (TextView) findViewById(R.id.skill_killball_msg);
        tvSkillAttackMsg = (TextView) findViewById(R.id.skill_attack_msg);
        tvSkillGuardMsg = (TextView) findViewById(R.id.skill_guard_msg);
        tvSkillOddsMsg = (TextView) findViewById(R.id.skill_odds_msg);
        tvSkillIntensionMsg = (TextView) findViewById(R.id.skill_intension_msg);
        tvSkillPhysicalMsg = (TextView) findViewById(R.id.skill_physical_msg);
        tvComments = (TextView) findViewById(R.id.tv_comments);
        tvMaxScoreAdvice = (TextView) findViewById(R.id.tv_maxScoreAdvice);
        tvMinScoreAdvice = (TextView) findViewById(R.id.tv_minScoreAdvice);
        mChart = (LineChart) findViewById(R.id.chart);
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
        mib_speed_level[0] = (MyImgBtn) findViewById(R.id.mib_speed1);
        mib_speed_level[1] = (MyImgBtn) findViewById(R.id.mib_speed2);
        mib_speed_level[2] = (MyImgBtn) findViewById(R.id.mib_speed3);
        mib_speed_level[3] = (MyImgBtn) findViewById(R.id.mib_speed4);
        mib_speed_level[4] = (MyImgBtn) findViewById(R.id.mib_speed5);
        mib_speed_level[5] = (MyImgBtn) findViewById(R.id.mib_speed6);
        mib_speed_level[6] = (MyImgBtn) findViewById(R.id.mib_speed7);
        mib_speed_level[7] = (MyImgBtn) findViewById(R.id.mib_speed8);
        mib_speed_level[8] = (MyImgBtn) findViewById(R.id.mib_speed9);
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

    /**
     * Builds a doughnut chart from one series of five counts. Each slice title is its count as
     * text, so {3, 0, 12, 5, 7} gives "3", "0", "12", "5", "7". The five colors line up with the
     * five counts that setData passes, and the legend labels come from the type string array.
     */
    private GraphicalView getView(Integer[] d) {

        List<Integer[]> values = new ArrayList<Integer[]>();
        values.add(d);
        List<String[]> titles = new ArrayList<String[]>();
        String[] title = new String[d.length];
        for (int i = 0; i < d.length; i++) {
            title[i] = String.valueOf(d[i]);
        }
        titles.add(title);
        int[] colors = new int[]{getResources().getColor(R.color.color_huan_red), getResources().getColor(R.color.color_huan_blue), getResources().getColor(R.color.color_huan_zi), getResources().getColor(R.color.color_huan_red_big), getResources().getColor(R.color.color_huan_huang)};
        DefaultRenderer renderer = buildCategoryRenderer(colors);
        renderer.setApplyBackgroundColor(false);
        renderer.setStartAngle(90);
        GraphicalView GV;
        GV = ChartFactory.getDoughnutChartView(this, buildMultipleCategoryDataset("Projectbudget", titles, values), renderer, false, context.getResources().getStringArray(R.array.type));
        return GV;
    }

    /**
     * Each share case closes the bottom dialog, shows the progress dialog and runs
     * ShareUtils.ShareImage on a new thread, passing the scroll view and this activity as
     * listener. onComplete, onError or onCancel later closes the progress dialog.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_wechat:
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Wechat.ShareParams sp = new Wechat.ShareParams();
                        ShareUtils.ShareImage(DetailsDaysActivity.this, false, detailsday_scroll, ShareUtils.SHARE_TYPE_WECHAT, sp, DetailsDaysActivity.this);
                    }
                }).start();
                break;
            case R.id.share_pengyou:
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                        ShareUtils.ShareImage(DetailsDaysActivity.this, false, detailsday_scroll, ShareUtils.SHARE_TYPE_PENGYOUQUAN, sp, DetailsDaysActivity.this);
                    }
                }).start();
                break;
            case R.id.share_qq:
                JGFloatingDialog.showUploading.show();
                shareDialog.dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        QQ.ShareParams sp = new QQ.ShareParams();
                        ShareUtils.ShareImage(DetailsDaysActivity.this, false, detailsday_scroll, ShareUtils.SHARE_TYPE_QQ, sp, DetailsDaysActivity.this);
                    }
                }).start();

                break;
            case R.id.share_qzone:
                shareDialog.dismiss();
                JGFloatingDialog.showUploading.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        QZone.ShareParams sp = new QZone.ShareParams();
                        ShareUtils.ShareImage(DetailsDaysActivity.this, false, detailsday_scroll, ShareUtils.SHARE_TYPE_QZONE, sp, DetailsDaysActivity.this);
                    }
                }).start();
                break;
            case R.id.iv_right:
                ShareView();
                break;
            case R.id.iv_date_left:
                // On an arrow tap the label switches to the target day at once, before the request
                // for that day completes.
                setLeftStateImageButton(true);
                mTvDate.setText(model.getPreDay());
                break;
            case R.id.iv_date_right:
                setRightStateImageButton(true);
                mTvDate.setText(model.getNextDay());
                break;
            default:
                break;
        }
    }

    /**
     * Closes any progress dialog still showing each time the activity returns to the foreground,
     * for instance after a share flow has taken the user away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JGFloatingDialog.showUploading.close();

    }

    /**
     * Keeps one Dialog instance but inflates a fresh share layout on every call and registers the
     * four buttons again; their clicks arrive in onClick.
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
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Places the window at x 0 and y equal to the display height, with full width and content
        // height. onWindowAttributesChanged applies these values before show.
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        shareDialog.onWindowAttributesChanged(wl);
        shareDialog.show();
    }

    /**
     * Moves to the previous day. It sets arrow visibility from the current model's previous day,
     * animates the label, hides the current day's markers and requests the previous day. The right
     * arrow is always made visible. isButton picks left_in for a tap and right_in for a swipe.
     */
    public void setLeftStateImageButton(boolean isButton) {


        if (model.getPreDay() != null && !TextUtils.isEmpty(model.getPreDay()))
        {
            ivDateRight.setVisibility(View.VISIBLE);
            ivDateLeft.setVisibility(View.VISIBLE);
        }
        else
        {
            ivDateRight.setVisibility(View.VISIBLE);
            ivDateLeft.setVisibility(View.INVISIBLE);
        }
        Animation animation;
        if (isButton) {
            animation = AnimationUtils.loadAnimation(this, R.anim.left_in);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        }
        mTvDate.setAnimation(animation);
        // Hides the current day's markers so only those for the new day, set in setData, stay
        // visible. Level must be 1 to 9 and pounds 20 to 28 for the indexes to fall inside the
        // arrays.
        mib_speed_level[model.getDaySta().getLevel() - 1].setVisibility(View.INVISIBLE);
        mib_advice_pounds[model.getDaySta().getPounds() - 20].setVisibility(View.INVISIBLE);
        // The request is sent only for a signed-in user with a non-zero id and a non-null previous
        // day.
        if (mApp.user != null && mApp.user.getId() != 0) {
            if (model.getPreDay() != null) {
                JGFloatingDialog.showUploading.show();
                Http http = new Http();
                http.adviceOfDaySta(this, mApp.user.getId(), model.getPreDay(), this);
            }
        }
    }

    /**
     * Mirrors setLeftStateImageButton for the next day: the left arrow is always made visible, and
     * isButton picks right_in for a tap and left_in for a swipe.
     */
    public void setRightStateImageButton(boolean isButton) {

        if (model.getNextDay() != null && !TextUtils.isEmpty(model.getNextDay())) {
            ivDateRight.setVisibility(View.VISIBLE);
            ivDateLeft.setVisibility(View.VISIBLE);
        } else {
            ivDateRight.setVisibility(View.INVISIBLE);
            ivDateLeft.setVisibility(View.VISIBLE);
        }
        Animation animation;
        if (isButton) {
            animation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.left_in);
        }
        mTvDate.setAnimation(animation);
        // The level and pounds ranges from the previous-day path apply here too.
        mib_speed_level[model.getDaySta().getLevel() - 1].setVisibility(View.INVISIBLE);
        mib_advice_pounds[model.getDaySta().getPounds() - 20].setVisibility(View.INVISIBLE);

        if (mApp.user != null && mApp.user.getId() != 0)
            if (model.getNextDay() != null) {
                JGFloatingDialog.showUploading.show(getString(R.string.str_in_course_of_get_data));
                Http http = new Http();
                http.adviceOfDaySta(this, mApp.user.getId(), model.getNextDay(), this);
            }

    }

    /**
     * Returning true consumes every event on the swipe area, so MOVE events keep arriving after
     * DOWN; only DOWN and MOVE are acted on.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                doDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                doMove(event);
                break;
        }
        return true;

    }

    /**
     * Starts a gesture: records the start x and allows one day change for it.
     */
    public void doDown(MotionEvent event) {
        mFirstX = event.getX();
        mMoved = false;
    }

    /**
     * Compares each MOVE x with the DOWN x. A travel of more than 30 pixels triggers one day
     * change, and mMoved blocks further changes until the next DOWN. Example: DOWN at 200 and MOVE
     * at 165 is 35 to the left, so the next day loads; MOVE at 180 is only 20, so nothing happens.
     */
    public void doMove(MotionEvent event) {
        mLastX = event.getX();
        if (mMoved) {
            return;
        }
        // A finger moving left goes to the next day and a finger moving right to the previous day,
        // each only when the model names that day.
        if (mLastX < mFirstX) {
            if (mFirstX - mLastX > 30) {
                if (model.getNextDay() != null && !TextUtils.isEmpty(model.getNextDay())) {
                    mMoved = true;
                    setRightStateImageButton(false);
                    mTvDate.setText(model.getNextDay());
                }
            }
        } else if (mLastX > mFirstX) {
            if (mLastX - mFirstX > 30) {
                if (model.getPreDay() != null && !TextUtils.isEmpty(model.getPreDay())) {
                    mMoved = true;
                    setLeftStateImageButton(false);
                    mTvDate.setText(model.getPreDay());
                }
            }
        }
    }

    /**
     * Fills the page from one response: arrows, totals, the speed and pound markers, the doughnut,
     * the skill rings and texts, and the trend chart. It expects getDaySta and getComment to be
     * non-null.
     */
    public void setData(AdviceOfDaySta model) {
        setDateVisible(model.getPreDay(), ivDateLeft);
        setDateVisible(model.getNextDay(), ivDateRight);

        unitMaxNumeric.setValueNum("" + model.getDaySta().getMaxSpeed());
        unitSwings.setValueNum("" + model.getDaySta().getSwing());
        unitAverageNumeric.setValueNum("" + model.getDaySta().getAvgSpeed());
        // DateTimeUtils splits the play interval into a display value and its unit.
        String value = DateTimeUtils.getDataValue(model.getDaySta().getPlayInterval());
        String string = DateTimeUtils.getDataUnit(model.getDaySta().getPlayInterval());
        unitPlayTime.setValueNum(value);
        unitPlayTime.setUnitString(string);
        unitConsumeNumeric.setValueNum("" + model.getDaySta().getMoveFigure());

        // Marks the level button with its number and highlight image; level 1 to 9 maps to index 0
        // to 8.
        int mSpeedLevel = model.getDaySta().getLevel();//速度等级
        mib_speed_level[mSpeedLevel - 1].setText(String.valueOf(mSpeedLevel));
        mib_speed_level[mSpeedLevel - 1].setVisibility(View.VISIBLE);
        mib_speed_level[mSpeedLevel - 1].setImageResource(R.drawable.draw_speed_level);
        // Advised pounds 20 to 28 map to index 0 to 8, so 22 goes to index 2.
        int mAdvicePounds = model.getDaySta().getPounds();//建议
        mib_advice_pounds[mAdvicePounds - 20].setText(String.valueOf(mAdvicePounds));
        mib_advice_pounds[mAdvicePounds - 20].setVisibility(View.VISIBLE);
        mib_advice_pounds[mAdvicePounds - 20].setImageResource(R.drawable.draw_advice_pound);


        // The order here (smash, clear, drive, net shot, lift) decides which color from getView
        // each count receives.
        Integer[] d = new Integer[]{
                model.getDaySta().getSmash(),
                model.getDaySta().getClear(),
                model.getDaySta().getDrive(),
                model.getDaySta().getNetShot(),
                model.getDaySta().getLift()};
        GraphicalView view = getView(d);
        // Removes the previous doughnut so repeated loads keep a single chart in input_ll; this
        // relies on the chart being the container's first child.
        if (input_ll.getChildAt(0) != null) {
            input_ll.removeView(input_ll.getChildAt(0));
        }
        input_ll.addView(view);
        input_type.setText(model.getDaySta().getHitType());
        // Six scores in the order of mProgress; every ring gets a maximum of 100, so each score is
        // read against 100.
        float[] mFloat = new float[]{model.getComment().getSmash(),
                model.getComment().getAttack(),
                model.getComment().getDefend(),
                model.getComment().getWin(),
                model.getComment().getStrength(),
                model.getComment().getStamina(),};
        for (int i = 0; i < mProgress.length; i++) {
            mProgress[i].setMaxCount(100.0f);
            mProgress[i].setCurrentCount(mFloat[i]);
        }
        tvSkillBallMsg.setText(String.valueOf(model.getComment().getSmash()));
        tvSkillAttackMsg.setText(String.valueOf(model.getComment().getAttack()));
        tvSkillGuardMsg.setText(String.valueOf(model.getComment().getDefend()));
        tvSkillOddsMsg.setText(String.valueOf(model.getComment().getWin()));
        tvSkillIntensionMsg.setText(String.valueOf(model.getComment().getStrength()));
        tvSkillPhysicalMsg.setText(String.valueOf(model.getComment().getStamina()));
        tvComments.setText(model.getComment().getComments());
        tvMaxScoreAdvice.setText(model.getComment().getMaxScoreAdvice());
        tvMinScoreAdvice.setText(model.getComment().getMinScoreAdvice());
        // Copies each match into a PlayTrendView for the trend chart. A new SpeedDayChart is built
        // and initialised on every pass with the list so far, so the last one covers all matches.
        // A missing or empty list leaves the earlier chart untouched.
        List<PlayTrendView> mInfoList= new ArrayList<>();;
        if(model.getMatchList()!=null&&model.getMatchList().size()!=0){
            for (int i = 0; i < model.getMatchList().size(); i++) {
                PlayTrendView ptV = new PlayTrendView();
                ptV.setAvgSpeed(model.getMatchList().get(i).getAvgSpeed());
                ptV.setMaxSpeed(model.getMatchList().get(i).getMaxSpeed());
                ptV.setPlayInterval(model.getMatchList().get(i).getPlayInterval());
                ptV.setSwing(model.getMatchList().get(i).getSwing());
                ptV.setPlayDate(model.getMatchList().get(i).getPlayTime());
                mInfoList.add(ptV);

                speedChart = new SpeedDayChart(this, mChart, null, mInfoList);
                speedChart.init();
            }
        }


    }

    /**
     * A null or empty day hides the arrow with INVISIBLE, which keeps its layout space.
     */
    public void setDateVisible(String str, ImageView iv) {
        if (str == null || TextUtils.isEmpty(str)) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every HTTP error callback closes the progress dialog before showing a toast.
     */
    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.str_nonetwork));
    }

    @Override
    public void unknownError(String s) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.error_unknow));
    }

    /**
     * Shows the message passed with the failure exactly as given.
     */
    @Override
    public void failure(int i, String s) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(s);
    }

    @Override
    public void success(int i, Object o) {
        JGFloatingDialog.showUploading.close();
        // The field is replaced only when setData runs, so later arrow taps and swipes read the
        // day still on screen.
        AdviceOfDaySta result = (AdviceOfDaySta) o;
        // A null result or one with an empty match list is ignored, leaving model and the shown
        // values as they were.
        if(result!=null&&result.getMatchList()!=null&&result.getMatchList().size()!=0){
            model = result;
            setData(model);
        }
    }

    /**
     * A finished share posts EventBusMineDatas(2) on the default bus for subscribers elsewhere in
     * the app.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        JGFloatingDialog.showUploading.close();
        EventBus.getDefault().post(new EventBusMineDatas(2));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        JGFloatingDialog.showUploading.close();
        // Matches on throwable.toString(), which is the bare class name only when the Throwable's
        // message is null. Any other error, or that one with a message, gets the generic
        // share-error toast.
        switch (throwable.toString()) {
            case "cn.sharesdk.wechat.utils.WechatClientNotExistException":
                JGToast.showToast(getString(R.string.str_thire_warn_wechat));
                break;
            default:
                JGToast.showToast(getString(R.string.str_share_error));
                break;
        }
    }

    /**
     * A cancelled share only closes the progress dialog.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        JGFloatingDialog.showUploading.close();
    }
}
