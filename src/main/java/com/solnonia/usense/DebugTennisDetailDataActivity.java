/*
 * Debug screen that shows each tennis stroke's details as the sensor reports it. While the
 * activity is resumed it turns on data upload and listens for balls; each one arriving in result
 * is wrapped in a message and sent through the handler, which hands it back to handleMessage so
 * showData can fill the text views. onPause undoes all three registrations, so updates stop once
 * the screen is no longer in front.
 */
package com.solnonia.usense;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import cn.velbetia.android.os.JGHandler;

import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.ble.bean.TennisBallType;
import com.solnonia.usense.data.bean.BallBean;
import com.solnonia.usense.data.bean.TennisBallBean;
import com.solnonia.usense.sensor.OnBallDataListening;
import com.solnonia.usense.sensor.SensorUtils;

/**
 * 网球的调试界面
 */
//查询打球的详细数据
public class DebugTennisDetailDataActivity extends SimpleTitleActivity implements OnBallDataListening, JGHandler.JGHandleMessageListener {
    /**
     * Message code that ties result, the JGHandler registration and handleMessage together; all
     * three must use the same value.
     */
    private static final int SHOW_BALL_WHAT = 808808;
    private TextView tvOriginalDataValue;
    private TextView tvBallIdValue;
    private TextView tvForehandValue;
    private TextView tvResultValue;
    private TextView tvShotTypeValue;
    private TextView tvBetweenTwoHitTimeValue;
    private TextView tvFreeSwingValue;
    private TextView tvSpeedValue;
    private TextView tvSmallTurnValue;
    private TextView tvRunLevelValue;
    private TextView tvShotIntervalValue;
    private TextView tvShotPowerValue;
    private TextView tvHitPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("打球详细数据");
        tvOriginalDataValue = (TextView) findViewById(R.id.tv_original_data_value);
        tvBallIdValue = (TextView) findViewById(R.id.tv_ball_id_value);
        tvForehandValue = (TextView) findViewById(R.id.tv_forehand_value);
        tvResultValue = (TextView) findViewById(R.id.tv_result_value);
        tvShotTypeValue = (TextView) findViewById(R.id.tv_shot_type_value);
        tvBetweenTwoHitTimeValue = (TextView) findViewById(R.id.tv_between_two_hit_time_value);
        tvFreeSwingValue = (TextView) findViewById(R.id.tv_free_swing_value);
        tvSpeedValue = (TextView) findViewById(R.id.tv_speed_value);
        tvSmallTurnValue = (TextView) findViewById(R.id.tv_small_turn_value);
        tvRunLevelValue = (TextView) findViewById(R.id.tv_run_level_value);
        tvShotIntervalValue = (TextView) findViewById(R.id.tv_shot_interval_value);
        tvShotPowerValue = (TextView) findViewById(R.id.tv_shot_power_value);
        tvHitPosition = (TextView) findViewById(R.id.tv_hit_position);
    }

    /**
     * Each numeric field is shown raw, and the coded ones get a readable label in brackets.
     */
    private void showData(TennisBallBean ballBean) {
        tvBallIdValue.setText(String.valueOf(ballBean.getId()));
        // Only 1 counts as forehand; any other value is labelled backhand, e.g. 1 gives "1[正手]"
        // and 0 gives "0[反手]".
        String forehand = ballBean.getForehand() + "[" + (ballBean.getForehand() == 1 ? "正手" : "反手") + "]";
        tvForehandValue.setText(forehand);

        // The shot-type code is mapped through TennisBallType.valueOf and shown with its name, so
        // the raw code and its meaning appear side by side.
        String shotType = ballBean.getShotType() + "[" + TennisBallType.valueOf(ballBean.getShotType()).toString() + "]";
        tvShotTypeValue.setText(shotType);

        tvBetweenTwoHitTimeValue.setText(String.valueOf(ballBean.getDuration()));

        forehand = ballBean.getForehand() + "[" + (ballBean.getForehand() == 1 ? "正手" : "反手") + "]";
        // 0 means a free swing with no ball contact; any other value is shown as a valid hit.
        String hitBall = ballBean.getHitBall() + "[" + (ballBean.getHitBall() == 0 ? "空挥" : "有效击球") + "]";
        tvFreeSwingValue.setText(hitBall);

        tvSpeedValue.setText(String.valueOf(ballBean.getSpeed()));
        tvSmallTurnValue.setText(String.valueOf(ballBean.getRoundNo()));
        tvRunLevelValue.setText(String.valueOf(ballBean.getMoveFigure()));
        tvShotIntervalValue.setText(String.valueOf(ballBean.getShotInterval()));
        tvShotPowerValue.setText(String.valueOf(ballBean.getPower()));
        // Hit position is shown as "x,y", e.g. x 3 and y 5 give "3,5".
        String hitPosition = ballBean.getHitPositionX()+","+ballBean.getHitPositionY();
        tvHitPosition.setText(hitPosition);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_debug_tennis_detail_data;
    }

    @Override
    public void result(ProductType productType, BallBean ballBean) {
        Message m = new Message();
        m.what = SHOW_BALL_WHAT;
        m.obj = ballBean;
        mHandler.sendMessage(m);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Upload is enabled and the listener added together, so ball data is requested only while
        // this screen is visible.
        SensorUtils.getInitialization().setUploadData(true);
        SensorUtils.getInitialization().addBallDataListening(this);
        // Registers this activity to receive SHOW_BALL_WHAT messages; without it, balls posted in
        // result would not reach handleMessage.
        JGHandler.addWhat(SHOW_BALL_WHAT,this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each step mirrors onResume so no callback or message arrives after the screen is paused.
        SensorUtils.getInitialization().setUploadData(false);
        SensorUtils.getInitialization().removeBallDataListening(this);
        JGHandler.removeWhat(SHOW_BALL_WHAT);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what){
            case SHOW_BALL_WHAT:
                // The cast assumes every ball delivered here is a TennisBallBean; any other
                // BallBean subtype would throw ClassCastException.
                showData((TennisBallBean) message.obj);
                break;
        }
    }
}
