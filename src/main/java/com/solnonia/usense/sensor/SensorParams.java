/*
 * Reads and writes the sensor-list filter settings in the private SharedPreferences file
 * "SENSOR_SETTING". The settings are the brand codes and product-type codes to show, and whether a
 * sensor must match either of them or both. The getters fall back to defaults when nothing is
 * stored, and the setters write through apply.
 */
package com.solnonia.usense.sensor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * 传感器参数类
 */

public class SensorParams {


    /**
     * 是否展示
     * @return true:是 false:否
     */
    public static boolean isOrShowSensor(Context context) {
        boolean flag = false;
        SharedPreferences mySharedPreferences = context.getSharedPreferences("SENSOR_SETTING",
                Context.MODE_PRIVATE);
        // The default false is read by SensorListActivity.isSensorVisible as AND mode, where both
        // brand and type must match.
        flag = mySharedPreferences.getBoolean("IS_OR_SHOW_SENSOR", false);
        return flag;
    }


    /**
     * 获取设置展示的品牌
     */
    public static int[] getShowBrand(Context context){
        int[] showBrand = null;
        SharedPreferences mySharedPreferences = context.getSharedPreferences("SENSOR_SETTING",
                Context.MODE_PRIVATE);
        Set<String> setShowBrand = mySharedPreferences.getStringSet("SHOW_BRAND",null);
        // With no stored set, all SensorCodes.shortCodes are used. A stored empty set gives an
        // empty array, which matches no brand.
        if(setShowBrand==null){
            showBrand = SensorCodes.shortCodes;
        }else {
            showBrand = new int[setShowBrand.size()];
            int i = 0;
            // Set iteration order is unspecified, so the array order is arbitrary, and callers
            // only test membership. Each entry must be a decimal integer, or parseInt throws
            // NumberFormatException.
            for(String str:setShowBrand){
                showBrand[i++] = Integer.parseInt(str);
            }
        }
        return showBrand;
    }

    /**
     * 获取设置展示的商品类型
     */
    public static int[] getShowProductType(Context context){
        SharedPreferences mySharedPreferences = context.getSharedPreferences("SENSOR_SETTING",
                Context.MODE_PRIVATE);
        Set<String> setShowProductType = mySharedPreferences.getStringSet("SHOW_PRODUCT_TYPE",null);
        int[] showProductType = null;
        // Same fallback as getShowBrand, using SensorCodes.longCodes instead.
        if(setShowProductType==null){
            showProductType = SensorCodes.longCodes;
        }else{
            showProductType = new int[setShowProductType.size()];
            int index = 0;
            for(String str:setShowProductType){
                showProductType[index++] = Integer.parseInt(str);
            }
        }
        return showProductType;
    }

    /**
     * 保存设备的品牌状态
     */
    public static void setShowBrand(Context context, Set<String> brandState) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("SENSOR_SETTING",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putStringSet("SHOW_BRAND", brandState);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after sees the new value.
        editor.apply();
    }

    /**
     * 保存展示的设备类型
     */
    public static void setShowProductType(Context context, Set<String> productTypeState) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("SENSOR_SETTING",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putStringSet("SHOW_PRODUCT_TYPE", productTypeState);
        editor.apply();
    }


    /**
     * 保存是否展示
     */
    public static void setIsOrShowSensor(Context context, boolean isOrShow) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("SENSOR_SETTING",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean("IS_OR_SHOW_SENSOR", isOrShow);
        editor.apply();
    }


}
