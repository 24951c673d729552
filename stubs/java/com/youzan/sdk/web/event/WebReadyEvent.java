// Stand-in for the Youzan shop SDK (an outside shop service): the subscriber to the shop page's ready event.
package com.youzan.sdk.web.event;

import com.youzan.sdk.web.bridge.IBridgeSubscribe;

public abstract class WebReadyEvent implements IBridgeSubscribe {
	@Override
	public String subscribe() {
		return "webReady";
	}
}
