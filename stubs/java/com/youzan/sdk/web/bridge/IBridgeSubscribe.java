// Stand-in for the Youzan shop SDK (an outside shop service): a subscriber to calls from the shop page.
package com.youzan.sdk.web.bridge;

public interface IBridgeSubscribe {
	void call(IBridgeEnv env, String data);

	String subscribe();
}
