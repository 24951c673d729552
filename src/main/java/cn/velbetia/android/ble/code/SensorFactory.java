/*
 * Keeps process-wide static registries: the list of connected SensorManager objects and a list of
 * GATT UUIDs to write first. The protected connected and disconnected methods add and remove
 * entries. Address lookups and the bulk disconnect read the same list while holding a lock on the
 * list object.
 */
package cn.velbetia.android.ble.code;

import com.solnonia.ble.scanrecord.library.SensorBrandInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 连接设备管理
 */
public class SensorFactory {

    //优先写的GATT
    private static List<UUID> priorityWriteGattUuids = new ArrayList<>();
    //以连接的设备
    private static List<SensorManager> connectedSensors = new ArrayList<>();

    /**
     * Reads the size without taking the list lock.
     */
    public static int getConnectCount(){
        return connectedSensors.size();
    }

    /**
     * 获取第一个设备
     */
    public static SensorManager getFirstSensor(){
        SensorManager sensorManager = null;
        synchronized (connectedSensors) {
            if (!connectedSensors.isEmpty()){
                sensorManager = connectedSensors.get(0);
            }
        }
        return sensorManager;
    }

    /**
     * 断开所有连接
     */
    public static void disconnect(){
        synchronized (connectedSensors) {
            // i is not advanced: the first sensor is disconnected while the list is not empty
            for (int i = 0; i < connectedSensors.size(); ) {
                connectedSensors.get(i).disconnect(false);
            }
        }
    }

    public static SensorBrandInfo getSensorBrandInfo(String address){
        // With no address match, the caller gets this fresh, empty SensorBrandInfo rather than
        // null.
        SensorBrandInfo sensorBrandInfo = new SensorBrandInfo();
        synchronized (connectedSensors) {
            for (int i = 0; i < connectedSensors.size(); i++) {
                SensorManager sensorManager = connectedSensors.get(i);
                // address must not be null, since equals is called on it.
                if (address.equals(sensorManager.getAddress())) {
                    sensorBrandInfo = sensorManager.getSensorBrandInfo();
                    break;
                }
            }
            return sensorBrandInfo;
        }
    }

    public static SensorManager getSensorManager(String address){
        SensorManager mSensorManager = null;
        synchronized (connectedSensors){
            for(int i=0;i<connectedSensors.size();i++){
                SensorManager sensorManager = connectedSensors.get(i);
                if(address.equals(sensorManager.getAddress())){
                    mSensorManager = sensorManager;
                    break;
                }
            }
            // Returns null when no connected sensor has this address.
            return mSensorManager;
        }
    }

    protected static List<UUID> getPriorityWriteGattList(){
        return priorityWriteGattUuids;
    }



    /**
     * Duplicates are kept, as add does not check membership.
     */
    public static void addPriorityWriteGatt(UUID uuid){
        priorityWriteGattUuids.add(uuid);
    }

    /**
     * 获取已经连接的设备列表
     */
    public static List<SensorManager> getConnected() {
        // Returns the same list object the factory mutates, so later calls to connected and
        // disconnected show up in it.
        return connectedSensors;
    }

    /**
     * 通知设备已经连接
     * @param sensorManager
     */
    protected static void connected(SensorManager sensorManager){
        synchronized (connectedSensors){
            connectedSensors.add(sensorManager);
        }
    }

    /**
     * 通知蓝牙体感设备连接断开
     * @param sensorManager
     */
    protected static void disconnected(SensorManager sensorManager){
        synchronized (connectedSensors){
            connectedSensors.remove(sensorManager);
        }
    }

}
