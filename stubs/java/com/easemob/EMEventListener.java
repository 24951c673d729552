// Stand-in for the Easemob chat SDK 2.x (in-memory chat replacement): listener for chat events.
package com.easemob;

public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
