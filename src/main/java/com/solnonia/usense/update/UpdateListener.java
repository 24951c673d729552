/*
 * Callback receiving one success flag from the firmware check and download.
 */
package com.solnonia.usense.update;

public interface UpdateListener {
	public void result(boolean result);
}
