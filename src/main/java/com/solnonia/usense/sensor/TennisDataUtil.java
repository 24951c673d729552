/*
 * Turns one decoded tennis shot into a database record along the same path as badminton.
 * handleTennisData checks MatchCounter for a new match and copies the sensor fields. It keeps a
 * running total of hit gaps in static state that resets with each match, then notifies every
 * listener. When uploading is enabled it plays the hit sound and posts the record, saving it
 * through saveTennisBall on any non-success result.
 */
package com.solnonia.usense.sensor;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.ble.code.SensorFactory;
import cn.velbetia.android.util.JGLog;

import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.ble.bean.TennisBallBean;
import com.solnonia.usense.data.bean.dao.TennisBallBeanHelper;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TennisDataUtil {

    private static long matchStartTime = new Date().getTime();
    private static Integer durationOffset = 0;
    private static long lastPlayInterval = 0;
    /**
     * Sum of betweenTwoHitTime values since the current match began.
     */
    private static long accumulatedInterval = 0;

    protected static void handleTennisData(SensorUtils sensorUtils, final String brand, TennisBallBean ball, int userId) {

        if (sensorUtils.isUploadData()) {
            SoundPlayer.playHitSound(SensorFactory.getSensorBrandInfo(brand).getProductType(), ball.getShotType());
        }

        Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);

        final com.solnonia.usense.data.bean.TennisBallBean ballBeanDB = new com.solnonia.usense.data.bean.TennisBallBean();

        // A new match zeroes the running total before this shot is added.
        if (MatchCounter.checkMatchChanged(ball.getBoot(), ball.getRound())) {
            matchStartTime = new Date().getTime();
            accumulatedInterval = 0L;
        }
        // This check reads the boot and round the call above just stored. For equal non-null
        // values it returns false unless setNextSwitch ran in between.
        if (MatchCounter.checkMatchChanged(ball.getBoot(), ball.getRound())) {
            matchStartTime = new Date().getTime();
            accumulatedInterval = 0L;
        }
        ballBeanDB.setUserId(userId);
        ballBeanDB.setSpeed(ball.getSpeed());
        // Read after the checks so a new match's number is used.
        ballBeanDB.setMatchNo(MatchCounter.count);
        ballBeanDB.setSwingNo(ball.getSwingNo());
        ballBeanDB.setShotType(ball.getShotType());
        ballBeanDB.setForehand(ball.getForehand()); // 正反手
        ballBeanDB.setPower(ball.getShotPower());
        ballBeanDB.setShotTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime));
        // The raw interval is scaled by 8; for example, 5 becomes 40.
        ballBeanDB.setShotInterval(ball.getShotInterval() * 8);

        ballBeanDB.setSensorVersion(ball.getpVersion());
        ballBeanDB.setSensorRecordId(ball.getBallId());
        ballBeanDB.setSensorMac(sensorUtils.getSensorAddress());
        ballBeanDB.setSensorName(sensorUtils.getSensorName());
        ballBeanDB.setHitPositionX(ball.getHitPositionX());
        ballBeanDB.setHitPositionY(ball.getHitPositionY());
        // The sensor's free-swing flag is stored as hitBall.
        ballBeanDB.setHitBall(ball.getFreeSwing());
        ballBeanDB.setRoundNo(ball.getSmallTurn());
        ballBeanDB.setRpm(ball.getRpm());

        ballBeanDB.setSensorSerialNum("");

        // Running sum: gaps of 40 then 25 give playInterval 40 then 65, while duration keeps each
        // single gap.
        ballBeanDB.setPlayInterval(accumulatedInterval += (long) ball.getBetweenTwoHitTime().intValue());
        ballBeanDB.setDuration(ball.getBetweenTwoHitTime());

        // Iterates an array copy so listeners may change their registration during callbacks.
        for (OnBallDataListening listening : SensorUtils.ballDataListeners.toArray(new OnBallDataListening[0])) {
            listening.result(ProductType.TENNIS, ballBeanDB);
        }
        if (sensorUtils.isUploadData()) {
            Http http = new Http();
            List<com.solnonia.usense.data.bean.TennisBallBean> ballBeanList = new ArrayList<>();
            ballBeanList.add(ballBeanDB);
            // Any result but success keeps the record locally.
            http.uploadTennis(JGApplicationContext.appContext, ballBeanList, new HttpCallbackListener() {
                @Override
                public void noNetwork() {
                    saveTennisBall(ballBeanDB);
                    JGLog.d("TennisDataUtil", "noNetwork");
                }

                @Override
                public void unknownError(String msg) {
                    saveTennisBall(ballBeanDB);
                    JGLog.d("TennisDataUtil", "unknownError msg=" + msg);
                }

                @Override
                public void failure(int code, String msg) {
                    saveTennisBall(ballBeanDB);
                    JGLog.d("TennisDataUtil", "failure  msg=" + msg);
                }

                @Override
                public void success(int flag, Object obj) {
                    JGLog.d("TennisDataUtil", "success msg=" + obj);
                }
            });
        }
    }

    /**
     * Marks the record as not uploaded, fills safety from encrypt() once all fields are set, and
     * inserts it through a new helper.
     */
    private static void saveTennisBall(com.solnonia.usense.data.bean.TennisBallBean ball) {
        ball.setIsUpdate(0L);
        ball.setSafety(ball.encrypt());
        TennisBallBeanHelper beanHelper = new TennisBallBeanHelper(JGApplicationContext.appContext);
        beanHelper.insert(ball);
    }
}
