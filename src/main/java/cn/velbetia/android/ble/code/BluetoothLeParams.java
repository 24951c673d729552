/*
 * Shared BLE device settings: whether to log, copied from JGApplicationContext.isDebug when the
 * object is built (later changes are not seen), and the largest payload per write.
 */
package cn.velbetia.android.ble.code;

import cn.velbetia.android.base.JGApplicationContext;

/**
 * 蓝牙设备的公共参数：调试日志开关和单次写入的最大字节数
 */
public class BluetoothLeParams {

    //是否输出调试日志，跟随应用的调试开关
    protected boolean isDebug = JGApplicationContext.isDebug;
    //单次写入的最大字节数，默认 MTU 23 减去 3 字节头
    protected int packageMaxLength = 20;

    public int getPackageMaxLength() {
        return packageMaxLength;
    }
}
