/*
 * Groups the callback interfaces for Bluetooth LE work: scan start, each found Sensor and scan
 * end; connection start, success or failure; incoming data bytes and disconnects; and Bluetooth
 * being switched on or off.
 */
package cn.velbetia.android.ble.listener;

import cn.velbetia.android.ble.code.Sensor;

public class BluetoothLeCallbackListener {
    public interface ScanCallback {
        void start();

        void process(Sensor sensor);

        void end();
    }

    public interface ConnectCallback {
        void start(Sensor sensor);

        void success(int status, Sensor sensor);

        void fail(Integer connectType, Sensor sensor);
    }

    public interface StatusCallback {
        void data(Sensor sensor, byte[] data);

        void disconnect(int status, Sensor sensor);
    }

    public interface BluetoothStatusCallback {
        void on();

        void off();
    }
}
