/*
 * Keeps the sensor auto-connect flag, plus the address and packed type of the sensor to
 * auto-connect to, in the app's "SETTING" shared preferences. The flag is also cached in static
 * fields. Setting it marks the cache stale, and the next read reloads from preferences. The
 * address and type are read from preferences on every call.
 */
package com.solnonia.usense.sensor;

import android.content.SharedPreferences;

import cn.velbetia.android.app.JGBaseApplication;

public class AutoConnectSensorParams {

    /**
     * True until the first read, so the initial value of cachedAutoConnect is never returned; the
     * first call always loads from preferences.
     */
    private static boolean needReload = true;
    private static boolean cachedAutoConnect = true;

    public static void setIsAutoConnectSensor(Boolean isAutoConnect) {
        SharedPreferences settings = JGBaseApplication.getInstance().getSharedPreferences("SETTING", 0);
        settings.edit().putBoolean("isAutoConnectSensor", isAutoConnect).apply();
        // SharedPreferences updates its in-memory copy at once even though apply() writes to disk
        // later, so the reload this triggers already sees the new value.
        needReload = true;
    }

    public static Boolean isAutoConnectSensor() {
        Boolean isAutoConnect;
        if (needReload) {
            needReload = false;
            SharedPreferences settings = JGBaseApplication.getInstance().getSharedPreferences("SETTING", 0);
            // Defaults to false when nothing was ever stored, even though cachedAutoConnect starts
            // as true.
            isAutoConnect = settings.getBoolean("isAutoConnectSensor", false);
            cachedAutoConnect = isAutoConnect;
        } else {
            isAutoConnect = cachedAutoConnect;
        }
        return isAutoConnect;
    }

    public static void setAutoConnectSensorAddress(String address, int productType, int brand) {
        SharedPreferences settings = JGBaseApplication.getInstance().getSharedPreferences("SETTING", 0);
        // Product type goes in the high bits and brand in the low 8 bits, e.g. productType 2 and
        // brand 1 give (2 << 8) + 1 = 513. Brand must stay within 0 to 255 to be read back apart
        // from the product type.
        int sensorType = (productType << 8) + brand;
        settings.edit()
                .putString("autoConnectSensorAddress", address)
                .putInt("autoConnectSensorType", sensorType)
                .apply();
    }

    public static String getAutoConnectSensorAddress() {
        SharedPreferences settings = JGBaseApplication.getInstance().getSharedPreferences("SETTING", 0);
        return settings.getString("autoConnectSensorAddress", "");
    }

    /**
     * @return the stored sensor type, packed as (productType << 8) + brand
     */
    public static int getAutoConnectSensorType() {
        SharedPreferences settings = JGBaseApplication.getInstance().getSharedPreferences("SETTING", 0);
        int sensorType = settings.getInt("autoConnectSensorType", 0);
        return sensorType;
    }

}
