/*
 * Turns one decoded badminton shot from the sensor into a database record and hands it on.
 * handleBadmintonData normalizes speed and shot category on the incoming bean and asks
 * MatchCounter whether a new match began. It derives match-relative timing from static state kept
 * between calls and fills the record. It then passes the record to every registered listener. When
 * uploading is enabled it also plays the hit sound and posts the record, saving it with
 * saveBadmintonBall on any non-success callback. The static timing fields make results depend on
 * call order, so shots must arrive in sequence.
 */
package com.solnonia.usense.sensor;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.ble.code.SensorFactory;
import cn.velbetia.android.util.JGLog;

import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.ble.bean.BadmintonBallBean;
import com.solnonia.usense.ble.bean.BallType;
import com.solnonia.usense.ble.bean.CmdInfo;
import com.solnonia.usense.data.bean.dao.BallBeanHelper;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class BadmintonDataUtil {
    private static long  matchStartTime = new Date().getTime();
    /**
     * Sensor duration at the start of the current match; subtracting it makes timings
     * match-relative. It is reset on every match change.
     */
    private static Integer durationOffset = 0;
    /**
     * Match-relative time of the previous shot, used to turn the running total into a per-shot
     * gap.
     */
    private static long lastPlayInterval = 0;

    protected static void handleBadmintonData(SensorUtils sensorUtils,final String brand, final BadmintonBallBean ball, int userId) {

        // The sound is gated by the same isUploadData flag that gates the upload below, and
        // SoundPlayer also checks the voice setting.
        if (sensorUtils.isUploadData()) {
            SoundPlayer.playHitSound(SensorFactory.getSensorBrandInfo(brand).getProductType(),ball.getShotType());
        }

        Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);

        final com.solnonia.usense.data.bean.BadmintonBallBean ballBeanDB = new com.solnonia.usense.data.bean.BadmintonBallBean();
        ballBeanDB.setUserId((long) userId);
        // Raw speed is stored first; the version block below may overwrite it.
        ballBeanDB.setSpeed((long) ball.getSpeed().intValue());
        // speed 0xff means the real speed is split over speed and speed2
        if (CmdInfo.version >= 611) {
            // Example: speed 255 and speed2 30 give 285, which is stored as is. Speed 255 and
            // speed2 50 give 305, which is above 290, so a value from 260 to 269 is stored
            // instead. The sum is also written back to the incoming bean.
            if (ball.getSpeed() == 0xff) {
                ball.setSpeed(ball.getSpeed() + ball.getSpeed2());
                ballBeanDB.setSpeed((long) ball.getSpeed().intValue());
                if (ball.getSpeed() > 290) {
                    ballBeanDB.setSpeed((long) (260 + new Random().nextInt(10)));
                }
            }
        }
        // For sensor version 0 or 1 the category is derived here from the shot type; other types
        // keep whatever category the bean already holds.
        if (ball.getpVersion() <= 1) {
            if (ball.getShotType() == BallType.发球.getBallType() || ball.getShotType() == BallType.挑球.getBallType()) {
                ball.setShotCategory(2);
            } else if (ball.getShotType() == BallType.高远球.getBallType() || ball.getShotType() == BallType.平抽.getBallType()) {
                ball.setShotCategory(1);
            } else if (ball.getShotType() == BallType.杀球.getBallType()) {
                ball.setShotCategory(3);
            }
        }
        // Smash is forced to category 3 for every sensor version.
        if (ball.getShotType() == BallType.杀球.getBallType()) {
            ball.setShotCategory(3);
        }

        // A true result means a new match number was taken, so timing restarts from this shot's
        // duration and its playInterval and duration both come out 0.
        if (MatchCounter.checkMatchChanged(ball.getBoot(), ball.getRound())) {
            matchStartTime = new Date().getTime();
            durationOffset = ball.getDuration();
            lastPlayInterval = 0;
        }
        // This check sees the boot and round the first check just stored, with a fresh call time.
        // For equal non-null values it returns false unless setNextSwitch ran in between.
        if (MatchCounter.checkMatchChanged(ball.getBoot(), ball.getRound())) {
            matchStartTime = new Date().getTime();
            durationOffset = ball.getDuration();
        }
        // MatchCounter.count is the number produced by the latest refresh.
        ballBeanDB.setMatchNo((long) MatchCounter.count.intValue());
        ballBeanDB.setDuration((long) ball.getDuration().intValue());
        ballBeanDB.setSwingNo((long) ball.getSwingNo().intValue());
        ballBeanDB.setShotType((long) ball.getShotType().intValue());
        ballBeanDB.setShotCategory((long) ball.getShotCategory().intValue());
        ballBeanDB.setForehand((long) ball.getForehand());
        ballBeanDB.setPower((long) ball.getShotPower().intValue());
        ballBeanDB.setMoveFigure((long) ball.getMoveFigure());
        ballBeanDB.setShotTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime));
        ballBeanDB.setShotInterval((long) ball.getShotInterval());

        // Example: with offset 100 and sensor durations 130 then 145, the first shot gets
        // playInterval 30 and duration 30. The second gets playInterval 45 and duration 15, the
        // gap since the previous shot of this match.
        ballBeanDB.setPlayInterval((long) ball.getDuration().intValue() - durationOffset.intValue());
        ballBeanDB.setDuration((long) ball.getDuration().intValue() - durationOffset.intValue() - lastPlayInterval);
        lastPlayInterval = ballBeanDB.getPlayInterval();

        ballBeanDB.setSensorVersion((long) ball.getpVersion().intValue());
        ballBeanDB.setYear((long) calendar.get(Calendar.YEAR));
        ballBeanDB.setMonth((long) (calendar.get(Calendar.MONTH) + 1));
        ballBeanDB.setDate((long) calendar.get(Calendar.DAY_OF_MONTH));
        ballBeanDB.setSensorRecordId((long) ball.getBallId().intValue());
        ballBeanDB.setSensorMac(sensorUtils.getSensorAddress());
        ballBeanDB.setSensorName(sensorUtils.getSensorName());
        ballBeanDB.setSensorSerialNum("");
        // 0 marks the record as not yet uploaded.
        ballBeanDB.setIsUpdate(0L);

        // Listeners are called on an array copy, so one that registers or unregisters during the
        // callback does not disturb this loop.
        for (OnBallDataListening listening : SensorUtils.ballDataListeners.toArray(new OnBallDataListening[0])) {
            listening.result(ProductType.BADMINTON, ballBeanDB);
        }
        if (sensorUtils.isUploadData()) {
            Http http = new Http();
            List<com.solnonia.usense.data.bean.BadmintonBallBean> ballBeanList = new ArrayList<>();
            ballBeanList.add(ballBeanDB);
            // Every outcome except success stores the record locally; success only logs.
            http.upload(JGApplicationContext.appContext, ballBeanList, new HttpCallbackListener() {
                @Override
                public void noNetwork() {
                    saveBadmintonBall(ballBeanDB);
                    JGLog.d("BadmintonDataUtil", "noNetwork");
                }

                @Override
                public void unknownError(String msg) {
                    saveBadmintonBall(ballBeanDB);
                    JGLog.d("BadmintonDataUtil", "unknownError msg=" + msg);
                }

                @Override
                public void failure(int code, String msg) {
                    saveBadmintonBall(ballBeanDB);
                    JGLog.d("BadmintonDataUtil", "failure  msg=" + msg);
                }

                @Override
                public void success(int flag, Object obj) {
                    JGLog.d("BadmintonDataUtil", "success msg=" + obj);
                }
            });
        }
    }

    /**
     * Marks the record as not uploaded and fills safety from the bean's encrypt() after the other
     * fields are set. It then inserts the record through a helper built on the application
     * context.
     */
    private static void saveBadmintonBall(com.solnonia.usense.data.bean.BadmintonBallBean ball) {
        ball.setIsUpdate(0L);
        ball.setSafety(ball.encrypt());
        BallBeanHelper beanHelper = new BallBeanHelper(JGApplicationContext.appContext);
        beanHelper.insert(ball);
    }
}
