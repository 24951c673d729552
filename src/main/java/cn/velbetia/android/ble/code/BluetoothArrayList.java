/*
 * Scan list that keeps one entry per device address; adding a known address only updates its RSSI
 * and returns false.
 */
package cn.velbetia.android.ble.code;

import java.util.ArrayList;

/**
 * 扫描到的设备列表：同一地址只保留一个，再次扫描到时只更新信号强度
 */
public class BluetoothArrayList<T> extends ArrayList<T> {

    @SuppressWarnings("unchecked")
    public boolean add(Sensor sensor) {
        for (T item : this) {
            // Every element is cast to Sensor, so the list must hold only Sensors.
            Sensor known = (Sensor) item;
            if (known.getAddress().equals(sensor.getAddress())) {
                known.setRssi(sensor.getRssi());
                return false;
            }
        }
        return super.add((T) sensor);
    }
}
