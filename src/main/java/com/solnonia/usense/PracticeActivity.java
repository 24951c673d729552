/*
 * Runs the practice screen for a connected racket sensor. Ball readings from SensorUtils arrive in
 * result, are posted as a SHOW_BALL_WHAT message, and handleMessage routes them to the badminton
 * or tennis display method by the bean's class. Listening, data upload and the message
 * registration are switched on in onResume and off in onPause, so readings reach the screen only
 * while it is in the foreground. Hit count, averages and maxima are held in fields for the whole
 * activity, feed the round goal progress through setNowProgress, and are handed to the share
 * dialog. The goal comes from SettingGoldActivity, and leaving with recorded hits asks for
 * confirmation first.
 */
package com.solnonia.usense;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.ble.code.SensorFactory;
import cn.velbetia.android.os.JGHandler;
import cn.velbetia.android.widget.JGAlterDialog;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.ble.bean.BallType;
import com.solnonia.usense.ble.bean.TennisBallType;
import com.solnonia.usense.data.bean.BadmintonBallBean;
import com.solnonia.usense.data.bean.BallBean;
import com.solnonia.usense.data.bean.TennisBallBean;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.sensor.OnBallDataListening;
import com.solnonia.usense.sensor.SensorUtils;
import com.solnonia.usense.utils.DateTimeUtils;
import com.solnonia.usense.utils.MyAlertDialogUtil;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.utils.StorageUtil;
import com.solnonia.usense.view.RoundProgress;
import com.solnonia.usense.view.widget.UnitNumView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 练习模式
 */
public class PracticeActivity extends SimpleTitleActivity implements OnBallDataListening, JGHandler.JGHandleMessageListener {

    private static final String TAG = "PracticeActivity";

    /**
     * Message id that ties together the JGHandler registration in onResume and onPause, the
     * message built in result and the branch in handleMessage; all of them must use this same
     * value.
     */
    private static final int SHOW_BALL_WHAT = 808808;

    private UnitNumView unitnv_max_numeric;
    private UnitNumView unitnv_average_unit;
    private UnitNumView unitnv_time_numeric;
    private UnitNumView unitnv_sport_time;
    private UnitNumView unit_current_speed;
    private UnitNumView unit_potential_speed;
    private UnitNumView unit_rotate;
    private TextView tv_user_handle;

    private ImageView ivTitleRight;
    private RoundProgress rpProgress;
    private TextView tvTargetValue;
    private TextView tvFinishProgress;
    private View tv3dTitle;
    private LinearLayout llGold;
    private ImageView ivBack;

    /**
     * Goal number of hits, 100 until SettingGoldActivity returns another value; it sets the
     * progress ring maximum and the percentage.
     */
    private int swingTarget = 100;

    /**
     * Running values shared by the display methods; speedMax is also sent as the first entry of
     * the share list.
     */
    private int speedSum = 0;
    private int speedMax = 0;
    private int speedNum = 0;
    /**
     * Play time split into a number and a unit by DateTimeUtils on each hit; the starting values
     * "0" and "s" give the share dialog something to send before any hit.
     */
    private String valueUnit = "0";
    private String timeUnit = "s";

    private TextView tvBallTypeValue;

    private TextView tvBallTypeValue1;
    private View ivToDebugDetailed;
    private View llBallType;

    private TextView tvNowSpeed;

    private View llBallType0;

    private TextView tv_practice_ming;
    private TextView tv_practice_max;
    private TextView tv_practice_avg;
    private TextView tv_practice_num;

    @Override
    public int setContentView() {
        // Tennis gets its own layout and every other product type uses the common one; initView
        // looks up different views based on the same selection.
        return MyApplication.SELECT_YTPE == ProductType.TENNIS ? R.layout.tennis_activity_practice_in : R.layout.activity_practice_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on so the live readings stay visible during play.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With no sensor joined, the connect screen opens after 500 ms on the Timer's own thread.
        // The task cancels the timer first, so it runs once. Its result comes back with request
        // code 100, which onActivityResult does not handle.
        if (!SensorUtils.getInitialization().isJoinSensor()) {
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    SensorUtils.getInitialization().startActivityForResult(PracticeActivity.this, 100);
                }
            };
            timer.schedule(task, 500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsEvent.clickToPracticeMode(this);
        StatisticsEvent.clickMovementInterfaceToPracticeMode(this);
        // The user id is passed to getInitialization before the other calls, which use the
        // no-argument form. Adding the listener, enabling upload and registering SHOW_BALL_WHAT
        // here are each undone in onPause.
        SensorUtils.getInitialization(mApp.user.getId()).setNextSwitch();
        SensorUtils.getInitialization().addBallDataListening(this);
        SensorUtils.getInitialization().setUploadData(true);
        JGHandler.addWhat(SHOW_BALL_WHAT, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the listener and the message id stops readings from updating views while the
        // screen is hidden.
        SensorUtils.getInitialization().removeBallDataListening(this);
        JGHandler.removeWhat(SHOW_BALL_WHAT);
        SensorUtils.getInitialization().setUploadData(false);
    }

    /**
     * index counts every hit of this session; indexballType and indexballNum are the count and the
     * speed sum used for the average.
     */
    public int index = 0;
    public int indexballType = 0;
    public int indexballNum = 0;

    @Override
    protected void initView() {
        super.initView();

        tv3dTitle = findViewById(R.id.tv_3d_title);
        unitnv_max_numeric = (UnitNumView) findViewById(R.id.unitnv_max_numeric);
        unitnv_average_unit = (UnitNumView) findViewById(R.id.unitnv_average_unit);
        unitnv_time_numeric = (UnitNumView) findViewById(R.id.unitnv_time_numeric);
        unitnv_sport_time = (UnitNumView) findViewById(R.id.unitnv_sport_time);
        ivTitleRight = (ImageView) findViewById(R.id.iv_right);
        ivBlack = (ImageView) findViewById(R.id.iv_black);
        ivTitleRight.setImageDrawable(getResources().getDrawable(R.mipmap.draw_share));
        rpProgress = (RoundProgress) findViewById(R.id.my_progress);
        tvTargetValue = (TextView) findViewById(R.id.tv_target_value);
        ivBlack = (ImageView) findViewById(R.id.iv_black);
        llGold = (LinearLayout) findViewById(R.id.ll_gold);

        ivBlack.setOnClickListener(onClickListener);
        llGold.setOnClickListener(this);
        tv3dTitle.setOnClickListener(this);
          ivTitleRight.setOnClickListener(this);
        tvFinishProgress = (TextView) findViewById(R.id.tv_finish_progress);
        // Draws the first goal while index is still 0, so the percentage reads 0%.
        setTargetShow(swingTarget);

        tvBallTypeValue = (TextView) findViewById(R.id.tv_ball_type_value);
        ivToDebugDetailed = findViewById(R.id.iv_to_debug_detailed);
        if (JGApplicationContext.isDebug) {
        }

        llBallType0 = findViewById(R.id.ll_ball_type_0);
        tv_user_handle = (TextView) findViewById(R.id.tv_user_handle);

        // Only the branch for the current product type looks up its views. tvNowSpeed exists only
        // for badminton, and the tennis speed, rotation and label views only for tennis, so each
        // display method depends on the matching selection.
        if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
            setTitle(getString(R.string.str_badminton_practice));
            llBallType0.setVisibility(View.GONE);
            tvNowSpeed = (TextView) findViewById(R.id.tv_now_speed);
        } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
            setTitle(getString(R.string.str_tennis_practice));

            tv_practice_ming = (TextView) findViewById(R.id.tv_practice_ming);
            tv_practice_max = (TextView) findViewById(R.id.tv_practice_max);
            tv_practice_avg = (TextView) findViewById(R.id.tv_practice_avg);
            tv_practice_num = (TextView) findViewById(R.id.tv_practice_num);
            unit_current_speed = (UnitNumView) findViewById(R.id.unit_current_speed);
            unit_potential_speed = (UnitNumView) findViewById(R.id.unit_potential_speed);
            unit_rotate = (UnitNumView) findViewById(R.id.unit_rotate);

            tv_practice_ming.setText(R.string.str_center_speed_now);
            tv_practice_max.setText(R.string.str_tv_title_max_numeric);
            tv_practice_avg.setText(R.string.str_tv_title_time_numeric);
            tv_practice_num.setText(R.string.str_num_hit);

            // Tennis hides the 3D entry and shows the shot type row in its place.
            tv3dTitle.setVisibility(View.GONE);
            llBallType0.setVisibility(View.VISIBLE);
        }



    }

    /**
     * Sets the ring maximum and the goal text, then the percentage from index and target. With
     * index 0 the result is 0%, and a target of 0 gives 0/0 = NaN, which Math.round turns into 0.
     */
    private void setTargetShow(int target) {
        rpProgress.setMaxCount(target);
        tvTargetValue.setText(String.valueOf(target));
        tvFinishProgress.setText(Math.round(((double) index / (double) target * 1000)) + "%");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Request code 1 brings the new goal back into onActivityResult.
            case R.id.ll_gold:
                startToSettingGold();
                break;
            case R.id.iv_to_debug_detailed:
                Intent intent = new Intent();
                // The detail screen opens only when the first sensor reports a tennis product
                // type; otherwise the click does nothing.
                if (SensorFactory.getFirstSensor().getSensorBrandInfo().getProductType().equals(ProductType.TENNIS)){
                    intent.setClass(PracticeActivity.this, DebugTennisDetailDataActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_3d_title:
                startTo3d();
                break;
            case R.id.iv_right:
                // Share values are read by position: maximum speed, hit count, play time value,
                // play time unit.
                ArrayList<String> arrayList = new ArrayList<String>();
                arrayList.add("" + speedMax);
                arrayList.add("" + index);
                arrayList.add("" + valueUnit);
                arrayList.add("" + timeUnit);
                MyAlertDialogUtil.getInstences(listener, mApp.user).showShareDialog(this, arrayList);
                break;
            default:
                break;
        }
    }

    /**
     * 返回监听
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setBackDialog();
        }
    };

    /**
     * With no hits recorded the activity just finishes; otherwise a dialog asks first. Its no
     * button finishes, posts a String event on the default EventBus and dismisses. Its yes button
     * only dismisses, so the user stays here.
     */
    public void setBackDialog() {
        if (index != 0) {
            final JGAlterDialog dialog = new JGAlterDialog(this,
                    getResources().getString(R.string.str_practice_content),
                    getResources().getString(R.string.str_practice_no),
                    getResources().getString(R.string.str_practice_yes));
            dialog.setOnNoOnClickListener(new JGAlterDialog.OnNoOnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    EventBus.getDefault().post(new String("FirstEvent btn clicked"));
                    dialog.dismiss();
                }
            });
            dialog.setOnYesOnClickListener(new JGAlterDialog.OnYesOnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the activity finishes only through
            // setBackDialog.
            case KeyEvent.KEYCODE_BACK:
                setBackDialog();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startTo3d() {
        StatisticsEvent.set3D(this);
        SensorUtils.getInitialization().startActivityTo3D(this);
    }


    private void startToSettingGold() {
        Intent intent = new Intent();
        intent.setClass(this, SettingGoldActivity.class);
        startActivityForResult(intent, 1);
        StatisticsEvent.setGoal(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extra "index" must hold a decimal integer, or parseInt throws NumberFormatException.
        // The new goal then redraws both the target text and the current progress.
        if (requestCode == 1) {
            if (data != null) {
                String targetText = data.getStringExtra("index");
                swingTarget = Integer.parseInt(targetText);
                setTargetShow(swingTarget);
                setNowProgress(swingTarget);
            }
        }
    }

    @Override
    public void result(ProductType productType, BallBean ballBean) {
        Message m = new Message();
        m.what = SHOW_BALL_WHAT;
        m.obj = ballBean;
        mHandler.sendMessage(m);
    }

    private void showBadmintonBallInfo(BadmintonBallBean ballBean) {
        // Every hit raises index, but only BallType.杀球 hits feed the average. Example: smashes of
        // 200 and 251 give 451 / 2 = 225 in integer division; before any such hit the average
        // shows 0.
        index++;
        if (ballBean.getShotType() == BallType.杀球.getBallType()) {
            indexballType++;//用于求 平均值的分母
            indexballNum += ballBean.getSpeed();//用于求 平均值的分子
        }
        tvNowSpeed.setText(String.valueOf(ballBean.getSpeed()));
        unitnv_time_numeric.setValueNum("" + index);//击球数
        if (indexballType != 0)
            unitnv_average_unit.setValueNum("" + indexballNum / indexballType); //平均值
        else
            unitnv_average_unit.setValueNum("0");
        speedSum += ballBean.getSpeed();    //用于求平均值的分子
        // speedNum takes the sensor's swing number instead of counting locally.
        speedNum = ballBean.getSwingNo().intValue();  //用于平均值的分母
        // Keeps the larger of the old maximum and this speed, so the maximum never drops within
        // the session.
        speedMax = speedMax > ballBean.getSpeed() ? speedMax : ballBean.getSpeed().intValue();   //最大值
        unitnv_max_numeric.setValueNum("" + speedMax);

        valueUnit = DateTimeUtils.getDataValue(ballBean.getPlayInterval().intValue());   //累计运动时长
        timeUnit = DateTimeUtils.getDataUnit(ballBean.getPlayInterval().intValue());   //累计运动时长
        unitnv_sport_time.setValueNum("" + valueUnit);
        unitnv_sport_time.setUnitString("" + timeUnit);

        if (JGApplicationContext.isDebug) {
            tvBallTypeValue.setText(BallType.valueOf(ballBean.getShotType().intValue()).toString());
        }
        setNowProgress(swingTarget);

        // Closes any dialog held by MyAlertDialogUtil once a new hit is shown.
        MyAlertDialogUtil.getInstences().dismiss();
    }

    /**
     * Highest speed among serve shots, kept apart from speedMax, which tracks the other tennis
     * strokes.
     */
    int MaxFaqiuSpeed = 0;//最大发球速度

    private void showTennisBallInfo(TennisBallBean ballBean) {
        // Unlike badminton, every tennis hit counts toward indexballType and indexballNum.
        index++;
        indexballType++;//用于求 平均值的分母
        indexballNum += ballBean.getSpeed();//用于求 平均值的分子
        unit_current_speed.setValueNum("" + ballBean.getSpeed());
        unitnv_time_numeric.setValueNum("" + index);//击球数
        speedSum += ballBean.getSpeed();    //用于求平均值的分子
        speedNum = ballBean.getSwingNo();  //用于平均值的分母
        valueUnit = DateTimeUtils.getDataValue(ballBean.getPlayInterval().intValue());   //累计运动时长
        timeUnit = DateTimeUtils.getDataUnit(ballBean.getPlayInterval().intValue());   //累计运动时长
        unitnv_sport_time.setValueNum("" + valueUnit);
        unitnv_sport_time.setUnitString("" + timeUnit);

        // The three serve types update the serve maximum in unitnv_max_numeric and show the serve
        // label. All other types update speedMax, shown in unitnv_average_unit, and show the type
        // name. In both cases getForehand() equal to 1 picks str_hand_zheng and any other value
        // picks str_hand_fan.
        switch (TennisBallType.valueOf(ballBean.getShotType())) {
            case 平击发球:
            case 上旋发球:
            case 侧旋发球: //发球
                MaxFaqiuSpeed = MaxFaqiuSpeed > ballBean.getSpeed() ? MaxFaqiuSpeed : ballBean.getSpeed();
                unitnv_max_numeric.setValueNum("" + MaxFaqiuSpeed);
                tvBallTypeValue.setText(getString(R.string.str_ball_faqiu));
                tv_user_handle.setText(ballBean.getForehand() == 1 ? getString(R.string.str_hand_zheng) : getString(R.string.str_hand_fan));
                break;
              default:
                speedMax = speedMax > ballBean.getSpeed() ? speedMax : ballBean.getSpeed().intValue();   //最大值
                unitnv_average_unit.setValueNum("" + speedMax);

                tvBallTypeValue.setText(TennisBallType.valueOf(ballBean.getShotType().intValue()).toString());
                tv_user_handle.setText(ballBean.getForehand() == 1 ? getString(R.string.str_hand_zheng) : getString(R.string.str_hand_fan));
                break;
        }

        unit_rotate.setValueNum("" + ballBean.getRpm());
        // The bucket index is rpm / 300 in integer division, so 950 rpm gives index 3, and the
        // speed times that entry is cut to an int. An rpm whose bucket lies past the array's end
        // throws ArrayIndexOutOfBoundsException.
        unit_potential_speed.setValueNum(String.valueOf((int) (ballBean.getSpeed() * BuildConfig.TENNIS_VELOCITY_POTENTIAL[ballBean.getRpm() / 300])));
        setNowProgress(swingTarget);
    }

    /**
     * Picks the display method by the bean's runtime class; a BallBean of any other class changes
     * nothing.
     */
    private void showBallInfo(BallBean _ballBean) {

        if (_ballBean instanceof BadmintonBallBean) {
            showBadmintonBallInfo((BadmintonBallBean) _ballBean);
        } else if (_ballBean instanceof TennisBallBean) {
            showTennisBallInfo((TennisBallBean) _ballBean);
        }

    }


    /**
     * The ring count is capped at target, so with target 100 and index 150 the ring shows 100;
     * below the target it shows index. The percentage divides the shown count by
     * StorageUtil.getTarget(this, target): index 30 with a stored goal of 100 gives 30%.
     */
    public void setNowProgress(int target) {
        if (index > target) {
            rpProgress.setCurrentCount(target);
            tvFinishProgress.setText(Math.round(((double) target / StorageUtil.getTarget(this, target) * 100)) + "%");
        } else {
            rpProgress.setCurrentCount(index);
            tvFinishProgress.setText(Math.round(((double) index / StorageUtil.getTarget(this, target) * 100)) + "%");
        }
    }

    /**
     * Each share callback closes the uploading dialog and the share dialog. Inside this anonymous
     * class, the this passed to getInstences is the listener itself.
     */
    PlatformActionListener listener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int arg1, Throwable throwable) {
            throwable.printStackTrace();
            JGFloatingDialog.showUploading.close();
            // Throwable.toString appends ": message" when a message is present, so the
            // not-installed case matches only an exception without one. Any other error shows the
            // generic share error.
            switch (throwable.toString()) {
                case "cn.sharesdk.wechat.utils.WechatClientNotExistException"://没有安装
                    JGToast.showToast(getString(R.string.str_thire_warn_wechat));
                    break;
                default:
                    JGToast.showToast(getString(R.string.str_share_error));
                    break;
            }
            MyAlertDialogUtil.getInstences(this, mApp.user).dismiss();
        }

        @Override
        public void onComplete(Platform platform, int arg1, HashMap<String, Object> hashMap) {
            JGToast.showToast(getString(R.string.str_share_success));
            // A successful share posts EventBusMineDatas(2) on the default EventBus.
            EventBus.getDefault().post(new EventBusMineDatas(2));
            JGFloatingDialog.showUploading.close();
            MyAlertDialogUtil.getInstences(this, mApp.user).dismiss();
        }

        @Override
        public void onCancel(Platform platform, int arg1) {
            JGFloatingDialog.showUploading.close();
            MyAlertDialogUtil.getInstences(this, mApp.user).dismiss();
        }

    };

    @Override
    public void handleMessage(Message message) {
        // Only SHOW_BALL_WHAT is handled, and its obj must be the BallBean put there by result.
        switch (message.what) {
            case SHOW_BALL_WHAT://推送消息
                showBallInfo((BallBean) message.obj);
                break;

            default:
                break;
        }
    }
}
