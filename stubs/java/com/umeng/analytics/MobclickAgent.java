// Stand-in for the Umeng analytics SDK (an outside statistics service): events are only counted.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
	/** How often each event id was sent. */
	public static final Map<String, Integer> events = new HashMap<String, Integer>();

	public static synchronized void onEvent(Context context, String eventId) {
		Integer n = events.get(eventId);
		events.put(eventId, n == null ? 1 : n + 1);
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
