/*
 * Shows a short toast through the application context, which must already be set.
 */
package cn.velbetia.android.widget;

import android.widget.Toast;

import cn.velbetia.android.base.JGApplicationContext;

/**
 * 提示
 */
public class JGToast {
	public static void showToast(String message) {
		Toast.makeText(JGApplicationContext.appContext, message, Toast.LENGTH_SHORT).show();
	}
}
