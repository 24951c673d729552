/*
 * Lists nearby Bluetooth LE sensors that pass the brand and product-type filter in SensorParams,
 * and lets the user connect to a scanned sensor or disconnect a connected one. onResume registers
 * two handler message codes, starts the scan (behind the location permission check on API 23+) and
 * redraws the connected list; onPause undoes this. Each scan result goes through process, which
 * adds a visible sensor to the shared sensors list and asks mHandler to refresh the rows. Tapping
 * a scanned row stops the scan and connects. On success a result event is posted on EventBus and
 * the screen closes; on fail scanning resumes.
 */
package com.solnonia.usense.sensor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.ble.code.BluetoothArrayList;
import cn.velbetia.android.ble.code.BluetoothLeClass;
import cn.velbetia.android.ble.code.Sensor;
import cn.velbetia.android.ble.code.SensorFactory;
import cn.velbetia.android.ble.code.SensorManager;
import cn.velbetia.android.ble.listener.BluetoothLeCallbackListener;
import cn.velbetia.android.os.JGHandler;
import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.ble.scanrecord.library.Brand;
import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.sensor.adapter.ConnectedSensorAdapter;
import com.solnonia.usense.sensor.adapter.SensorListAdapter;
import com.solnonia.usense.theme.SimpleTitleActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SensorListActivity extends SimpleTitleActivity implements AdapterView.OnItemClickListener, BluetoothLeCallbackListener.ConnectCallback, BluetoothLeCallbackListener.ScanCallback,JGHandler.JGHandleMessageListener{
    private BluetoothLeClass bluetoothLe;
    /**
     * Backing list for sensorAdapter, which is built on this same instance, so adds and removes
     * appear after notifyDataSetChanged.
     */
    private BluetoothArrayList<SensorManager> sensors = new BluetoothArrayList<SensorManager>();
    private SensorListAdapter sensorAdapter;
    private ListView sensorListView;
    private ListView connectedListView;
    private View emptyConnectedView;
    /**
     * Status text of the scanned row last tapped for connecting; fail restores it, and it is null
     * until a row is tapped.
     */
    private TextView connectingStatusText;//连接中的提示

    /**
     * True while a connection attempt runs, so process drops further scan results; fail sets it
     * back to false.
     */
    private boolean isConnecting=false;

    /**
     * Initialize the activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bluetoothLe=new BluetoothLeClass();
        // Bind layout
        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only logs the outcome and does not start scanning, e.g. "requestCode=100
        // permissions=android.permission.ACCESS_COARSE_LOCATION  grantResults=0 ", where 0 is
        // PERMISSION_GRANTED.
        String strPermissions="";
        String strGrantResults="";
        for(String str:permissions){
            strPermissions+=str+" ";
        }
        for(int grantResult:grantResults){
            strGrantResults+=grantResult+" ";
        }
        JGLog.d("SensorListActivity","requestCode="+requestCode+" permissions="+strPermissions+"  grantResults="+strGrantResults);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_sensor_list;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These codes match the messages sent by process and success, and onPause removes them, so
        // handleMessage gets them only while the activity is resumed.
        JGHandler.addWhat(1011010,this);
        JGHandler.addWhat(2022020, this);
        // From API 23 the coarse location grant must be held at run time; without it neither the
        // scan nor the connected-list refresh runs here, and both run on a later onResume once it
        // is granted.
        if(Build.VERSION.SDK_INT>=23){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},100);
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS );
            } else {
                scanLeDevice();
                refreshConnectedSensors();
            }
        }else{
            scanLeDevice();
            refreshConnectedSensors();
        }
        // Re-applies the filter to sensors already listed, so changed SensorParams rules take
        // effect on return; i steps back after a removal so the element shifted into slot i is
        // checked too.
        for(int i=0;i<sensors.size();i++){
            if(!isSensorVisible(sensors.get(i))){
                sensors.remove(i);
                i--;
            }
        }
        sensorAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JGHandler.removeWhat(2022020);
        JGHandler.removeWhat(1011010);
        // Stopping the scan and clearing its callback together means no results reach process
        // while paused.
        bluetoothLe.stopLeScan();
        bluetoothLe.setScanCallback(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Initialize of the activity views
     */
    @Override
    protected void initView(){
        super.initView();
        // Gives the adapter the sensors instance itself; the cast through List<?> only changes the
        // static type.
        sensorAdapter = new SensorListAdapter(this, (List<SensorManager>)(List<?>) sensors);
        sensorListView = (ListView) findViewById(R.id.lv_sensor);
        sensorListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the list still scrolls and
                // reports item clicks.
                return false;
            }
        });
        connectedListView = (ListView) findViewById(R.id.lv_connected_sensor);
        emptyConnectedView = findViewById(R.id.tv_not_sensor_connected);
        //装配adapter
        sensorListView.setAdapter(sensorAdapter);
        //绑定事件
        sensorListView.setOnItemClickListener(this);
        // Both lists share one listener; onItemClick tells them apart by the view id.
        connectedListView.setOnItemClickListener(this);
        setTitle(R.string.str_sensor_list_title);
        // The title-bar settings icon is shown and clickable only in debug builds; onClick opens
        // the debug sensor settings from it.
        if (JGApplicationContext.isDebug) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.draw_icon_setting);
            ivRight.setOnClickListener(this);
        } else {
            ivRight.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新已链接的传感器
     */
    private void refreshConnectedSensors() {
        // With no connected sensor the placeholder replaces the list; otherwise each call builds a
        // new adapter from SensorFactory's current connected sensors.
        if (SensorFactory.getConnectCount() == 0) {
            emptyConnectedView.setVisibility(View.VISIBLE);
            connectedListView.setVisibility(View.GONE);
        } else {
            emptyConnectedView.setVisibility(View.GONE);
            connectedListView.setVisibility(View.VISIBLE);
            connectedListView.setAdapter(new ConnectedSensorAdapter(this,SensorFactory.getConnected()));
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Start bluetooth scanning
     */
    private void scanLeDevice()
    {
        bluetoothLe.scanLeDevice();
        bluetoothLe.setScanCallback(this);
    }

    @Override
    public void start() {
    }

    private boolean isSensorVisible(Sensor sensor){

        boolean isVisible = false;
        boolean isShowBrand = false;
        boolean isShowProductType = false;
        // The flags turn true if any configured code maps to the sensor's brand or product type.
        for (int i : SensorParams.getShowBrand(SensorListActivity.this)) {
            if (sensor.getSensorBrandInfo().getBrand().equals(Brand.valueOf(i))) {
                isShowBrand = true;
            }
        }
        for (int i : SensorParams.getShowProductType(SensorListActivity.this)) {
            if (sensor.getSensorBrandInfo().getProductType().equals(ProductType.valueOf(i))) {
                isShowProductType = true;
            }
        }
        // In OR mode one match is enough; in AND mode both are needed. E.g. a listed brand with an
        // unlisted type is shown in OR mode and hidden in AND mode. An empty configured list
        // matches nothing.
        if (SensorParams.isOrShowSensor(SensorListActivity.this)) {
            isVisible = isShowBrand | isShowProductType;
        } else {
            isVisible = isShowBrand & isShowProductType;
        }
        return isVisible;
    }

    @Override
    public void process(Sensor sensor) {
        // Results that arrive during a connection attempt are ignored, so the list stays as it was
        // when the row was tapped.
        if (!isConnecting) {
            if (isSensorVisible(sensor)) {
                sensors.add(sensor);
                // Message 1011010 makes handleMessage call notifyDataSetChanged.
                Message m=new Message();
                m.what=1011010;
                mHandler.sendMessage(m);
            }
        }
    }

    @Override
    public void end() {

    }

    /**
     * Connects to a scanned sensor or disconnects a connected one.
     *
     * @param adapterView The ListView where the click happened
     * @param view         The view that was clicked within the ListView
     * @param position     The position of the view in the list
     * @param id           The row id of the item that was clicked
     */
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Both adapters must return SensorManager items for this cast. The connect callback is set
        // before branching, so success or fail of either action reports to this activity.
        final SensorManager sensorManager = (SensorManager) adapterView.getAdapter().getItem(position);
        sensorManager.setConnectCallback(this);
        if (adapterView.getId() == R.id.lv_sensor) {
            // Blocks new results and stops the scan before connecting. The tapped row shows the
            // connecting text, and a progress dialog stays up until success or fail closes it.
            isConnecting=true;
            bluetoothLe.stopLeScan();
            connectingStatusText = (TextView) view.findViewById(R.id.tv_bluetooth_connect);
            connectingStatusText.setText(getString(R.string.str_bluetooth_connecting));
            JGFloatingDialog.showUploading.show(this.getString(R.string.str_connect_sensor));
            SensorFactory.disconnect();
            sensorManager.connect();
        } else if (adapterView.getId() == R.id.lv_connected_sensor) {
            // The connected list is rebuilt at once, switching to the placeholder when no sensor
            // is left.
            sensorManager.disconnect();
            refreshConnectedSensors();
        }
    }

    @Override
    public void start(Sensor sensor) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_right) {
            openDebugSetter();
            return;
        }
    }

    /**
     * 调试设置
     */
    private void openDebugSetter() {
        Intent intent = new Intent();
        intent.setClass(this, DebugSensorSetterActivity.class);
        startActivity(intent);
    }

    @Override
    public void success(int state, Sensor sensor) {
        // Only state 1 is handled as connected; any other state does nothing here.
        if (state == 1) {
            //将mac地址写入SP
            if(AutoConnectSensorParams.isAutoConnectSensor()){
                // With auto-connect on, this stores the same address, product type and brand codes
                // that SensorSeterActivity stores when its toggle is switched on.
                AutoConnectSensorParams.setAutoConnectSensorAddress(sensor.getAddress(),sensor.getSensorBrandInfo().getProductType().toInteger(),sensor.getSensorBrandInfo().getBrand().toInteger());
            }
            JGFloatingDialog.showUploading.close();
            // Finishing is left to handleMessage through code 2022020.
            Message m = new Message();
            m.what = 2022020;
            mHandler.sendMessage(m);
        }
    }

    public JGEvent buildResultEvent(){
        // Codes 1 and 200 are what SensorSeterActivity.onEventMainThread checks before finishing
        // itself, so a successful connection closes both screens.
        return new JGEvent(1, 200, this.getIntent());
    }

    @Override
    public void fail(Integer state, Sensor sensor) {
        // Clears the connecting flag and restarts the scan so process accepts results again,
        // reusing the callback set in scanLeDevice.
        isConnecting=false;
        bluetoothLe.scanLeDevice();
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.str_connect_fail));
        // The null check covers a fail that arrives before any scanned row was tapped.
        if(connectingStatusText!=null){
            connectingStatusText.setText(getString(R.string.str_bluetooth_connect));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1011010: {
                sensorAdapter.notifyDataSetChanged();
                break;
            }
            case 2022020: {
                JGLog.d("SensorListActivity","连接成功");
                // The event is posted before finish, so subscribers such as SensorSeterActivity
                // receive it as this screen closes.
                EventBus.getDefault().post(buildResultEvent());
                this.finish();
                break;
            }
        }
    }
}
