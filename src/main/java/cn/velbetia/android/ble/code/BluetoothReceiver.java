/*
 * Fans out system Bluetooth adapter on/off broadcasts to a static list of status callbacks.
 * Callers register and unregister callbacks through the static methods, and every receiver
 * instance dispatches to that same shared list. STATE_ON calls on() and STATE_OFF calls off() on
 * each registered callback. The transitional states and any other action are only logged.
 */
package cn.velbetia.android.ble.code;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.velbetia.android.ble.listener.BluetoothLeCallbackListener.BluetoothStatusCallback;
import cn.velbetia.android.util.JGLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BluetoothReceiver extends BroadcastReceiver {

    /**
     * Static, so it is shared by all receiver instances. The synchronized wrapper guards single
     * add and remove calls, and the dispatch loops copy the list before iterating it.
     */
    private static List<BluetoothStatusCallback> statusCallbacks = Collections.synchronizedList(new ArrayList<BluetoothStatusCallback>());

    /**
     * Adding the same callback twice makes it notified twice per state change.
     */
    public static void addBluetoothStatusCallback(BluetoothStatusCallback statusCallback){
        statusCallbacks.add(statusCallback);
    }

    /**
     * Removes one occurrence only; a callback that is not in the list leaves the list unchanged.
     */
    public static void removeBluetoothStatusCallback(BluetoothStatusCallback statusCallback){
        statusCallbacks.remove(statusCallback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JGLog.d("BluetoothReceiver","监听到="+intent.getAction());
        switch (intent.getAction()){
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing extra gives -1, which matches no case below, so only the log line
                // runs.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                JGLog.d("BluetoothReceiver", "蓝牙状态 state=" + state);
                switch (state){
                    case BluetoothAdapter.STATE_OFF://蓝牙关闭
                        JGLog.d("BluetoothReceiver","蓝牙已关闭");
                        // The list is copied before dispatch, so a callback removed during dispatch
                        // does not cause another to be skipped.
                        for (BluetoothStatusCallback callback : new ArrayList<BluetoothStatusCallback>(statusCallbacks)) {
                            callback.off();
                        }
                        break;
                    case BluetoothAdapter.STATE_ON:
                        JGLog.d("BluetoothReceiver","蓝牙已打开");
                        for (BluetoothStatusCallback callback : new ArrayList<BluetoothStatusCallback>(statusCallbacks)) {
                            JGLog.d("BluetoothReceiver", "通知[" + callback + "]");
                            callback.on();
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        JGLog.d("BluetoothReceiver", "蓝牙打开中");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        JGLog.d("BluetoothReceiver","蓝牙正在关闭");
                        break;
                }
                break;
        }
    }

}
