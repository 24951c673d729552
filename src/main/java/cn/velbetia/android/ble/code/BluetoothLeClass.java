/*
 * Runs a timed BLE scan and turns each advertisement into a SensorManager holding the device,
 * name, RSSI, raw scan record and the brand info that ScanRecord parses from it, then hands it to
 * the current scan callback. scanLeDevice starts the scan and posts stopScanTask on the main
 * handler, to run after SCAN_PERIOD. stopLeScan runs from that task or from a direct call: it
 * cancels the timer and stops the scan. The scanning flag links the two, and end() is reported
 * only when a running scan is stopped.
 */
package cn.velbetia.android.ble.code;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import cn.velbetia.android.ble.listener.BluetoothLeCallbackListener;
import cn.velbetia.android.util.JGLog;

import com.solnonia.ble.scanrecord.library.ScanRecord;

/**
 * 扫描蓝牙体感设备：每个扫描结果做成一个 SensorManager（带地址、名称、信号强度、广播数据和其中的品牌与产品类型）交给扫描回调
 */
public class BluetoothLeClass {
    private static final String TAG = "BluetoothLeClass";
    //扫描时长，到时自动停止
    private static final long SCAN_PERIOD = 10 * 1000;

    private BluetoothLeAdapter bluetoothLeAdapter = new BluetoothLeAdapter();
    private BluetoothLeCallbackListener.ScanCallback scanCallback;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean scanning = false;

    private Runnable stopScanTask = new Runnable() {
        @Override
        public void run() {
            stopLeScan();
        }
    };

    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // A new object is built for every advertisement, so repeats from the same device each
            // arrive as a separate SensorManager.
            SensorManager sensor = new SensorManager(device.getAddress());
            sensor.setDevice(device);
            sensor.setName(device.getName());
            sensor.setRssi(rssi);
            sensor.setScanRecord(scanRecord);
            sensor.setSensorBrandInfo(new ScanRecord(scanRecord).parse());
            // Read once into a local, so the null check and the call both use the same reference
            // even if setScanCallback changes the field in between.
            BluetoothLeCallbackListener.ScanCallback callback = scanCallback;
            if (callback != null) {
                callback.process(sensor);
            }
        }
    };

    /**
     * 设置扫描回调，null 表示不再接收扫描结果
     */
    public void setScanCallback(BluetoothLeCallbackListener.ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /**
     * 开始扫描（蓝牙关闭时先打开），SCAN_PERIOD 后自动停止；正在扫描时重新开始计时
     */
    public void scanLeDevice() {
        if (!bluetoothLeAdapter.isSupportBle()) {
            JGLog.d(TAG, "手机不支持蓝牙");
            return;
        }
        BluetoothAdapter adapter = bluetoothLeAdapter.getAdapter();
        if (!adapter.isEnabled()) {
            // enable() only asks for the radio to switch on; startLeScan below can still return
            // false while it is turning on, and then neither the timer nor start() follows.
            adapter.enable();
        }
        // Drops a pending auto-stop, so a restart gets a full SCAN_PERIOD counted from now.
        handler.removeCallbacks(stopScanTask);
        if (scanning) {
            // A running scan is stopped before it starts again, so the callback is not registered
            // twice; end() is not reported for this stop.
            adapter.stopLeScan(leScanCallback);
        }
        // The flag takes the result of the new attempt; if a restart fails, the scan stays stopped
        // and a later stopLeScan does nothing.
        scanning = adapter.startLeScan(leScanCallback);
        JGLog.d(TAG, "开始扫描 scanning=" + scanning);
        if (scanning) {
            handler.postDelayed(stopScanTask, SCAN_PERIOD);
            if (scanCallback != null) {
                scanCallback.start();
            }
        }
    }

    /**
     * 停止扫描，并通知扫描回调扫描结束
     */
    public void stopLeScan() {
        handler.removeCallbacks(stopScanTask);
        // The flag makes repeated stops no-ops. It is true only after startLeScan succeeded on an
        // existing adapter, so getAdapter() is non-null here.
        if (scanning) {
            scanning = false;
            bluetoothLeAdapter.getAdapter().stopLeScan(leScanCallback);
            JGLog.d(TAG, "停止扫描");
            if (scanCallback != null) {
                scanCallback.end();
            }
        }
    }
}
