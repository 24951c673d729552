/*
 * Application base that keeps itself for getInstance and as JGApplicationContext.appContext on
 * creation; both read null until onCreate has run.
 */
package cn.velbetia.android.app;

import android.app.Application;

import cn.velbetia.android.base.JGApplicationContext;

/**
 * 应用基类，保存应用实例和全局上下文
 */
public class JGBaseApplication extends Application {
	private static JGBaseApplication instance;

	public static JGBaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		JGApplicationContext.appContext = this;
	}
}
