/*
 * Pulls the sensor's cached shots in chunks, converts them to database beans, saves them, then
 * uploads them to the server in batches of 100. onCreate registers this activity as the cache
 * listener and requests the first chunk. Each getBallData reply appends its records to cachedBalls
 * and either re-requests the next chunk every 5 s or, on the last chunk, posts message 7001.
 * Handling 7001 inserts everything into the database and starts a chain of uploads on a background
 * thread. Each upload success marks its batch uploaded and sends the next batch, finishing the
 * activity when none remain. Timers refresh the progress views through runOnUiThread.
 */
package com.solnonia.usense.sensor;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.os.JGHandler;
import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.ble.bean.BadmintonBallBean;
import com.solnonia.usense.ble.bean.BallType;
import com.solnonia.usense.ble.bean.CmdInfo;
import com.solnonia.usense.ble.data.listening.DataParserMultiListening;
import com.solnonia.usense.data.bean.dao.BallBeanHelper;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.theme.SimpleTitleActivity;
import com.solnonia.usense.theme.widget.RoundProgress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LoadSensorCacheActivity extends SimpleTitleActivity implements JGHandler.JGHandleMessageListener, DataParserMultiListening.OnBallDataCacheListening<BadmintonBallBean>, HttpCallbackListener {

    private RelativeLayout updatingLayout;
    private TextView elapsedText;
    private TextView hintText;
    private TextView uploadElapsedText;
    private RoundProgress loadProgress;

    //限制每次获取缓存
    private int fetchStep = 5;

    /**
     * Counts sends of the current chunk request and is reset on each reply. Sends run at 0, 5, …,
     * 145 s, so the 30th send with no reply calls onLoadFailed.
     */
    private int sendCount = 0;
    private int maxSendCount = 30;

    private List<com.solnonia.usense.data.bean.BadmintonBallBean> cachedBalls = new ArrayList<>();
    private Timer loadTimer;
    private Timer sendTimer;
    private TimerTask sendTask;

    private Timer uploadTimer;
    private List<com.solnonia.usense.data.bean.BadmintonBallBean> uploadBatch;

    private long loadStartTime = -1L;
    private long loadEndTime = -1L;
    private long uploadStartTime = -1L;
    private long tickTime = -1L;
    private int userId = -1;
    /**
     * retryCount is shared by all upload batches and never reset. Errors are retried while
     * retryCount is 0 to 3, so the fifth error finishes the activity.
     */
    private long maxRetries = 3;
    private long retryCount = 0L;
    private int uploadedCount = 0;
    private long roundStartTime = new Date().getTime();//当前摇杯开始时间
    //基准时长，即此次摇杯开始时间（相对于启动时间）
    private Integer baseDuration = 0;
    /**
     * playInterval of the previous record in the current round, used to turn absolute durations
     * into per-shot gaps.
     */
    private long lastPlayInterval = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first request so the reply cannot arrive with no listener.
        DataParserMultiListening.setOnBallDataCacheListening(this);
        // Progress is counted in records, so its maximum is the total number of records in the
        // sensor cache.
        loadProgress.setMaxCount(CmdInfo.cacheLength.intValue());
        userId = getIntent().getExtras().getInt("USER_ID", -1);
        startLoading();
    }

    private void startLoading() {
        if (JGApplicationContext.isDebug)
            elapsedText.setVisibility(View.VISIBLE);
        loadStartTime = new Date().getTime();
        loadTimer = new Timer();
        loadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadProgress.setCurrentCount(cachedBalls.size());
                        if (JGApplicationContext.isDebug) {
                            elapsedText.setText(String.format(getString(R.string.str_load_sensor_cache_elapsed), ElapsedFormatter.formatSeconds((int) (new Date().getTime() - loadStartTime) / 1000)));
                        }
                    }
                });

            }
        }, 0L, 1000L);
        // The first chunk starts at index 0 and is capped by the cache length, e.g. a cacheLength
        // of 3 requests 3 records and a cacheLength of 40 requests 5.
        SensorUtils.getInitialization().loadMultitermCache(0, fetchStep > CmdInfo.cacheLength.intValue() ? CmdInfo.cacheLength.intValue() : fetchStep);
    }

    /**
     * The upload progress timer exists only in debug builds. The round progress is reset to 0 and
     * then follows uploadedCount every 100 ms.
     */
    private void startUploadProgress() {
        if (JGApplicationContext.isDebug) {
            uploadElapsedText.setVisibility(View.VISIBLE);
            loadProgress.setCurrentCount(cachedBalls.size());
            loadProgress.setCurrentCount(0.0F);
            uploadTimer = new Timer();
            uploadTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadProgress.setCurrentCount(uploadedCount);
                            uploadElapsedText.setText(String.format(getString(R.string.str_upload_sensor_cache_elapsed, uploadedCount + "/" + cachedBalls.size(), ElapsedFormatter.formatSeconds((int) (new Date().getTime() - uploadStartTime) / 1000))));
                        }
                    });

                }
            }, 0L, 100L);
        }
    }

    private void stopLoadTimer() {
        loadEndTime = new Date().getTime();
        loadTimer.cancel();
        loadTimer.purge();
    }

    /**
     * Unregisters, stops every timer that was started, and has JGHandler remove messages 7001 and
     * 7002, so a pending load result is not handled after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        DataParserMultiListening.removeOnBallDataCacheListening(this);
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        if (sendTimer != null) {
            sendTimer.cancel();
        }
        if (uploadTimer != null) {
            uploadTimer.cancel();
        }
        JGHandler.removeWhat(7001);
        JGHandler.removeWhat(7002);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        updatingLayout = (RelativeLayout) findViewById(R.id.rl_updating);
        elapsedText = (TextView) findViewById(R.id.tv_elapsed);
        loadProgress = (RoundProgress) findViewById(R.id.rp_load_progress);
        ivBlack.setVisibility(View.GONE);
        hintText = (TextView) findViewById(R.id.tv_hint);
        uploadElapsedText = (TextView) findViewById(R.id.tv_upload_elapsed);
        setTitle(R.string.str_load_sensor_cache_title);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_load_sensor_cache;
    }

    /**
     * The index of the first record decides whether more remains. With cacheLength 12 and
     * fetchStep 5: a reply at 0 requests 5 records from 5; a reply at 5 requests 12 − 10 = 2
     * records from 10; a reply at 10 fails 15 < 12 and completes.
     */
    @Override
    public void getBallData(final String address, final List<BadmintonBallBean> ballBeanList) {
        final int index = ballBeanList.get(0).getIndex();
        JGLog.d("LoadSensorCacheActivity", "ballBeanList.size()=" + cachedBalls.size());
        if (ballBeanList.get(0).getIndex().intValue() + fetchStep < CmdInfo.cacheLength.intValue()) {
            // A Timer cannot be rescheduled after cancel, so the previous chunk's repeating
            // request is stopped and a fresh Timer is made.
            if (sendTimer != null) {
                sendTimer.cancel();
                sendTimer = new Timer();
            } else {
                sendTimer = new Timer();
            }
            sendCount = 0;
            sendTask = new TimerTask() {
                @Override
                public void run() {
                    SensorUtils.getInitialization().loadMultitermCache(address, index + fetchStep, CmdInfo.cacheLength.intValue() - (index + fetchStep) > fetchStep ? fetchStep : CmdInfo.cacheLength.intValue() - (index + fetchStep));
                    ++sendCount;
                    if (sendCount >= maxSendCount) {
                        onLoadFailed();
                    }
                }
            };
            // Sends at once, then resends the same request every 5 s until the next reply cancels
            // it or maxSendCount is reached.
            sendTimer.schedule(sendTask, 0L, 5000L);
            cacheBallBeans(ballBeanList);
        } else {
            cacheBallBeans(ballBeanList);
            onLoadComplete();
        }
    }

    /**
     * Every record in a batch gets the same arrival time, not a sensor time, for shotTime and for
     * year, month and date. Calendar.MONTH counts from 0, hence the +1.
     */
    private void cacheBallBeans(List<BadmintonBallBean> ballBeanList) {
        Date date = new Date();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        for (BadmintonBallBean ballBean : ballBeanList) {
            com.solnonia.usense.data.bean.BadmintonBallBean ballBeanDB = new com.solnonia.usense.data.bean.BadmintonBallBean();
            ballBeanDB.setUserId((long)userId);
            ballBeanDB.setSpeed((long) ballBean.getSpeed().intValue());
            // From version 611, speed 0xff (255) means speed2 holds the remainder; the sum is
            // stored, and sums above 0x122 (290) are replaced with a random value from 260 to 269.
            if (CmdInfo.version.intValue() >= 611) {
                // For example, speed 255 with speed2 20 is stored as 275, while 255 with speed2 40
                // gives 295, which is above 290 and so is stored as 260 + nextInt(10).
                if (ballBean.getSpeed().intValue() == 0xff) {
                    ballBean.setSpeed(ballBean.getSpeed() + ballBean.getSpeed2());
                    ballBeanDB.setSpeed((long) ballBean.getSpeed().intValue());
                    if (ballBean.getSpeed() > 0x122) {//大于290
                        ballBeanDB.setSpeed((long) new Random().nextInt(10) + 260);//随机取260-269之间的数
                    }
                }
            }
            // For pVersion 1 or lower the category is derived from the shot type. Shot types not
            // listed keep whatever category the bean already had.
            if (ballBean.getpVersion() <= 1) {//旧版传感器：由击球类型推出击球类别
                if (ballBean.getShotType() == BallType.发球.getBallType() || ballBean.getShotType() == BallType.挑球.getBallType()) {
                    ballBean.setShotCategory(2);
                } else if (ballBean.getShotType() == BallType.高远球.getBallType() || ballBean.getShotType() == BallType.平抽.getBallType()) {
                    ballBean.setShotCategory(1);
                } else if (ballBean.getShotType() == BallType.杀球.getBallType()) {
                    ballBean.setShotCategory(3);
                }
            }
            // A smash is category 3 for every sensor version.
            if (ballBean.getShotType() == BallType.杀球.getBallType()) {
                ballBean.setShotCategory(3);
            }

            // On a change of boot or round, the record's duration becomes the base, and the
            // previous play interval is cleared so the round's timing restarts at 0.
            if (MatchCounter.checkMatchChanged(ballBean.getBoot(), ballBean.getRound())) {
                roundStartTime = new Date().getTime();
                baseDuration = ballBean.getDuration();
                lastPlayInterval = 0;
            }
            if (MatchCounter.checkMatchChanged(ballBean.getBoot(), ballBean.getRound())) {//判断是否为第一摇杯
                roundStartTime = new Date().getTime();
                baseDuration = ballBean.getDuration();
                lastPlayInterval = 0;
            }
            // The match number is MatchCounter's running count as of the check above.
            ballBeanDB.setMatchNo((long) MatchCounter.count.intValue());
            ballBeanDB.setDuration((long) ballBean.getDuration().intValue());
            ballBeanDB.setSwingNo((long) ballBean.getSwingNo().intValue());
            ballBeanDB.setShotType((long) ballBean.getShotType().intValue());
            ballBeanDB.setShotCategory((long) ballBean.getShotCategory().intValue());
            ballBeanDB.setForehand((long) ballBean.getForehand());
            ballBeanDB.setPower((long) ballBean.getShotPower().intValue());
            ballBeanDB.setMoveFigure((long) ballBean.getMoveFigure());
            ballBeanDB.setShotTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
            ballBeanDB.setShotInterval((long) ballBean.getShotInterval());
            // Worked example: base 100 and durations 100, 130, 175 give playInterval 0, 30, 75 and
            // a stored duration of 0, 30, 45. The stored duration replaces the raw value set
            // above.
            ballBeanDB.setPlayInterval((long)ballBean.getDuration().intValue() - baseDuration);
            ballBeanDB.setDuration((long)ballBean.getDuration().intValue() - baseDuration - lastPlayInterval);
            lastPlayInterval = ballBeanDB.getPlayInterval();
            ballBeanDB.setSensorVersion((long) ballBean.getpVersion().intValue());
            ballBeanDB.setYear((long) instance.get(Calendar.YEAR));
            ballBeanDB.setMonth((long) instance.get(Calendar.MONTH) + 1);
            ballBeanDB.setDate((long) instance.get(Calendar.DAY_OF_MONTH));
            ballBeanDB.setSensorRecordId((long) ballBean.getBallId().intValue());
            ballBeanDB.setSensorMac(SensorUtils.getInitialization().getSensorAddress());
            ballBeanDB.setSensorName(SensorUtils.getInitialization().getSensorName());
            ballBeanDB.setSensorSerialNum("");
            ballBeanDB.setIsUpdate(0L);
            // safety is computed from the bean after every other field is set, so it must stay
            // last. Any later field change needs it recomputed, as success does.
            ballBeanDB.setSafety(ballBeanDB.encrypt());
            cachedBalls.add(ballBeanDB);
        }
    }

    /**
     * Runs on the send timer's thread. It stops loading and posts 7002, whose handler only shows a
     * toast, so the activity stays open.
     */
    private void onLoadFailed() {
        stopLoadTimer();
        if (sendTimer != null) {
            sendTimer.cancel();
        }
        DataParserMultiListening.removeOnBallDataCacheListening(this);
        JGLog.d("LoadSensorCacheActivity", "加载缓存失败");
        Message msg = new Message();
        msg.what = 7002;
        JGHandler.sendMessage(7002, msg, this);
    }

    /**
     * The sensor is notified that cache loading finished, and 7001 then starts the save and
     * upload.
     */
    private void onLoadComplete() {
        stopLoadTimer();
        DataParserMultiListening.removeOnBallDataCacheListening(this);
        if (sendTimer != null) {
            sendTimer.cancel();
            sendTimer.purge();
            sendTimer = null;
        }
        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer.purge();
            loadTimer = null;
        }
        JGLog.d("LoadSensorCacheActivity", "加载缓存完成");
        SensorUtils.getInitialization().notifyCacheLoadFinish();
        Message msg = new Message();
        msg.what = 7001;
        JGHandler.sendMessage(7001, msg, this);
    }

    /**
     * Inserts every converted record with isUpdate 0 before any upload is attempted.
     */
    private void saveCachedBalls() {
        new BallBeanHelper(this).insert(cachedBalls);
    }

    /**
     * Sends records from uploadedCount up to 100 further, clamped to the list end. For 250 records
     * the batches are 0–99, 100–199 and 200–249, and then 300 ≥ 250 finishes the activity. An
     * empty cache finishes at once.
     */
    private void uploadNextBatch() {
        Http http = new Http();
        if (uploadedCount >= cachedBalls.size()) {
            this.finish();
        } else {
            uploadBatch = new ArrayList<>();
            for (int i = uploadedCount; i < uploadedCount + 100 && i <= cachedBalls.size() - 1; ++i) {
                uploadBatch.add(cachedBalls.get(i));
            }
            http.upload(this, uploadBatch, this);
        }

    }

    /**
     * 7001 sets result 200 and saves to the database on the handler's thread, then runs the first
     * upload on a new thread. Later uploads continue from the HTTP callbacks.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 7002:
                JGToast.showToast("失败");
                break;
            case 7001:
                setResult(200, getIntent());
                saveCachedBalls();
                hintText.setText(getString(R.string.str_upload_data_to_server));
                uploadStartTime = new Date().getTime();
                startUploadProgress();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadNextBatch();
                    }
                }).start();
                break;
        }
    }

    /**
     * With no network the activity ends, leaving the saved records with isUpdate 0.
     */
    @Override
    public void noNetwork() {
        JGToast.showToast(getString(R.string.str_update_data_error));
        this.finish();
    }

    @Override
    public void unknownError(String message) {
        onUploadError();
    }

    @Override
    public void failure(int code, String message) {
        onUploadError();
    }

    /**
     * Always adds 100, even for a shorter last batch, which still ends the chain through the ≥
     * check. The batch is marked uploaded, safety is recomputed, the rows are updated, and the
     * next batch is sent.
     */
    @Override
    public void success(int code, Object body) {
        uploadedCount += 100;
        for (com.solnonia.usense.data.bean.BadmintonBallBean ballBeanDao : uploadBatch) {
            ballBeanDao.setIsUpdate(1L);
            ballBeanDao.setSafety(ballBeanDao.encrypt());
        }
        new BallBeanHelper(this).update(uploadBatch);
        this.uploadNextBatch();
    }

    /**
     * uploadedCount is unchanged here, so the same batch is resent.
     */
    private void onUploadError() {
        if (this.retryCount > this.maxRetries) {
            JGToast.showToast(getString(R.string.str_update_data_error));
            this.finish();
        } else {
            this.uploadNextBatch();
            this.retryCount += 1;
        }
    }
}
