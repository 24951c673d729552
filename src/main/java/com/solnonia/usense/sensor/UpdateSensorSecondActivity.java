/*
 * Streams a firmware binary to a connected sensor, one packet per sensor reply. startUpdate loads
 * the file, computes a 16-bit checksum, starts a one-second progress timer, sends a reset and arms
 * a resend task. replyListener then picks each next packet from the sensor's reply and sends it
 * through sendWithRetry. sendWithRetry replaces resendTask, so only the latest packet is resent
 * every 2 seconds until a reply arrives or the limit opens the retry dialog. A success reply opens
 * UpdateSensorThirdActivity with the start and end times; a failure reply posts message 10000010,
 * which onCreate registers to show the retry dialog.
 */
package com.solnonia.usense.sensor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.os.JGHandler;
import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.widget.JGAlterDialog;

import com.solnonia.usense.ble.bean.CommandParams;
import com.solnonia.usense.ble.data.listening.DataParserMultiListening;
import com.solnonia.usense.theme.SimpleTitleActivity;
import com.solnonia.usense.theme.widget.RoundProgress;
import com.solnonia.usense.update.Update;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateSensorSecondActivity extends SimpleTitleActivity {
    /**
     * Requested indices below batchCount are served from reordered blocks of blockSize bytes;
     * indices from batchCount upward are served as sequential chunks of chunkSize bytes.
     */
    private int batchCount = 50;//批字数个数
    private int blockSize = 64;//每个批字的字节数
    private int chunkSize = 64;//每次发一个包64个字节
    /**
     * Both resend loops stop once retryCount reaches maxRetries; because retryCount starts at 0
     * and is checked before it is incremented, each loop runs 51 times before giving up.
     */
    private int maxRetries = 50;//最大重试次数
    private int retryCount = 0; //重试次数

    private JGAlterDialog retryDialog;//重新连接提示框

    private Timer progressTimer;//更新进度和耗时显示
    private Runnable resendTask;//重发任务
    /**
     * 传感器请求的数据序号
     */
    private int sequenceIndex = 0;

    private RelativeLayout updatingLayout;
    private RoundProgress updateProgress;
    private TextView elapsedView;
    private Animation translateAnimation;

    /**
     * 固件数据
     */
    private byte[] firmwareData;

    /**
     * 固件文件校验和
     */
    private byte[] checkSumBytes;

    /**
     * 查询索引表
     */
    private byte[] indexTable = {0x00, 0x01, 0x02, 0x03, 0x16, 0x17, 0x04, 0x15, 0x18, 0x05, 0x30, 0x14, 0x2F, 0x06,
            0x2E, 0x2D, 0x12, 0x31, 0x13, 0x2B, 0x07, 0x2A, 0x2C, 0x0F, 0x29, 0x08, 0x28, 0x27, 0x10, 0x26, 0x0E, 0x21,
            0x22, 0x23, 0x09, 0x24, 0x11, 0x25, 0x0D, 0x20, 0x1F, 0x19, 0x1B, 0x1E, 0x1A, 0x1D, 0x0C, 0x0A, 0x1C, 0x0B};

    /**
     * 当前文数据在固件文件中的偏移数
     */
    private int dataOffset = 0;

    private int count = 0;//校验和的累加

    private int sentChunks = 1;//发送到第几块
    private long startTime = -1;//开始升级时间
    private long endTime = -1;//升级成功时间

    private DataParserMultiListening.OnReplyListening replyListener = new DataParserMultiListening.OnReplyListening() {
        @Override
        public void replayData(String adress, byte[] value) {
            // Byte 1 selects the reply kind; a 0xB0 reply whose byte 2 is 0x03 is a data request,
            // with its index in bytes 3 and 4.
            if (value[1] == (byte) 0xB0) {//Usense响应
                if (value[2] == 0x03) {
                    // When both index bytes are 0xFF the sensor is asking for the checksum, which
                    // is sent with its two bytes in swapped order.
                    if (value[3] == (byte) 0xff & value[4] == (byte) 0xff) {//发送校验和
                        JGLog.d("UpdateSensorSecond", "count=" + count);
                        sendWithRetry(adress, CommandParams.getUpdateCheckSum(new byte[]{checkSumBytes[1], checkSumBytes[0]}));
                    } else {
                        int requestedIndex = ByteConverter.bytesToInt(value[4], value[3]);
                        // A negative index is ignored: nothing new is sent, and the resend task
                        // armed for the previous packet keeps repeating it.
                        if (requestedIndex < 0) {
                            return;
                        }
                        sequenceIndex = requestedIndex;
                        JGLog.d("UpdateSensorSecond", "seq=" + sequenceIndex);
                        // Example: request 5 with blockSize 64 copies the 64 bytes starting at
                        // indexTable[5] * 64, not at 5 * 64.
                        if (sequenceIndex < batchCount) {//发送批字数据
                            // The request is skipped if the mapped block or the running offset
                            // would read past the end of the file.
                            if ((indexTable[sequenceIndex] + 1) * blockSize > firmwareData.length
                                    || dataOffset + blockSize > firmwareData.length) {
                                return;
                            }
                            byte[] temp = new byte[blockSize];
                            for (int i = 0; i < blockSize; i++) {
                                temp[i] = firmwareData[indexTable[sequenceIndex] * blockSize + i];
                                count += (firmwareData[dataOffset + i] & 0xff) ^ indexTable[((dataOffset + i)) % 32];
                            }
                            // dataOffset grows by blockSize for each batch request served, so once
                            // each of the 50 has been served it is 3200, where sequential chunks
                            // begin; a repeated request advances it again.
                            dataOffset += blockSize;
                            // Each packet carries the request index plus one.
                            byte[] data = CommandParams.getUpdateSeqData(sequenceIndex + 1, temp);
                            sendWithRetry(adress, data);
                        } else//发送不足的一次数据
                            if ((firmwareData.length - dataOffset) < chunkSize) {
                                byte[] temp = new byte[firmwareData.length - dataOffset];
                                for (int i = 0; i < temp.length; i++) {
                                    temp[i] = firmwareData[dataOffset + i];
                                    count += (temp[i] & 0xff) ^ indexTable[((dataOffset + i)) % 32];
                                    sentChunks += 1;
                                }
                                dataOffset += (firmwareData.length - dataOffset);
                                byte[] data = CommandParams.getUpdateSeqData(sequenceIndex + 1, temp);
                                sendWithRetry(adress, data);
                            } else//发送普通次数数据
                            {
                                // Otherwise a full chunk is taken from dataOffset, and dataOffset
                                // then moves on by chunkSize.
                                byte[] temp = new byte[chunkSize];
                                for (int i = 0; i < temp.length; i++) {
                                    temp[i] = firmwareData[dataOffset + i];
                                    count += (temp[i] & 0xff) ^ indexTable[((dataOffset + i)) % 32];
                                    sentChunks += 1;
                                }
                                dataOffset += chunkSize;
                                sendWithRetry(adress, CommandParams.getUpdateSeqData(sequenceIndex + 1, temp));
                            }
                    }
                }
            } else if (value[1] == (byte) 0xA0 && value[3] == 0x0a) {
                JGLog.d("UpdateSensorSecond", "开始发送发送UBCBTCMDReqUpdate指令请求SENSOR进行升级程序");
                sendWithRetry(adress, CommandParams.getSensor());
            } else if (value[1] == (byte) 0xA0 && value[3] == 0x0f) {
                // Stops the startup resend loop and closes any dialog left from an earlier
                // attempt, then sends the first data packet, which carries the file length.
                mHandler.removeCallbacks(resendTask);
                if (retryDialog != null) {
                    retryDialog.dismiss();
                }
                JGLog.d("UpdateSensorSecond", "开始发送BIN数据");
                JGLog.d("UpdateSensorSecond", "bs.length=" + firmwareData.length);
                sendWithRetry(adress, CommandParams.getUpdateSeqFirst(firmwareData.length));
            } else if (value[1] == (byte) 0xA0 && value[3] == 0x0d) {
                // On success, resending and the timer stop, and endTime is recorded before
                // openThirdScreen reads it.
                mHandler.removeCallbacks(resendTask);
                JGLog.d("UpdateSensorSecond", "升级成功");
                progressTimer.cancel();
                progressTimer.purge();
                endTime = new Date().getTime();
                openThirdScreen();
            } else if (value[1] == (byte) 0xE0 //升级消息
                    && value[3] == 0x0d) {    //升级失败
                // On failure, both time fields are cleared and the dialog is shown through the
                // message handler registered in onCreate.
                mHandler.removeCallbacks(resendTask);
                JGLog.d("UpdateSensorSecond", "升级失败");
                progressTimer.cancel();
                progressTimer.purge();
                startTime = -1;
                endTime = -1;
                Message message = new Message();message.what = 10000010;
                mHandler.sendMessage(message);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The listener is registered before startUpdate sends the reset, so the first reply is not
        // missed.
        DataParserMultiListening.setOnReplyListening(replyListener);
        // startUpdate uses updatingLayout, updateProgress and translateAnimation, so initView must
        // have set them by this point.
        startUpdate();
        // Message 10000010 is posted both by the failure reply and by the startup resend loop when
        // it gives up.
        JGHandler.addWhat(10000010, new JGHandler.JGHandleMessageListener() {
            @Override
            public void handleMessage(Message msg) {
                updatingLayout.clearAnimation();
                showRetryDialog();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        updatingLayout = (RelativeLayout) findViewById(R.id.rl_updating);
        elapsedView = (TextView) findViewById(R.id.tv_elapsed);
        // The elapsed-time text is visible only in debug builds.
        if (JGApplicationContext.isDebug) {
            elapsedView.setVisibility(View.VISIBLE);
        }
        updateProgress = (RoundProgress) findViewById(R.id.rp_update_progress);
        ivBlack.setVisibility(View.GONE);
        translateAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_left_to_right);
        setTitle(R.string.str_sensor_second_title);
    }

    /**
     * 开始升级步骤
     */
    private void startUpdate() {
        updatingLayout.startAnimation(translateAnimation);
        // All transfer state is reset here because the retry dialog calls startUpdate again on the
        // same instance.
        sequenceIndex = 0;
        dataOffset = 0;
        count = 0;
        sentChunks = 1;
        startTime = -1;
        endTime = -1;
        startTime = new Date().getTime();
        // Cancels any timer left from an earlier attempt so that retries do not stack timers.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so view updates are posted to the UI
                // thread; the progress shown is the last requested index.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress.setCurrentCount(sequenceIndex);
                        if (JGApplicationContext.isDebug) {
                            elapsedView.setText(String.format(getString(R.string.str_update_sensor_elapsed), ElapsedFormatter.formatElapsed((int) (new Date().getTime() - startTime) / 1000)));
                        }
                    }
                });
            }
        }, 0, 1000);
        retryCount = 0;
        try {
            //读取文件
            InputStream is;
            // A TYPE extra equal to 1 reads the downloaded file, named with Update.sensorVersion's
            // version code, from the app's files/sensor folder; any other case, including no
            // extras at all, reads the bundled asset.
            if (getIntent().getExtras() != null && getIntent().getExtras().getInt("TYPE", 0) == 1) {
                is = new FileInputStream(context.getFilesDir().getAbsolutePath() + "/sensor/" + "VELBETIA_SENSOR" + Update.sensorVersion.getVersionCode() + ".bin");
                JGLog.d("UpdateSensorSecond", "读取服务器下载固件文件");
            } else {
                is = getAssets().open("bin/MAIN_BIN.bin");
                JGLog.d("UpdateSensorSecond", "读取本地固件文件");
            }
            firmwareData = new byte[is.available()];
            is.read(firmwareData);
            is.close();
            JGLog.d("UpdateSensorSecond", "固件文件长度=" + firmwareData.length);
            // For the checksum, each byte is taken as 0..255, XORed with indexTable[i % 32] and
            // summed into count; dataOffset is 0 here, so the table index is simply the byte
            // position.
            for (int i = 0; i < firmwareData.length; i++) {
                count += (firmwareData[i] & 0xff) ^ indexTable[((dataOffset + i)) % 32];
            }
            String s = Integer.toBinaryString(count);
            JGLog.d("UpdateSensorSecond", "bCount=" + s + " count=" + count);
            JGLog.d("UpdateSensorSecond", "bCount=" + Integer.parseInt(s.substring(s.length() - 16, s.length()), 2));
            // Only the low 16 bits of the sum are kept, padded to four hex digits.
            // For example, a sum of 0x12345 keeps 0x2345, giving "2345".
            String checkSum = Integer.toHexString(Integer.parseInt(s.substring(s.length() - 16, s.length()), 2));
            while (checkSum.length() < 4) {
                checkSum = "0" + checkSum;
            }
            checkSumBytes = ByteConverter.hexToBytes(checkSum);
            JGLog.d("UpdateSensorSecond", "checkSum=" + checkSumBytes);

        } catch (IOException e) {
            e.printStackTrace();
            // If the file cannot be read, the activity closes before any command is sent.
            finish();
            return;
        }
        // The progress maximum is the file length in whole chunks; for example, 6400 bytes gives
        // 100.
        updateProgress.setMaxCount(firmwareData.length / chunkSize);
        SensorUtils.getInitialization().sendData(CommandParams.getReset());//发送复位
        // Until the sensor's first 0xA0/0x0f reply, this task resends CommandParams.getSensor
        // every 500 ms; after its 51st send, about 25.5 seconds in, it posts message 10000010 and
        // stops.
        resendTask = new Runnable() {
            @Override
            public void run() {
                JGLog.d("UpdateSensorSecond", "重试发送");
                SensorUtils.getInitialization().sendData(CommandParams.getSensor());
                if (retryCount < maxRetries) { //continue retrying if retry count is less than the maximum
                    mHandler.postDelayed(this, 500);
                } else {//the retry count reached the maximum; ask the user to retry
                    Message message = new Message();message.what = 10000010;
                    mHandler.sendMessage(message);
                }
                retryCount++;
            }
        };
        mHandler.postDelayed(resendTask, 500);
    }

    @Override
    protected void onDestroy() {
        // Unregistering the message, the listener, the resend task and the timer stops callbacks
        // from touching this activity after it is gone.
        JGHandler.removeWhat(10000010);
        DataParserMultiListening.removeOnReplyListening(replyListener);
        mHandler.removeCallbacks(resendTask);
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        super.onDestroy();
    }

    private void openThirdScreen() {
        Intent nextIntent = new Intent(this, UpdateSensorThirdActivity.class);
        // A freshly built Intent has no extras, so a new Bundle is used.
        Bundle bundle = nextIntent.getExtras();
        if (bundle == null) bundle = new Bundle();
        // Both times are milliseconds since the epoch; UpdateSensorThirdActivity subtracts one
        // from the other.
        bundle.putLong("START_UPDATE_TIME", startTime);
        bundle.putLong("END_UPDATE_TIME", endTime);
        nextIntent.putExtras(bundle);
        startActivity(nextIntent);
        finish();
    }

    /**
     * show alert dialog to ask user to retry or cancel
     */
    private void showRetryDialog() {
        updatingLayout.clearAnimation();
        // Progress is reset to zero; Retry restarts the whole sequence from the reset command, and
        // Cancel closes the activity.
        updateProgress.setCurrentCount(0.0F);
        retryDialog = new JGAlterDialog(this, getString(R.string.retry_hint), getString(R.string.retry), getString(R.string.cancel));
        retryDialog.setOnYesOnClickListener(new JGAlterDialog.OnYesOnClickListener() {
            @Override
            public void onClick(View v) {
                startUpdate();
            }
        });
        retryDialog.setOnNoOnClickListener(new JGAlterDialog.OnNoOnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        retryDialog.show();
    }

    /**
     * retry sending data if no response
     */
    private void sendWithRetry(final String address, final byte[] data) {
        // Resetting retryCount and removing the old task keeps a single resend loop running, for
        // the latest packet only.
        retryCount = 0;
        mHandler.removeCallbacks(resendTask);
        SensorUtils.getInitialization().sendData(address, data);
        // The packet is resent every 2 seconds; after 51 resends, about 102 seconds after the
        // first send, the retry dialog is shown and resending stops.
        resendTask = new Runnable() {
            @Override
            public void run() {
                SensorUtils.getInitialization().sendData(address, data);
                if (retryCount < maxRetries) {//继续重试直到收到响应或者重试次数达到最大重试次数
                    mHandler.postDelayed(this, 2000);
                } else {//超过最大重试次数, 提示用户操作
                    showRetryDialog();
                }
                retryCount++;
            }
        };
        mHandler.postDelayed(resendTask, 2000);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_update_sensor_second;
    }
}
