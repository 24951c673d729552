/*
 * Soft keyboard helpers that go through the activity's InputMethodManager. Hiding uses the edit
 * text's window token, so it acts on the window that holds that text.
 */
package com.solnonia.usense.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class UIUtils {

    /**
     * 软键盘是否弹出
     */
    public static boolean isBoardShow(Activity activity) {
        return ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
    }

    /**
     * 收起软键盘
     */
    public static void broadClose(Activity activity, EditText editText) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
