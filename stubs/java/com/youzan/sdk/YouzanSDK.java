// Stand-in for the Youzan shop SDK (an outside shop service): registering the app's user answers success through its callback and keeps the user until logout; like the SDK's cookie sync, it leaves the shop's pages a cookie naming the user, which logout empties.
package com.youzan.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import com.youzan.sdk.http.engine.OnRegister;

public class YouzanSDK {
	/** The registered shop user; null before registration and after logout. */
	public static YouzanUser user;
	/** Where the shop's pages are served (the start and the tests point it at the local server's shop). */
	public static String shopUrl;

	public static void asyncRegisterUser(final YouzanUser youzanUser, final OnRegister callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			user = youzanUser;
			CookieManager.getInstance().setCookie(shopUrl, "youzan_user=" + youzanUser.getUserId());
			callback.onSuccess();
		});
	}

	public static void userLogout(Context context) {
		user = null;
		CookieManager.getInstance().setCookie(shopUrl, "youzan_user=");
	}
}
