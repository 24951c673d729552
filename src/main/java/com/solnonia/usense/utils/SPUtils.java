/*
 * Static helpers that read and write one value at a time in a named private SharedPreferences
 * file, opening the file again on every call. The reads without a default fall back to false, 0 or
 * an empty string. Every write is queued with apply, so the call returns before the value reaches
 * disk.
 */
package com.solnonia.usense.utils;

import android.content.Context;

/**
 * SharedPreferences读写：文件名、键、值
 */
public class SPUtils {

    public static boolean getBoolean(Context context, String file, String key) {
        return getBoolean(context, file, key, false);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static String getString(Context context, String file, String key) {
        return getString(context, file, key, "");
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        // apply updates the in-memory copy at once, so a getter called right after this sees the
        // new value even before the disk write finishes.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
