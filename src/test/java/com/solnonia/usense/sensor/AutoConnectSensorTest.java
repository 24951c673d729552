/*
 * Covers automatic reconnection to the last sensor. A sensor is linked, the auto-connect toggle is
 * switched on in sensor settings, and the sensor is power-cycled. The practice screen's request
 * for a sensor should then link it again without starting the sensor list. With the sensor off for
 * good, the same request ends in a failure toast, and the stored auto-connect address is cleared.
 * setUp powers the simulated racket on; tearDown resets the sensor screens and powers it off.
 */
package com.solnonia.usense.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.velbetia.android.app.JGBaseActivity;
import cn.velbetia.android.ble.code.SensorFactory;

import com.solnonia.usense.LocalServerHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.sensor.SimulatedSensor;

@RunWith(RobolectricTestRunner.class)
public class AutoConnectSensorTest {
	private final SimulatedSensor racket = SimulatedSensor.tennis("C8:FD:19:00:04:01", "USENSE T1");

	@Before
	public void setUp() {
		racket.powerOn();
	}

	@After
	public void tearDown() {
		SensorScreens.reset();
		racket.powerOff();
	}

	@Test
	public void reconnectsTheLastSensorWithoutTheList() throws Exception {
		SensorScreens.connect(racket, SimulatedSensor.TENNIS);
		SensorSeterActivity settings = Robolectric.buildActivity(SensorSeterActivity.class, new Intent()).setup().get();
		// The toggle is switched on while the racket is linked, which is the state the later
		// reconnect depends on.
		settings.findViewById(R.id.tb_auto_connect_sensor).performClick();

		// the sensor is switched off and on again: the link is gone
		racket.powerOff();
		// Waits until the sensor factory sees the link drop, so the request below starts with no
		// linked sensor.
		LocalServerHelper.idleUntil(() -> SensorFactory.getConnectCount() == 0);
		racket.powerOn();

		// the practice screen asks for a sensor as it does when none is linked
		JGBaseActivity practice = Robolectric.buildActivity(JGBaseActivity.class).setup().get();
		SensorUtils.getInitialization().startActivityForResult(practice, 1);
		// Both conditions are needed, because the count can reach 1 before the link is actually
		// up.
		LocalServerHelper.idleUntil(() -> SensorFactory.getConnectCount() == 1 && SensorFactory.getFirstSensor().isConnect());
		assertEquals(racket.getAddress(), SensorFactory.getFirstSensor().getAddress());
		// Null means no screen, such as the sensor list, was started: the reconnect happened
		// without the user choosing.
		assertNull(shadowOf(practice).getNextStartedActivity());

		// switched off for good: the attempt fails, says so and forgets the sensor
		racket.powerOff();
		LocalServerHelper.idleUntil(() -> SensorFactory.getConnectCount() == 0);
		SensorUtils.getInitialization().startActivityForResult(practice, 1);
		// The toast reads "sensor connection failed".
		LocalServerHelper.idleUntil(() -> "传感器连接失败".equals(ShadowToast.getTextOfLatestToast()));
		// An empty address means no sensor is remembered for auto-connect any more.
		assertEquals("", AutoConnectSensorParams.getAutoConnectSensorAddress());
	}
}
