package com.solnonia.usense.sensor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.velbetia.android.ble.code.SensorFactory;
import cn.velbetia.android.ble.code.SensorManager;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.ble.bean.CmdInfo;
import com.solnonia.usense.update.Update;

import java.time.Duration;

import stubs.sensor.SimulatedSensor;

/**
 * What the sensor screens' tests share: a link to the simulated sensor made as the app's auto-connect makes it, the
 * scan's clock, and the static sensor state the app keeps between screens put back.
 */
final class SensorScreens {
	private SensorScreens() {
	}

	/** Links the sensor as SensorUtils' auto-connect does: a SensorManager for the address and type, then connect. */
	static SensorManager connect(SimulatedSensor sensor, int productType) throws InterruptedException {
		SensorUtils.getInitialization();
		SensorManager manager = new SensorManager(sensor.getAddress(), productType << 8 | SimulatedSensor.USENSE);
		manager.connect();
		LocalServerHelper.idleUntil(manager::isConnect);
		return manager;
	}

	/** Lets the simulated sensors advertise to a running scan (they do every 500 ms). */
	static void scanFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void reset() {
		SensorFactory.disconnect();
		Update.sensorVersion = null;
		CmdInfo.version = 0;
		CmdInfo.cacheLength = 0;
		AutoConnectSensorParams.setIsAutoConnectSensor(false);
	}
}
