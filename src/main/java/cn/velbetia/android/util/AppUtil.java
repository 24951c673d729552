/*
 * Reads this app's versionCode and versionName from the package manager on each call, through
 * JGApplicationContext.appContext, which must already be set.
 */
package cn.velbetia.android.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.velbetia.android.base.JGApplicationContext;

/**
 * 应用的版本信息
 */
public class AppUtil {
	private PackageInfo getPackageInfo() {
		try {
			return JGApplicationContext.appContext.getPackageManager()
					.getPackageInfo(JGApplicationContext.appContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup is of the app's own package, so the checked exception is rethrown
			// unchecked instead of declared.
			throw new IllegalStateException(e);
		}
	}

	public Integer getVersionCode() {
		return getPackageInfo().versionCode;
	}

	public String getVersionName() {
		return getPackageInfo().versionName;
	}
}
