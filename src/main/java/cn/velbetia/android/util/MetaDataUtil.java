/*
 * Returns a string meta-data value declared on the application element, or null when the app has
 * no meta-data, the name is missing or the package lookup fails; needs
 * JGApplicationContext.appContext to be set.
 */
package cn.velbetia.android.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.velbetia.android.base.JGApplicationContext;

/**
 * 读取AndroidManifest.xml中application的meta-data
 */
public class MetaDataUtil {
	public static String getString(String name) {
		try {
			ApplicationInfo info = JGApplicationContext.appContext.getPackageManager()
					.getApplicationInfo(JGApplicationContext.appContext.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
