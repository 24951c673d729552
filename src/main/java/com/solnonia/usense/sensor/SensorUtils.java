/*
 * Acts as the app-wide single point for talking to connected sensors over Bluetooth LE: it sends
 * commands, answers heartbeats, routes parsed hit data to sport-specific handlers, and drives the
 * connect and cache-loading screens. Its constructor registers it with the static parser and
 * status hooks, so raw bytes from a sensor go through Data.parse and come back as heartBeat or
 * getBallData calls on the one instance. Most sends target either a given address or the first
 * sensor from SensorFactory, and do nothing when no sensor is found. The cache flow polls the
 * first sensor for its info on a timer, then may show a firmware update prompt before the cache
 * confirmation dialog. A successful auto-connect is reported through JGHandler and then as an
 * EventBus event.
 */
package com.solnonia.usense.sensor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.ble.code.Sensor;
import cn.velbetia.android.ble.code.SensorFactory;
import cn.velbetia.android.ble.code.SensorManager;
import cn.velbetia.android.ble.listener.BluetoothLeCallbackListener;
import cn.velbetia.android.os.JGHandler;
import cn.velbetia.android.update.umeng.UpdateSimpleDialog;
import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.widget.JGAlterDialog;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.ble.bean.BadmintonBallBean;
import com.solnonia.usense.ble.bean.BaseBallBean;
import com.solnonia.usense.ble.bean.CmdInfo;
import com.solnonia.usense.ble.bean.CommandParams;
import com.solnonia.usense.ble.bean.POWERINFO;
import com.solnonia.usense.ble.bean.TennisBallBean;
import com.solnonia.usense.ble.data.Data;
import com.solnonia.usense.ble.data.listening.DataParserMultiListening;
import com.solnonia.usense.update.Update;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * The class both issues work and receives its results: it is the connect callback for
 * auto-connect, the message listener for JGHandler, and the heartbeat and ball data listener set
 * on DataParserMultiListening.
 */
public class SensorUtils implements BluetoothLeCallbackListener.ConnectCallback, JGHandler.JGHandleMessageListener, DataParserMultiListening.OnBallDataListening, DataParserMultiListening.OnHeartbeatListening {

    /**
     * Static and synchronized, so adds and removes from different threads keep the list
     * consistent; like an ArrayList it accepts duplicates, and each remove drops one matching
     * entry.
     */
    protected static List<OnBallDataListening> ballDataListeners = Collections.synchronizedList(new ArrayList<OnBallDataListening>());

    public boolean isUploadData() {
        return uploadData;
    }

    public void setUploadData(boolean uploadData) {
        this.uploadData = uploadData;
    }

    //是否上传到服务器
    private boolean uploadData = false;
    /**
     * Created lazily by getInitialization under the class lock, so the callbacks set in the
     * constructor are registered once per process.
     */
    private static SensorUtils instance;
    // 传感器连接成功
    public final static int SENSOR_CONNECT_SUCCESS = 200;
    // 加载传感器缓存完成
    public final static int SENSOR_LOAD_CACHE_SUCCESS = 200;
    // 传感器名称
    private String sensorNameOverride = null;
    // 最大查询次数
    private int maxPollCount = 10;
    // 当前查询次数
    private int pollCount = 0;
    // 缓存查询定时器
    private Timer cacheTimer;
    /**
     * Static and shared by all hit data handling; it stays 1 until getInitialization(int) is
     * called, and each later call replaces it, even when the instance already exists.
     */
    private static int userId = 1;

    // 单例模式，防止反复创建普通创建单个实例
    public static synchronized SensorUtils getInitialization() {
        if (instance == null) {
            instance = new SensorUtils();
            // The priority write GATT UUIDs are registered when this overload creates the
            // instance. getInitialization(int) creates it through this overload as well.
            SensorFactory.addPriorityWriteGatt(UUID.fromString("0000fec7-feba-f1f1-99c0-7e0ce07d0c03"));
            SensorFactory.addPriorityWriteGatt(UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb"));
            SensorFactory.addPriorityWriteGatt(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"));
        }
        return instance;
    }

    //加入用户参数
    public static synchronized SensorUtils getInitialization(int userId) {
        if (instance == null) {
            // Both overloads lock the class, and Java monitors are re-entrant, so this nested call
            // does not block.
            getInitialization();
        }
        // Assigned after the null check, so the new user id applies to hits handled from now on,
        // whether or not the instance was just created.
        SensorUtils.userId = userId;
        return instance;
    }

    private SensorUtils() {
        // Uses the application context rather than an activity, because the singleton outlives any
        // one screen.
        SoundPlayer.loadSounds(JGApplicationContext.appContext);
        // The hooks set here are what route parsed heartbeats and hits to this instance.
        registerCallbacks();
    }

    public void setNextSwitch() {

        // Forwards to the static MatchCounter, so the switch acts on the state it holds, not on
        // this instance.
        MatchCounter.setNextSwitch();
    }

    public void startActivityTo3D(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, Usense3D2Activity.class);
        context.startActivity(intent);
    }

    // 传感器连接，跳转到传感器配置界面
    public void startActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent();
        // Three outcomes: a connected sensor opens the settings screen; otherwise a saved
        // auto-connect address is dialled directly; otherwise the user picks from the sensor list.
        // Only the two screen paths use requestCode.
        if (!isJoinSensor()) {
            //自动连接配置，需要判断
            String autoConnectSensorAddress = AutoConnectSensorParams.getAutoConnectSensorAddress();
            // An empty saved address counts as no auto-connect. fail() clears the address to
            // empty, so after one failed auto-connect the next call falls through to the list
            // screen.
            if (AutoConnectSensorParams.isAutoConnectSensor() && !autoConnectSensorAddress.isEmpty()) {
                //开始自动连接
                SensorManager sensorManager = new SensorManager(autoConnectSensorAddress, AutoConnectSensorParams.getAutoConnectSensorType());
                // The outcome comes back through success or fail on this instance, not through
                // onActivityResult.
                sensorManager.setConnectCallback(this);
                sensorManager.connect();
                // This floating dialog stays up until success with status 1 or fail closes it.
                JGFloatingDialog.showUploading.show(JGApplicationContext.appContext.getString(R.string.str_connect_sensor));
            } else {
                intent.setClass(context, SensorListActivity.class);
                context.startActivityForResult(intent, requestCode);
            }
        } else {
            intent.setClass(context, SensorSeterActivity.class);
            context.startActivityForResult(intent, requestCode);
        }

    }

    // 设置数据回调
    private void registerCallbacks() {
        // 设置心跳处理回调
        DataParserMultiListening.setOnHeartbeatListening(this);
        // 设置击球数据处理回调
        DataParserMultiListening.setOnBallDataListening(this);
        // 创建接收数据的回调
        SensorManager.setStatusCallback(new BluetoothLeCallbackListener.StatusCallback() {

            @Override
            public void disconnect(int reason, Sensor sensor) {
                JGToast.showToast(JGApplicationContext.appContext.getString(R.string.str_sensor_disconnect));
            }

            @Override
            public void data(Sensor sensor, byte[] data) {
                // Every notification is handed to the parser keyed by sensor address; the parser
                // then calls heartBeat or getBallData on this object, as registered above.
                Data.parse(sensor.getAddress(), data);
            }

        });
    }

    /**
     * 向传感器发送指定字节数组
     *
     * @param address 地址
     * @param data    数据
     */
    public void sendData(String address, byte[] data) {
        SensorManager sensorManager = SensorFactory.getSensorManager(address);
        // An unknown address is silently ignored, so the caller cannot tell whether the bytes went
        // out.
        if (sensorManager != null) {
            sensorManager.sendData(data);
        }
    }

    /**
     * 向第一个传感器发送指定字节数组
     *
     * @param data 数据
     */
    public void sendData(byte[] data) {
        // With several sensors connected, only the one SensorFactory returns as first receives the
        // bytes.
        SensorManager sensorManager = SensorFactory.getFirstSensor();
        if (sensorManager != null) {
            sensorManager.sendData(data);
        }

    }

    /**
     * 接受到传感器的心跳进行回复
     *
     * @param address
     * @param data
     */
    @Override
    public void heartBeat(String address, byte[] data) {
        // 发送接受到的心跳数据给传感器
        SensorManager sensorManager = SensorFactory.getSensorManager(address);
        // Replies with the very bytes received, to the sensor that sent them; a sensor no longer
        // known to SensorFactory gets no reply.
        if (sensorManager != null) {
            sensorManager.sendData(data);
        }
    }

    /**
     * 关闭硬件
     */
    protected void shutDown() {
        SensorManager sensorManager = SensorFactory.getFirstSensor();
        if (sensorManager != null) {
            sensorManager.sendData(CommandParams.getShutDown());
        }
    }

    /**
     * 请求第一个传感器的信息
     */
    protected void requestCmdInfo() {
        SensorManager sensorManager = SensorFactory.getFirstSensor();
        if (sensorManager != null) {
            // The reply arrives through an OnCmdInfoListening callback, which showCacheDialog sets
            // before it starts polling with this method.
            sensorManager.sendData(CommandParams.getCMDInfo());
        }
    }

    /**
     * 加载指定地址传感器的缓存
     *
     * @param address 传感器Mac地址
     * @param page    分页
     * @param count   每页多少条
     */
    protected void loadMultitermCache(String address, int page, int count) {
        SensorManager sensorManager = SensorFactory.getSensorManager(address);
        if (sensorManager != null) {
            // page and count go into the command unchanged; no range check is done here.
            sensorManager.sendData(CommandParams.getCMDLoadMultitermCache(page, count));
        }
    }

    /**
     * 加载第一个传感器缓存
     *
     * @param page  分页
     * @param count 每页多少条
     */
    protected void loadMultitermCache(int page, int count) {
        SensorManager sensorManager = SensorFactory.getFirstSensor();
        if (sensorManager != null) {
            sensorManager.sendData(CommandParams.getCMDLoadMultitermCache(page, count));
        }
    }

    /**
     * 向第一个传感器通知缓存加载完成或取消
     */
    protected void notifyCacheLoadFinish() {
        // 发送缓存加载完成或取消的命令
        SensorManager sensorManager = SensorFactory.getFirstSensor();
        if (sensorManager != null) {
            // Sent to the first sensor only, even when the cache was loaded from another address
            // through the address overload.
            sensorManager.sendData(CommandParams.getCMDLoadCacheFinish());
        }
    }

    /**
     * 检测是否加入传感器
     *
     * @return true表示是
     */
    public boolean isJoinSensor() {
        boolean upload = false;
        if (SensorFactory.getConnectCount() > 0) {
            upload = true;
        }
        return upload;
    }

    protected SensorManager getFirstSensor() {
        return SensorFactory.getFirstSensor();
    }

    /**
     * 获取第一个传感器名称
     *
     * @return
     */
    public String getSensorName() {
        String sensorName = "";
        // Once modifySensorName has set the override, it wins and is never cleared here, so it is
        // still returned if a different sensor becomes first. With neither an override nor a
        // sensor, the result is the empty string.
        if (sensorNameOverride != null) {
            sensorName = sensorNameOverride;
        } else if (SensorFactory.getFirstSensor() != null) {
            sensorName = SensorFactory.getFirstSensor().getName();
        }
        return sensorName;
    }

    /**
     * 更改第一个传感器名称
     *
     * @param name
     */
    public void modifySensorName(String name) {
        // Stored before sending, so the new name is reported even when no sensor is connected and
        // the command is dropped.
        sensorNameOverride = name;
        sendData(CommandParams.getUpdateDeviceName(name));
    }

    /**
     * 获取第一个传感器Mac地址
     *
     * @return
     */
    public String getSensorAddress() {
        // Calls getAddress on the first sensor without a null check, so call this only while
        // isJoinSensor() returns true.
        return SensorFactory.getFirstSensor().getAddress();
    }

    /**
     * 显示缓存查询弹出窗
     *
     * @param context
     * @param requestCode
     * @param userId
     */
    public void showCacheDialog(final Context context, final int requestCode, final int userId) {
        // 检查是否有传感器连接
        if (SensorFactory.getConnectCount() > 0) {
            // 创建获得Cmd信息的回调接口
            DataParserMultiListening.OnCmdInfoListening cmdInfoListening = new DataParserMultiListening.OnCmdInfoListening() {
                // Runs on whichever thread the parser delivers the info on, which is why both
                // dialogs are shown through runOnUiThread; the context passed in must be an
                // Activity for that cast.
                @Override
                public void getCmdInfo(String s, Integer version, Integer infoLength, POWERINFO powerinfo) {
                    JGLog.d("SensorUtils", "s=" + s + " CmdInfo.cacheLength=" + CmdInfo.cacheLength);
                    // 停止timer
                    if (cacheTimer != null) {
                        // Cancelling here stops further info requests once a reply has arrived;
                        // the timer task may also clear the field, so both sides check for null
                        // first.
                        cacheTimer.purge();// 移出所有已经取消的定时任务
                        cacheTimer.cancel();
                        cacheTimer = null;
                    }
                    // 删除之前创建的回调接口
                    DataParserMultiListening.removeOnCmdInfoListening(this);
                    // 是否显示固件更新提示框
                    boolean isShow = false;
                    // With no server firmware version, isShow stays false and the cache prompt
                    // follows at once.
                    if (Update.sensorVersion != null) {// 存在传感器更新
                        JGLog.d("SensorUtils", "本地传感器版本=" + CmdInfo.version + " 服务器传感器版本=" + Update.sensorVersion.getVersionCode());
                        // 比较本地传感器版本与服务器传感器版本的大小
                        if (CmdInfo.version < Update.sensorVersion.getVersionCode()) {
                            // Example: local version 3 against server version 4 sets isShow, so
                            // the cache prompt waits until the update dialog is closed or turns
                            // out not to be showing; equal versions skip the update dialog.
                            isShow = true;
                            // 主线程显示升级提示框
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final UpdateSimpleDialog updateSimpleDialog = new UpdateSimpleDialog(context, Update.sensorVersion.getForceUpdate(), Update.sensorVersion.getVersionCode(), Update.sensorVersion.getVersionName(), context.getString(R.string.upload_sensor_title), Update.sensorVersion.getContent());
                                    // 设置更新按钮
                                    updateSimpleDialog.setOnOkClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            updateSimpleDialog.dismiss();
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("TYPE", 1);
                                            intent.putExtras(bundle);
                                            intent.setClass(context, UpdateSensorFirstActivity.class);
                                            context.startActivity(intent);
                                        }
                                    });
                                    // 设置关闭按钮
                                    updateSimpleDialog.setOnCloseClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Closing the update dialog continues to the cache
                                            // prompt, so declining an update still offers the
                                            // cached data.
                                            updateSimpleDialog.dismiss();
                                            // 显示缓存查询提示框
                                            showLoadCacheConfirm(context, requestCode, userId);
                                        }
                                    });
                                    JGLog.d("SensorUtils", "===");
                                    // 显示对话框
                                    if (SensorFactory.getConnectCount() > 0) {// 已经添加了传感器
                                        // Checked again on the UI thread because the sensor may
                                        // have dropped since the info arrived; if none is
                                        // connected by then, neither dialog is shown.
                                        updateSimpleDialog.show();
                                        // An ignored version shows no dialog: go on to the cache prompt.
                                        if (!updateSimpleDialog.isShowing()) {
                                            showLoadCacheConfirm(context, requestCode, userId);
                                        }
                                    }
                                    JGLog.d("SensorUtils", "固件版本提示已显示");
                                }
                            });
                        }
                    }
                    if (!isShow) { //不显示固件升级提示信息
                        //显示缓存查询提示框
                        showLoadCacheConfirm(context, requestCode, userId);
                    }
                }
            };
            // 设置从传感器获取到Cmd信息时的回调
            DataParserMultiListening.setOnCmdInfoListening(cmdInfoListening);
            // 创建定时器，延迟500ms后每1500ms发送一次信息查询命令，超过最大查询次数后停止当前定时任务
            pollCount = 0;
            // A timer left from an earlier call is cancelled so two pollers never run at once;
            // pollCount is reset above for the same reason.
            if (cacheTimer != null) {
                cacheTimer.cancel();
            }
            cacheTimer = new Timer();
            // Worked timing: the first request goes out at 500 ms, then one every 1500 ms.
            // pollCount reaches 11, which exceeds maxPollCount of 10, on the 11th request at 15500
            // ms, and the timer stops there if no reply came earlier.
            cacheTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    requestCmdInfo();
                    pollCount++;
                    // The check follows the send, so the 11th request still goes out before the
                    // timer stops.
                    if (pollCount > maxPollCount) {
                        if (cacheTimer != null) {
                            cacheTimer.purge();// 移出所有已经取消的定时任务
                            cacheTimer.cancel();
                            cacheTimer = null;
                        }
                    }
                }
            }, 500, 1500);
        }
    }

    /**
     * 弹出加载传感器缓存确认对话框（如果有数据才会弹出）
     *
     * @param context
     * @param requestCode
     * @param userId
     */
    private void showLoadCacheConfirm(final Context context, final int requestCode, final int userId) {
        // CmdInfo.cacheLength is a static value set from the latest info reply; zero or less means
        // nothing to load and no dialog at all.
        if (CmdInfo.cacheLength > 0) {
            // 主线程显示缓存查询提示框
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 存在缓存数据，弹出加载缓存确认框
                    final JGAlterDialog jgAlterDialog = new JGAlterDialog(context, String.format(context.getString(R.string.str_cache_message), CmdInfo.cacheLength), context.getString(R.string.confirm), context.getString(R.string.cancel));
                    // 设置确认按钮事件处理
                    jgAlterDialog.setOnYesOnClickListener(new JGAlterDialog.OnYesOnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转到缓存加载显示界面
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // This is the userId parameter captured from showCacheDialog, not the
                            // static field used for live hits.
                            bundle.putInt("USER_ID", userId);
                            intent.putExtras(bundle);
                            // Checked at click time rather than when the dialog was built, because
                            // the sensor may disconnect while the dialog is open; the click then
                            // does nothing.
                            if (SensorFactory.getFirstSensor() == null) {
                                return;
                            }
                            // The product type of the first sensor picks the loading screen, with
                            // a separate screen for badminton and for tennis.
                            if (SensorFactory.getFirstSensor().getSensorBrandInfo().getProductType().equals(ProductType.BADMINTON)) {
                                intent.setClass(context, LoadSensorCacheActivity.class);
                            } else if (SensorFactory.getFirstSensor().getSensorBrandInfo().getProductType().equals(ProductType.TENNIS)) {
                                intent.setClass(context, LoadTennisSensorCacheActivity.class);
                            }
                            ((Activity) context).startActivityForResult(intent, requestCode);
                        }
                    });
                    jgAlterDialog.show();
                }
            });
        }
    }

    // 添加数据接收监听
    public void addBallDataListening(OnBallDataListening ballDataListening) {
        ballDataListeners.add(ballDataListening);
    }

    // 移出数据接收监听
    public void removeBallDataListening(OnBallDataListening ballDataListening) {
        ballDataListeners.remove(ballDataListening);
    }

    @Override
    public void start(Sensor sensor) {

    }

    /**
     * 传感器连接结果处理
     *
     * @param i      状态：1表示已连接
     * @param sensor
     */
    @Override
    public void success(int i, Sensor sensor) {
        JGLog.d("SensorUtils", "i=" + i);
        // Other status values are ignored and leave both the floating dialog and the connect
        // callback in place.
        if (i == 1) {
            // 连接成功
            ((SensorManager) sensor).setConnectCallback(null);
            JGHandler.getInstance();
            Message message = new Message();
            message.what = 111111;
            // Posting through JGHandler with this as listener brings the result to handleMessage,
            // which turns it into the EventBus event; the code 111111 has to match the case there.
            JGHandler.sendMessage(111111, message, this);
            JGFloatingDialog.showUploading.close();
        }
    }

    @Override
    public void fail(Integer code, Sensor sensor) {
        ((SensorManager) sensor).setConnectCallback(null);
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(JGApplicationContext.appContext.getString(R.string.str_connect_fail));
        // 清除自动连接的传感器地址
        AutoConnectSensorParams.setAutoConnectSensorAddress("", 0, 0);
    }

    /**
     * 击球数据回调
     *
     * @param address  传感器地址
     * @param ballBean 击球数据
     * @param value    传感器返回的原始数据
     */
    @Override
    public void getBallData(String address, BaseBallBean ballBean, byte[] value) {
        // 用户数据加入
        if (ballBean instanceof BadmintonBallBean) {
            JGLog.d("SensorUtils", "羽毛球打球数据");
            // Each handler receives this instance and the static userId current at the moment of
            // the hit; bean types other than badminton and tennis are dropped.
            BadmintonDataUtil.handleBadmintonData(this, address, (BadmintonBallBean) ballBean, userId);
        } else if (ballBean instanceof TennisBallBean) {
            JGLog.d("SensorUtils", "网球打球数据");
            TennisDataUtil.handleTennisData(this, address, (TennisBallBean) ballBean, userId);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Only code 111111 is handled; any other message delivered to this listener is ignored.
        switch (msg.what) {
            case 111111:
                // The second argument, 200, equals SENSOR_CONNECT_SUCCESS; subscribers on the
                // default EventBus receive the event.
                EventBus.getDefault().post(new JGEvent(1, 200, null));
                JGHandler.removeWhat(111111);
                break;
        }
    }
}
