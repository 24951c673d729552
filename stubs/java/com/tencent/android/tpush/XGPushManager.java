// Stand-in for the Tencent XG push SDK (an outside push service): keeps the registered account; a notification click is one the start or a test gives.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {
	/** The account the device was last registered with ("" without one); null before any registration. */
	public static String registeredAccount;
	/** A notification click the start or a test gives; the next onActivityStarted returns it once. */
	public static XGPushClickedResult pendingClick;

	public static void registerPush(Context context) {
		registeredAccount = "";
	}

	public static void registerPush(Context context, String account) {
		registeredAccount = account;
	}

	public static XGPushClickedResult onActivityStarted(Activity activity) {
		XGPushClickedResult click = pendingClick;
		pendingClick = null;
		return click;
	}
}
