/*
 * Shows the sensor's current firmware version and, by the TYPE extra, either waits for a server
 * check or offers the bundled image, then hands TYPE on to the second update step. The fields that
 * onCreate touches are only assigned in initView, so they must be bound by the time super.onCreate
 * returns. The activity is its own UpdateListener: result unlocks the next button only once the
 * server version is known and its file is on disk.
 */
package com.solnonia.usense.sensor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.velbetia.android.ble.code.SensorFactory;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.ble.bean.CmdInfo;
import com.solnonia.usense.theme.SimpleTitleActivity;
import com.solnonia.usense.update.Update;
import com.solnonia.usense.update.UpdateListener;

import java.io.File;

/**
 * 固件升级第一步：显示传感器当前版本和要写入的固件，确认后进入第二步（带同样的TYPE）。
 * TYPE 1：服务器上的新固件，先经Update.checkSensorVersion确认版本并下载到files/sensor/VELBETIA_SENSOR<版本号>.bin；
 * TYPE 0：应用自带的固件assets/bin/MAIN_BIN.bin。
 */
public class UpdateSensorFirstActivity extends SimpleTitleActivity implements UpdateListener {

    private TextView newVersionText;
    private TextView contentText;
    private Button nextButton;
    private int type;

    @Override
    public int setContentView() {
        return R.layout.activity_update_sensor_first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extras bundle or missing key both fall back to TYPE 0, the bundled firmware.
        type = getIntent().getExtras() != null ? getIntent().getExtras().getInt("TYPE", 0) : 0;
        if (type == 1) {
            // 第二步读取的是已下载的固件文件：版本和文件都确认后才能开始
            nextButton.setEnabled(false);
            newVersionText.setText(R.string.str_update_sensor_checking);
            // The first connected sensor's product type decides which firmware is checked; with no
            // sensor it falls back to MyApplication.SELECT_YTPE.
            ProductType productType = SensorFactory.getFirstSensor() != null
                    ? SensorFactory.getFirstSensor().getSensorBrandInfo().getProductType() : MyApplication.SELECT_YTPE;
            // result switches to the UI thread itself before touching views, whichever thread the
            // check calls back on.
            Update.checkSensorVersion(this, productType, this);
        } else {
            newVersionText.setText(R.string.str_update_sensor_local);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.str_sensor_first_title);
        TextView nowVersionText = (TextView) findViewById(R.id.tv_now_version);
        // Dividing by 100 as a double turns 105 into 1.05 and 100 into 1.0 in the shown text.
        nowVersionText.setText(getString(R.string.str_update_sensor_now_version, String.valueOf((double) CmdInfo.version / 100)));
        newVersionText = (TextView) findViewById(R.id.tv_new_version);
        contentText = (TextView) findViewById(R.id.tv_update_content);
        nextButton = (Button) findViewById(R.id.btn_next);
        // The activity itself is the click listener; onClick passes every click to the superclass
        // first.
        nextButton.setOnClickListener(this);
    }

    /**
     * Update.checkSensorVersion的结果：true表示服务器版本已取到且固件文件已在本地
     */
    @Override
    public void result(final boolean isUpdate) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All three must hold: a true flag, a loaded sensorVersion, and the file named
                // from the version code under files/sensor; a missing file counts as failure even
                // when the flag is true.
                if (isUpdate && Update.sensorVersion != null && new File(getFilesDir(), "sensor/VELBETIA_SENSOR" + Update.sensorVersion.getVersionCode() + ".bin").exists()) {
                    newVersionText.setText(getString(R.string.str_update_sensor_new_version, Update.sensorVersion.getVersionName()));
                    contentText.setText(Update.sensorVersion.getContent());
                    // Only this branch enables next, so with TYPE 1 a failed check leaves it
                    // disabled from onCreate and the user cannot move on.
                    nextButton.setEnabled(true);
                } else {
                    newVersionText.setText(R.string.str_update_sensor_check_fail);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_next) {
            // The connection is checked when next is tapped, so a sensor lost while this screen
            // was open stops the step here with a toast.
            if (!SensorUtils.getInitialization().isJoinSensor()) {
                JGToast.showToast(getString(R.string.str_no_connect));
                return;
            }
            Intent intent = new Intent(this, UpdateSensorSecondActivity.class);
            Bundle bundle = new Bundle();
            // The same TYPE goes forward so the second step uses the firmware source chosen here.
            bundle.putInt("TYPE", type);
            intent.putExtras(bundle);
            startActivity(intent);
            // finish takes this step off the back stack, so Back from the second step does not
            // return to it.
            finish();
        }
    }
}
