/*
 * Settings screen for the connected sensor. It shows the sensor name, firmware version and a
 * battery icon, holds the auto-connect and voice toggles, opens the sensor list, rename and update
 * screens, and can shut the sensor down. On resume with a sensor connected, it requests device
 * info and listens for it. Each getCmdInfo callback sends message 100000 to mHandler, and
 * handleMessage then redraws the version and battery from CmdInfo, until onPause removes the
 * listener and code. It stays registered on EventBus from onCreate to onDestroy and finishes when
 * SensorListActivity posts its connection result.
 */
package com.solnonia.usense.sensor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.velbetia.android.ble.code.SensorFactory;
import cn.velbetia.android.os.JGHandler;
import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.ble.bean.CmdInfo;
import com.solnonia.usense.ble.bean.POWERINFO;
import com.solnonia.usense.ble.data.listening.DataParserMultiListening;
import com.solnonia.usense.theme.SimpleTitleActivity;
import com.solnonia.usense.update.Update;
import com.solnonia.usense.update.UpdateListener;

import de.greenrobot.event.EventBus;

/**
 * 传感器设置Activity
 */
public class SensorSeterActivity extends SimpleTitleActivity implements View.OnLongClickListener,JGHandler.JGHandleMessageListener ,DataParserMultiListening.OnCmdInfoListening{
    private ImageView arrowOneImage;//箭头一
    private TextView sensorNameText;//传感器名称
    private ImageView arrowTwoImage;//箭头二
    private TextView versionValueText;//传感器版本值
    private TextView versionText;//传感器版本
    private ImageView batteryImage;//传感器电池图片
    private RelativeLayout newGameLayout;//新游戏
    private RelativeLayout renameLayout;//重命名
    private RelativeLayout closeSensorLayout;//关闭传感器
    private RelativeLayout updateSensorLayout;//升级传感器
    private ToggleButton autoConnectToggle;//自动连接
    private ToggleButton soundHintToggle;//声音提醒


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventMainThread(null);
        // Registered here and unregistered only in onDestroy, so the event still arrives while
        // another screen such as SensorListActivity is in front.
        EventBus.getDefault().register(this);
        initView();
        Log.d("SensorSeterActivity","package="+this.getIntent().getComponent().getPackageName());
        sensorNameText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the event before the TextView's own handling. Only
                    // ACTION_UP returns false and reaches the view, without its matching
                    // ACTION_DOWN.
                    boolean isDispatch=true;
                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:{
                            break;
                        }
                        case MotionEvent.ACTION_UP:{
                            isDispatch=false;
                            break;
                        }
                    }
                return isDispatch;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The info request, message code and listener are set up only with a sensor connected.
        // Name and battery are refreshed either way, so the not-connected texts appear otherwise.
        if (SensorFactory.getConnectCount() > 0) {
            SensorUtils.getInitialization().requestCmdInfo();
            JGHandler.addWhat(100000, this);
            DataParserMultiListening.setOnCmdInfoListening(this);
        }
        refreshSensorName();
        refreshBatteryInfo();
    }

    public void onEventMainThread(JGEvent event) {
        if(event!=null){
            JGLog.d("SensorSeterActivity","传感器设置界面接收到消息 requestCode="+event.getRequestCode() + "  resultCode=" + event.getResultCode());
            // SensorListActivity.buildResultEvent uses 1 and 200 after a successful connection, so
            // connecting from the list also closes this screen; other events are only logged.
            if(event.getRequestCode()==1&&event.getResultCode()==200){
                JGLog.d("SensorSeterActivity", "销毁界面");
                this.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to an activity being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JGHandler.removeWhat(100000);
        DataParserMultiListening.removeOnCmdInfoListening(this);
    }


    @Override
    public int setContentView() {
        return R.layout.activity_sensor_seter;
    }


    @Override
    protected void initView() {
        super.initView();
        //初始化
        arrowOneImage=(ImageView)findViewById(R.id.iv_arrow_settings_one);
        sensorNameText=(TextView)findViewById(R.id.tv_sensor_name);
        arrowTwoImage=(ImageView)findViewById(R.id.iv_arrow_settings_two);
        versionValueText=(TextView)findViewById(R.id.tv_sensor_now_version_value);
        versionText=(TextView)findViewById(R.id.tv_sensor_now_version);
        batteryImage=(ImageView)findViewById(R.id.iv_sensor_battery);
        newGameLayout=(RelativeLayout) findViewById(R.id.rl_new_game);
        renameLayout=(RelativeLayout)findViewById(R.id.rl_rechristen_sensor_name);
        renameLayout.setOnClickListener(this);
        closeSensorLayout=(RelativeLayout)findViewById(R.id.rl_close_sensor);
        closeSensorLayout.setOnClickListener(this);
        autoConnectToggle=(ToggleButton)findViewById(R.id.tb_auto_connect_sensor);
        // Both toggles get their stored state before their listeners are attached, since
        // setChecked would otherwise fire the listener and write the value back.
        if(AutoConnectSensorParams.isAutoConnectSensor()){
            autoConnectToggle.setChecked(true);
        }else{
            autoConnectToggle.setChecked(false);
        }
        soundHintToggle=(ToggleButton)findViewById(R.id.tb_sound_hint);
        if(VoiceSetting.isVoiceOn()){
            soundHintToggle.setChecked(true);
        }else{
            soundHintToggle.setChecked(false);
        }
        //绑定事件
        autoConnectToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on stores the first connected sensor's address, product type and brand
                // codes. With no sensor connected only the flag is saved, and
                // SensorListActivity.success stores the values on the next successful connection.
                // Switching off stores an empty address and zero codes.
                AutoConnectSensorParams.setIsAutoConnectSensor(isChecked);
                if(isChecked && SensorFactory.getFirstSensor()!=null){
                    AutoConnectSensorParams.setAutoConnectSensorAddress(SensorFactory.getFirstSensor().getAddress(),SensorFactory.getFirstSensor().getSensorBrandInfo().getProductType().toInteger(),SensorFactory.getFirstSensor().getSensorBrandInfo().getBrand().toInteger());
                }else if(!isChecked){
                    AutoConnectSensorParams.setAutoConnectSensorAddress("",0,0);
                }
            }
        });
        soundHintToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VoiceSetting.setVoiceOn(isChecked);
            }
        });
        updateSensorLayout=(RelativeLayout)findViewById(R.id.rl_update_sensor);
        updateSensorLayout.setOnClickListener(this);
        // A tap runs the update check first, while a long press opens the update flow directly
        // (see onLongClick).
        updateSensorLayout.setOnLongClickListener(this);
        newGameLayout.setOnClickListener(this);
        findViewById(R.id.rl_connected_sensor).setOnClickListener(this);
        setTitle(R.string.str_sensor_seter_title);
    }

    /**
     * 刷新传感器信息
     */
    private void refreshSensorName() {
        // Without a joined sensor the name field shows the not-connected text.
        if (SensorUtils.getInitialization().isJoinSensor()) {
            sensorNameText.setText(SensorUtils.getInitialization().getSensorName());
        } else {
            sensorNameText.setText(getString(R.string.str_no_connect));
        }
    }

    /**
     * 打开升级第一步
     */
    private void openUpdateFirstStep() {
        Intent intent = new Intent();
        intent.setClass(this, UpdateSensorFirstActivity.class);
        Bundle bundle = new Bundle();
        // TYPE 0 is passed here, while checkForSensorUpdate passes TYPE 1 only after finding a
        // newer version.
        bundle.putInt("TYPE", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 检测传感器更新
     */
    private void checkForSensorUpdate() {
        // While Update.sensorVersion is unset, the check needs a connected sensor's product type
        // and reports through the listener; with no sensor it stops at a toast.
        if (Update.sensorVersion == null) {
            if (SensorUtils.getInitialization().getFirstSensor() == null) {
                JGToast.showToast(getString(R.string.str_no_connect));
                return;
            }
            Update.checkSensorVersion(this,SensorUtils.getInitialization().getFirstSensor().getSensorBrandInfo().getProductType(), new UpdateListener() {
                @Override
                public void result(boolean isUpdate) {
                    // An update is offered only when the check reports one and CmdInfo.version is
                    // below Update.sensorVersion's version code. E.g. 120 against 125 opens the
                    // update screen, while 125 against 125 shows the up-to-date hint.
                    if (isUpdate && CmdInfo.version < Update.sensorVersion.getVersionCode()) {
                        Intent intent = new Intent();
                        intent.setClass(context, UpdateSensorFirstActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        JGToast.showToast(getString(R.string.str_upload_new_hint));
                    }
                }
            });
        } else {
            // With a version already known, the same comparison runs at once without a new check.
            if (Update.sensorVersion != null && CmdInfo.version < Update.sensorVersion.getVersionCode()) {
                Intent intent = new Intent();
                intent.setClass(this, UpdateSensorFirstActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                JGToast.showToast(getString(R.string.str_upload_new_hint));
            }
        }
    }

    /**
     * 打开传感器列表
     */
    private void openSensorList() {
        Intent intent = new Intent();
        intent.setClass(this, SensorListActivity.class);
        startActivity(intent);
    }

    private void openRenameSensor() {
        Intent intent = new Intent();
        intent.setClass(this, ModifySensorNameActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_connected_sensor) {
            openSensorList();
        } else if (id == R.id.rl_update_sensor) {
            checkForSensorUpdate();
        } else if (id == R.id.rl_close_sensor) {
            // Shuts the sensor down through SensorUtils; the screen itself stays open.
            SensorUtils.getInitialization().shutDown();
        } else if (id == R.id.rl_rechristen_sensor_name) {
            openRenameSensor();
        }
    }

    /**
     * 刷新传感器电池信息
     */
    private void refreshBatteryInfo() {
        if(SensorUtils.getInitialization().isJoinSensor()){
            // Version is kept in hundredths: CmdInfo.version 125 shows as "1.25" and 100 as "1.0".
            versionValueText.setText(String.valueOf((double)CmdInfo.version / 100));
            JGLog.d("SensorSeterActivity","当前电量="+CmdInfo.power+" "+POWERINFO.valueOf(CmdInfo.power));
            // The icons draw_battery1 to draw_battery5 run from FULL down to NO.
            switch (POWERINFO.valueOf(CmdInfo.power)){
                case FULL:{
                    //饱
                    batteryImage.setImageResource(R.mipmap.draw_battery1);
                    break;
                }
                case ENOUGH:{
                    //充足
                    batteryImage.setImageResource(R.mipmap.draw_battery2);
                    break;
                }
                case LOW:{
                    //低
                    batteryImage.setImageResource(R.mipmap.draw_battery3);
                    break;
                }
                case SHORTAGE:{
                    //缺
                    batteryImage.setImageResource(R.mipmap.draw_battery4);
                    break;
                }
                case NO:{
                    //没电
                    batteryImage.setImageResource(R.mipmap.draw_battery5);
                    break;
                }
            }
        }else{
            // With no joined sensor the version reads 0.00 and the battery shows the empty icon.
            versionValueText.setText("0.00");
            batteryImage.setImageResource(R.mipmap.draw_battery5);
        }
    }

    /**
     * 获取传感器信息回调
     */
    @Override
    public void getCmdInfo(String hardWare, Integer power, Integer version, POWERINFO powerInfo) {
        // The arguments are unused. The message makes handleMessage call refreshBatteryInfo, which
        // reads CmdInfo's static fields instead.
        Message message=new Message();
        message.what= 100000;
        mHandler.sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 100000:{
                refreshBatteryInfo();
                break;
            }
        }
    }

    /**
     * 长安监听
     */
    @Override
    public boolean onLongClick(View v) {
        // Returning true for the update row consumes the long press, so the normal click, and with
        // it the update check, does not follow.
        boolean consumed=false;
        if (v.getId() == R.id.rl_update_sensor) {
            openUpdateFirstStep();
            consumed=true;
        }
        return consumed;
    }
}
