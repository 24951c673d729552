// Stand-in for the Baidu map SDK (a renderer that can't be had here): nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
