package cn.velbetia.android.base;

import android.content.Context;

/**
 * 全局上下文：应用的Context、当前显示的Activity和调试开关
 */
public class JGApplicationContext {
	/**
	 * 应用的Context，由JGBaseApplication设置
	 */
	public static Context appContext;
	/**
	 * 当前显示的Activity，由JGBaseActivity设置
	 */
	public static Context currentContext;
	/**
	 * 是否调试模式
	 */
	public static boolean isDebug;
}
