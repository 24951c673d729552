/*
 * Synchronized entry point forwarding each received BLE chunk to DataMultiParser.parse.
 */
package com.solnonia.usense.ble.data;

public class Data {
    public synchronized static void parse(String bluetoothDeviceKey, byte[] data) {
        DataMultiParser.parse(bluetoothDeviceKey, data);
    }
}
