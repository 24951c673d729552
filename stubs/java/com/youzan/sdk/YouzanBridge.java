// Stand-in for the Youzan shop SDK (an outside shop service): the bridge keeps its subscribers; the shop page loads in the app's WebView; back steps through its history.
package com.youzan.sdk;

import android.app.Activity;
import android.webkit.WebView;

import com.youzan.sdk.web.bridge.IBridgeSubscribe;

import java.util.ArrayList;
import java.util.List;

public class YouzanBridge {
	private final WebView web;
	private final List<IBridgeSubscribe> subscribers = new ArrayList<IBridgeSubscribe>();

	private YouzanBridge(WebView web) {
		this.web = web;
	}

	public static YouzanBridge build(Activity activity, WebView web) {
		return new YouzanBridge(web);
	}

	public YouzanBridge create() {
		return this;
	}

	public void add(IBridgeSubscribe subscribe) {
		subscribers.add(subscribe);
	}

	/** Steps back in the WebView's history; false when there is none. */
	public boolean pageGoBack() {
		if (web.canGoBack()) {
			web.goBack();
			return true;
		}
		return false;
	}
}
