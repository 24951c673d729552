// Stand-in for the Easemob chat SDK 2.x (in-memory chat replacement): the SDK entry; only remembers that the app said it is ready.
package com.easemob.chat;

public class EMChat {
	private static final EMChat instance = new EMChat();
	private boolean appInited;

	public static EMChat getInstance() {
		return instance;
	}

	public void setAppInited() {
		appInited = true;
	}
}
