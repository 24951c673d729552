/*
 * Holds the per-device state for one BLE sensor: its address, name, device and GATT handles,
 * connection flag, auto-connect choice, last scan record, RSSI and brand info. Most setters are
 * protected, so only subclasses and this package update connection state. RSSI, scan record and
 * auto-connect can also be set from outside.
 */
package cn.velbetia.android.ble.code;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.solnonia.ble.scanrecord.library.SensorBrandInfo;

/**
 * 蓝牙体感设备
 */
public abstract class Sensor extends BluetoothLeParams {

    //连接状态
    private boolean connect;
    /**
     * Set and read only through the protected accessors, so subclasses own the GATT handle.
     */
    private BluetoothGatt gatt;
    private SensorBrandInfo sensorBrandInfo;
    //蓝牙设备
    private BluetoothDevice device;
    //mac
    private String address;
    //蓝牙名称
    private String name;
    //是否自动链接
    private boolean autoConnect = false;
    //原始的发射数据
    private byte[] scanRecord;
    //实时获取Rssi
    private Integer rssi;

    /**
     * Leaves address null until a subclass calls setAddress.
     */
    protected Sensor() {

    }

    public Sensor(String address){
        this.address = address;
    }

    protected void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    protected BluetoothDevice getDevice() {
        return this.device;
    }

    public String getAddress() {
        return address;
    }

    protected void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    /**
     * Boxed Integer, so this returns null until setRssi is first called.
     */
    public Integer getRssi() {
        return rssi;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    protected byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    /**
     * 设置是否自动链接
     * @param autoConnect true=自动重新连接
     */
    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    protected BluetoothGatt getGatt() {
        return gatt;
    }

    protected void setGatt(BluetoothGatt gatt){
        this.gatt = gatt;
    }

    public boolean isConnect() {
        return connect;
    }

    /**
     * Only subclasses and this package flip this flag; isConnect reports whatever was last set.
     */
    protected void setConnect(boolean connect) {
        this.connect = connect;
    }

    protected void setSensorBrandInfo(final SensorBrandInfo sensorBrandInfo) {
        this.sensorBrandInfo = sensorBrandInfo;
    }

    public SensorBrandInfo getSensorBrandInfo() {
        return sensorBrandInfo;
    }
}
