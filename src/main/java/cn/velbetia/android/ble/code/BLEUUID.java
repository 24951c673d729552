/*
 * Plain holder that pairs a GATT characteristic with the descriptor value to write to turn on its
 * notifications or its indications.
 */
package cn.velbetia.android.ble.code;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 需要开启通知的特征和它的通知类型（通知或指示）
 */
public class BLEUUID {

    private BluetoothGattCharacteristic gattCharacteristic;
    //BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE 或 ENABLE_INDICATION_VALUE
    private byte[] notificationType;

    public BluetoothGattCharacteristic getGattCharacteristic() {
        return gattCharacteristic;
    }

    public void setGattCharacteristic(BluetoothGattCharacteristic gattCharacteristic) {
        this.gattCharacteristic = gattCharacteristic;
    }

    public byte[] getNotificationType() {
        return notificationType;
    }

    /**
     * The array is stored as given, not copied, so later changes by the caller show here.
     */
    public void setNotificationType(byte[] notificationType) {
        this.notificationType = notificationType;
    }
}
