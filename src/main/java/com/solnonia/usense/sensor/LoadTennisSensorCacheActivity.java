/*
 * Reads the sensor's cached tennis swing records in chunks, converts them to database beans, saves
 * them locally and uploads them 100 at a time. onCreate registers for cache replies and requests
 * the first chunk. Each getBallData reply stores its records and resends the next-chunk request
 * every 5 seconds until that chunk arrives; the last chunk ends loading. Success and failure are
 * posted as handler messages 7011 and 7012. On 7011 everything is saved and an upload chain
 * starts, in which each HTTP callback moves to the next batch or retries. cacheBeans is shared by
 * the callbacks, the progress timers and the upload.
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

import com.solnonia.usense.ble.bean.CmdInfo;
import com.solnonia.usense.ble.bean.TennisBallBean;
import com.solnonia.usense.ble.data.listening.DataParserMultiListening;
import com.solnonia.usense.data.bean.dao.TennisBallBeanHelper;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.theme.SimpleTitleActivity;
import com.solnonia.usense.theme.widget.RoundProgress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoadTennisSensorCacheActivity extends SimpleTitleActivity implements JGHandler.JGHandleMessageListener,
        DataParserMultiListening.OnBallDataCacheListening<TennisBallBean>, HttpCallbackListener {

    private RelativeLayout updatingLayout;
    private TextView elapsedText;
    private Timer sendTimer;
    private Timer loadTimer;
    private RoundProgress loadProgress;
    private TextView hintText;
    private Timer uploadTimer;
    private TextView uploadElapsedText;

    /**
     * Number of records requested per cache command, and also the stride used to work out where
     * the next chunk starts.
     */
    private int cacheStep = 5;
    private int sentCount = 0; //已发送指令次数
    /**
     * After this many sends of one chunk request without a reply, loading fails; at one send per 5
     * seconds that is about 150 seconds per chunk.
     */
    private int maxSendCount = 30;
    private List<com.solnonia.usense.data.bean.TennisBallBean> cacheBeans = new ArrayList<com.solnonia.usense.data.bean.TennisBallBean>();
    private long loadStartTime = -1;
    private long loadEndTime = -1;
    private List<com.solnonia.usense.data.bean.TennisBallBean> uploadBatch;
    private long uploadStartTime = -1;
    private long spareTime = -1;
    private int userId = -1;
    /**
     * The upload retry limit is checked with >, so retryCount values 0 through 3 still retry and
     * the fifth failure gives up.
     */
    private long maxRetries = 3;
    private long retryCount = 0;
    /**
     * Static, so the running play-interval total carries over between instances of this activity
     * and is reset only when MatchCounter reports a match change.
     */
    private static long cumulativePlayInterval = 0;
    /**
     * Start index in cacheBeans of the next upload batch; it grows by 100 on each successful
     * batch.
     */
    private int uploadedCount = 0;
    private long lastBallTime = new Date().getTime();
    private TimerTask sendTask;
    private Integer pendingIndex = 0;
    private long lastStamp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataParserMultiListening.setOnBallDataCacheListening(this);
        // The ring's maximum is the total cache length, so loading progress reads as
        // cacheBeans.size() out of CmdInfo.cacheLength; loadProgress is only assigned in initView,
        // so that must already have run.
        loadProgress.setMaxCount(CmdInfo.cacheLength);
        // getInt falls back to -1 when the extras have no USER_ID, and that value is then stamped
        // on every record.
        userId = getIntent().getExtras().getInt("USER_ID", -1);
        startLoading();
    }

    private void startLoading() {

        if (JGApplicationContext.isDebug) {
            elapsedText.setVisibility(View.VISIBLE);
        }
        loadStartTime = new Date().getTime();
        loadTimer = new Timer();
        // Ticks every 1000 ms until stopLoadTimer or onDestroy cancels it; the timer thread only
        // schedules, and the view updates are posted through runOnUiThread.
        loadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadProgress.setCurrentCount(cacheBeans.size());
                        if (JGApplicationContext.isDebug) {
                            elapsedText.setText(String.format(getString(R.string.str_load_sensor_cache_elapsed)
                                    , ElapsedFormatter.formatElapsed((int) (new Date().getTime() - loadStartTime) / 1000)));
                        }
                    }
                });
            }
        }, 0, 1000);
        // Requests the first chunk from index 0, capped at the total length; e.g. a cacheLength of
        // 3 with a step of 5 asks for 3 records.
        SensorUtils.getInitialization().loadMultitermCache(0, cacheStep > CmdInfo.cacheLength ? CmdInfo.cacheLength : cacheStep); //初始加载缓存
    }

    /**
     * 启动上传计时器
     */
    private void startUploadTimer() {

        // Everything in this method happens only in debug mode; otherwise no upload progress is
        // shown.
        if (JGApplicationContext.isDebug) {
            uploadElapsedText.setVisibility(View.VISIBLE);
            loadProgress.setCurrentCount(cacheBeans.size());
            loadProgress.setCurrentCount(0.0F);
            uploadTimer = new Timer();
            uploadTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadProgress.setCurrentCount(uploadedCount);
                            uploadElapsedText.setText(String.format(getString(R.string.str_upload_sensor_cache_elapsed, (uploadedCount) + "/" + cacheBeans.size(), ElapsedFormatter.formatElapsed((int) (new Date().getTime() - uploadStartTime) / 1000))));
                        }
                    });
                }
            }, 0, 100);
        }
    }

    private void stopLoadTimer() {
        loadEndTime = new Date().getTime();
        loadTimer.cancel();
        loadTimer.purge();
    }

    @Override
    protected void onDestroy() {
        DataParserMultiListening.removeOnBallDataCacheListening(this);
        // Drops any pending load-finished or load-failed message so that handleMessage does not
        // run for a destroyed activity.
        JGHandler.removeWhat(7011);
        JGHandler.removeWhat(7012);
        // The timers are cancelled because their tasks run on their own threads and touch this
        // activity's fields and views.
        if (sendTimer != null) {
            sendTimer.cancel();
        }
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        if (uploadTimer != null) {
            uploadTimer.cancel();
        }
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


    @Override
    public void getBallData(final String address, final List<TennisBallBean> ballBeanList) {
        // Start index of this chunk, kept as a final local for the resend task below.
        final int index = ballBeanList.get(0).getIndex();
        JGLog.d("LoadSensorCacheActivity", "ballBeanList.size()=" + cacheBeans.size());
        // Another chunk is needed while this chunk's index plus the step is still inside the
        // cache. With cacheLength 12 and step 5, index 0 asks for 5 records from 5, index 5 asks
        // for 2 from 10, and index 10 gives 15, which ends loading.
        if (ballBeanList.get(0).getIndex() + cacheStep < CmdInfo.cacheLength) {//持续请求
            // The previous resend timer is cancelled because its chunk has now arrived; a
            // cancelled Timer cannot take new tasks, so a fresh one is made in both branches.
            if (sendTimer != null) {
                sendTimer.cancel();
                sendTimer = new Timer();
            } else {
                sendTimer = new Timer();
            }
            sentCount = 0; //重新计算发送次数
            sendTask = new TimerTask() {
                @Override
                public void run() {
                    // The count is the step or, near the end, only what is left, e.g. 12 minus 10
                    // gives 2; the address from the reply sends the request to the same sensor.
                    SensorUtils.getInitialization().loadMultitermCache(address, index + cacheStep,
                            CmdInfo.cacheLength - (index + cacheStep) > cacheStep ? cacheStep : CmdInfo.cacheLength - (index + cacheStep)); //持续加载缓存
                    sentCount++;
                    // Fails after maxSendCount sends for this chunk; onCacheFailed then cancels
                    // this very timer from its own thread.
                    if (sentCount >= maxSendCount) {
                        onCacheFailed();
                    }
                }
            };
            // The first send is immediate, then one follows every 5000 ms until the next reply
            // replaces the timer or the limit is reached.
            sendTimer.schedule(sendTask, 0, 5000);

            // Records are appended in arrival order with no check on index.
            cacheBallBeans(ballBeanList); //记录当前拿到的缓存
        } else {//结束请求
            cacheBallBeans(ballBeanList); //记录当前拿到的缓存
            onCacheLoaded();
        }
    }

    private void cacheBallBeans(List<TennisBallBean> ballBeanList) {
        // One timestamp is taken per chunk, so every record in a chunk gets the same shot time:
        // the moment the chunk arrived on the phone, not a time from the sensor.
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        for (TennisBallBean ballBean : ballBeanList) {
            com.solnonia.usense.data.bean.TennisBallBean ballBeanDB = new com.solnonia.usense.data.bean.TennisBallBean();
            ballBeanDB.setUserId(userId);
            ballBeanDB.setSpeed(ballBean.getSpeed());
            // A match change reported by MatchCounter restarts the running play interval at 0
            // before this record's gap is added.
            if (MatchCounter.checkMatchChanged(ballBean.getBoot(), ballBean.getRound())) {
                lastBallTime = new Date().getTime();
                cumulativePlayInterval = 0; //连续播放累积时间归零
            }
            if (MatchCounter.checkMatchChanged(ballBean.getBoot(), ballBean.getRound())) {
                lastBallTime = new Date().getTime();
                cumulativePlayInterval = 0; //连续播放累积时间归零
            }

            ballBeanDB.setUserId(userId);
            ballBeanDB.setSpeed(ballBean.getSpeed()); //球速
            ballBeanDB.setMatchNo(MatchCounter.count); //场次号
            ballBeanDB.setSwingNo(ballBean.getSwingNo()); //挥拍号
            ballBeanDB.setShotType(ballBean.getShotType()); //动作类型
            ballBeanDB.setForehand(ballBean.getForehand()); //击球方式
            ballBeanDB.setPower(ballBean.getShotPower()); //击球力量

            ballBeanDB.setShotTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
            // The sensor's interval value is stored multiplied by 8, e.g. 25 is saved as 200.
            ballBeanDB.setShotInterval(ballBean.getShotInterval() * 8); //两个动作间隔时间
            ballBeanDB.setSensorVersion(ballBean.getpVersion()); //传感器版本号
            ballBeanDB.setSensorRecordId(ballBean.getBallId()); //传感器记录id
            ballBeanDB.setSensorMac(SensorUtils.getInitialization().getSensorAddress()); //传感器地址
            ballBeanDB.setSensorName(SensorUtils.getInitialization().getSensorName()); //传感器名称
            ballBeanDB.setHitPositionX(ballBean.getHitPositionX()); //命中位置X坐标
            ballBeanDB.setHitPositionY(ballBean.getHitPositionY()); //命中位置Y坐标
            ballBeanDB.setHitBall(ballBean.getFreeSwing()); //是否击球
            ballBeanDB.setRoundNo(ballBean.getSmallTurn()); //局号
            ballBeanDB.setRpm(ballBean.getRpm()); //转速
            ballBeanDB.setSensorSerialNum(""); //设备序列号
            // The compound assignment adds this record's gap to the static total and stores the
            // new total; e.g. a total of 300 and a gap of 40 store 340, while setDuration below
            // keeps the single gap of 40.
            ballBeanDB.setPlayInterval(cumulativePlayInterval += ballBean.getBetweenTwoHitTime()); //累加连续播放时间
            ballBeanDB.setDuration(ballBean.getBetweenTwoHitTime());
            cacheBeans.add(ballBeanDB);
        }
    }

    /**
     * Called from the resend timer's thread; it stops the progress timer and the listening, then
     * hands the outcome to handleMessage as message 7012.
     */
    private void onCacheFailed() {
        stopLoadTimer();
        DataParserMultiListening.removeOnBallDataCacheListening(this);
        if (sendTimer != null) {
            sendTimer.cancel();
        }
        JGLog.d("LoadSensorCacheActivity", "加载缓存失败");
        Message msg = new Message();
        msg.what = 7012;
        JGHandler.sendMessage(7012, msg, this);
    }

    private void onCacheLoaded() {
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
        SensorUtils.getInitialization().notifyCacheLoadFinish(); //通知设备，本地已经存好了缓存。
        Message msg = new Message();
        msg.what = 7011;
        JGHandler.sendMessage(7011, msg, this);
    }

    private void saveCacheToDb() {
        // All records are inserted in one call before any upload; success later updates these same
        // objects in the database.
        new TennisBallBeanHelper(this).insert(cacheBeans);
    }

    /**
     * Sends the up to 100 records starting at uploadedCount, or closes the activity once every
     * record is sent. With 250 records the batches are 0-99, 100-199 and 200-249; after the third
     * success uploadedCount is 300, which ends the chain. Each batch result comes back to this
     * activity's noNetwork, unknownError, failure or success.
     */
    private void uploadNextBatch() {
        Http http = new Http();
        if (uploadedCount >= cacheBeans.size()) {
            finish();
        } else {
            uploadBatch = new ArrayList<com.solnonia.usense.data.bean.TennisBallBean>();
            for (int i = uploadedCount; i < uploadedCount + 100; i++) {
                if (i > cacheBeans.size() - 1) {
                    break;
                }
                uploadBatch.add(cacheBeans.get(i));
            }
            http.uploadTennis(this, uploadBatch, this);
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 7011:
                // Result code 200 is set before the upload starts, so the caller receives it
                // whenever this activity finishes after a completed load.
                setResult(200, getIntent());
                // Saving must come before the upload, because success updates these saved rows.
                saveCacheToDb(); // 缓存到数据库
                hintText.setText(getString(R.string.str_upload_data_to_server));
                uploadStartTime = new Date().getTime();
                startUploadTimer();

                // The first batch is sent from a new thread; later batches are sent from whatever
                // thread delivers the HTTP callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {//分批上传到服务器
                        uploadNextBatch();
                    }
                }).start();
                break;
            case 7012:
                JGToast.showToast("失败");
                break;
        }
    }

    @Override
    public void noNetwork() {
        // Having no network ends the upload at once without retrying; the rows saved by
        // saveCacheToDb stay in the database.
        JGToast.showToast(getString(R.string.str_update_data_error));
        finish();
    }

    @Override
    public void unknownError(String url) {
        retryUpload();
    }

    @Override
    public void failure(int customError, String httpMessage) {
        retryUpload();
    }

    @Override
    public void success(int mark, Object obj) {
        // Advances by a full 100 even after a shorter final batch, which still meets the end check
        // in uploadNextBatch.
        uploadedCount += 100; //本次成功上传了100条，计算下一次的起始位置
        for (com.solnonia.usense.data.bean.TennisBallBean ballBeanDao : uploadBatch) {
            ballBeanDao.setIsUpdate(1l);
            // The check value is recomputed after setIsUpdate changes the record, so it matches
            // the updated fields.
            ballBeanDao.setSafety(ballBeanDao.encrypt()); //更新校验值
        }
        new TennisBallBeanHelper(this).update(uploadBatch);
        uploadNextBatch();
    }

    private void retryUpload() {
        // retryCount is never reset, so the limit counts failures across all batches. A retry
        // resends the same slice, because uploadedCount only moves on success.
        if (retryCount > maxRetries) {
            JGToast.showToast(getString(R.string.str_update_data_error));
            finish();
        } else {
            uploadNextBatch();
            retryCount++;
        }
    }
}
