// Stand-in for the Easemob chat SDK 2.x (in-memory chat replacement): chat options, kept as set.
package com.easemob.chat;

public class EMChatOptions {
	private boolean showNotificationInBackground = true;

	public void setShowNotificationInBackgroud(boolean show) {
		showNotificationInBackground = show;
	}
}
