/*
 * Shows the message for LENGTH_SHORT, with the activity as the toast's context.
 */
package com.solnonia.usense.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * 在Activity上显示提示
 */
public class ToastHelper {

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
