// Stand-in for the Youzan shop SDK (an outside shop service): registering the app's user answers success through its callback and keeps the user until logout.
package com.youzan.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.youzan.sdk.http.engine.OnRegister;

public class YouzanSDK {
	/** The registered shop user; null before registration and after logout. */
	public static YouzanUser user;

	public static void asyncRegisterUser(final YouzanUser youzanUser, final OnRegister callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			user = youzanUser;
			callback.onSuccess();
		});
	}

	public static void userLogout(Context context) {
		user = null;
	}
}
