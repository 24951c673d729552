/*
 * Wraps the phone's default Bluetooth adapter, fetched once at construction; isSupportBle reports
 * whether one exists.
 */
package cn.velbetia.android.ble.code;

import android.bluetooth.BluetoothAdapter;

/**
 * 手机的蓝牙适配器
 */
public class BluetoothLeAdapter {

    private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * 没有蓝牙的手机返回 null
     */
    public BluetoothAdapter getAdapter() {
        return adapter;
    }

    /**
     * 手机是否有蓝牙
     */
    public boolean isSupportBle() {
        return adapter != null;
    }
}
