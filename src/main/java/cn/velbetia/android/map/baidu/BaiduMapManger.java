/*
 * Static helpers that open the location-picker and navigation screens for a result, using two
 * request codes so the caller's onActivityResult can tell the replies apart. Both navigation
 * overloads pass a TYPE extra: 0 when the target is given as longitude and latitude, 1 when it is
 * given as city and address.
 */
package cn.velbetia.android.map.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BaiduMapManger {

    public static final int START_TO_NAV_REQUEST_CODE = 100;
    public static final int START_TO_CHOICE_REQUEST_CODE = 101;

    /**
     * The context must be an Activity, because it is cast to start the screen for a result; any
     * other Context throws ClassCastException.
     */
    public static void startToChoice(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChoiceLocationActivity.class);
        ((Activity) context).startActivityForResult(intent, START_TO_CHOICE_REQUEST_CODE);
    }

    public static void startToNav(Context context, double longitude, double latitude) {
        Intent intent = new Intent();
        intent.setClass(context, NavActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("LONGITUDE", longitude);
        bundle.putDouble("LATITUDE", latitude);
        // TYPE 0 tells NavActivity to read the LONGITUDE and LATITUDE extras.
        bundle.putInt("TYPE", 0);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, START_TO_NAV_REQUEST_CODE);
    }

    public static void startToNav(Context context, String city, String address) {
        Intent intent = new Intent();
        intent.setClass(context, NavActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("CITY", city);
        bundle.putString("ADDRESS", address);
        // TYPE 1 tells NavActivity to read the CITY and ADDRESS extras instead of coordinates.
        bundle.putInt("TYPE", 1);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, START_TO_NAV_REQUEST_CODE);
    }
}
