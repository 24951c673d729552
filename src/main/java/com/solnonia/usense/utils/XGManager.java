/*
 * Registers the device with Tencent XG push only when the build-time IS_PUSH_ENABLED flag is true;
 * the second overload also binds the given id and logs it first.
 */
package com.solnonia.usense.utils;

import android.content.Context;

import cn.velbetia.android.util.JGLog;

import com.tencent.android.tpush.XGPushManager;
import com.solnonia.usense.BuildConfig;

public class XGManager {
    private static final String TAG="XGManager";
    public static void registerPush(Context context) {
        if (BuildConfig.IS_PUSH_ENABLED) {
            XGPushManager.registerPush(context);
        }
    }

    public static void registerPush(Context context,String xingeId) {
        if (BuildConfig.IS_PUSH_ENABLED) {
            JGLog.d(TAG, "xingeId=" + xingeId);
            XGPushManager.registerPush(context, xingeId);
        }
    }
}
