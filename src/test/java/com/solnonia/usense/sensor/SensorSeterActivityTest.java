/*
 * Drives the sensor settings screen against a connected simulated tennis sensor. It reads the
 * version, renames the sensor through the rename screen, powers it off, and then switches
 * auto-connect on. setUp powers and connects the sensor through SensorScreens; tearDown resets the
 * shared static state and then powers the sensor off.
 */
package com.solnonia.usense.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.velbetia.android.ble.code.SensorFactory;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.ble.bean.POWERINFO;
import com.solnonia.usense.ble.data.listening.DataParserMultiListening;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.sensor.SimulatedSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorSeterActivityTest {
	private final SimulatedSensor racket = SimulatedSensor.tennis("C8:FD:19:00:03:01", "USENSE T1");

	@Before
	public void setUp() throws Exception {
		racket.powerOn();
		SensorScreens.connect(racket, SimulatedSensor.TENNIS);
	}

	@After
	public void tearDown() {
		SensorScreens.reset();
		racket.powerOff();
	}

	@Test
	public void renamesTheSensorAndPowersItOff() throws Exception {
		// a listener that leaves as the device info comes, as SensorUtils' cache query does, is ahead of the screen
		DataParserMultiListening.setOnCmdInfoListening(new DataParserMultiListening.OnCmdInfoListening() {
			public void getCmdInfo(String address, Integer version, Integer cacheLength, POWERINFO power) {
				DataParserMultiListening.removeOnCmdInfoListening(this);
			}
		});
		ActivityController<SensorSeterActivity> settings = Robolectric.buildActivity(SensorSeterActivity.class, new Intent()).setup();
		SensorSeterActivity screen = settings.get();
		// The version text appearing shows the device info reached the screen despite the earlier
		// listener leaving mid-dispatch.
		LocalServerHelper.idleUntil(() -> ((TextView) screen.findViewById(R.id.tv_sensor_now_version_value)).getText().toString().equals("1.0"));
		TextView name = screen.findViewById(R.id.tv_sensor_name);
		assertEquals("USENSE T1", name.getText().toString());

		screen.findViewById(R.id.rl_rechristen_sensor_name).performClick();
		Intent rename = shadowOf(screen).getNextStartedActivity();
		// Pauses the settings screen while the rename screen is in front, as Android would; the
		// resume at 252 must refresh the name.
		settings.pause();
		ModifySensorNameActivity renameScreen = Robolectric.buildActivity(ModifySensorNameActivity.class, rename).setup().get();
		((EditText) renameScreen.findViewById(R.id.et_sensor_name)).setText("Court 7");
		renameScreen.findViewById(R.id.tv_right).performClick();
		// Waits on the simulated sensor itself, so the new name must actually be sent to the
		// device, not only saved by the app.
		LocalServerHelper.idleUntil(() -> racket.getName().equals("Court 7"));

		settings.resume();
		// The same TextView object is read again, so the screen updates its existing view on
		// resume.
		assertEquals("Court 7", name.getText().toString());

		screen.findViewById(R.id.rl_close_sensor).performClick();
		// Both the device side and the app's link count must settle before the disconnect is
		// asserted.
		LocalServerHelper.idleUntil(() -> !racket.isOn() && SensorFactory.getConnectCount() == 0);
		assertFalse(racket.isConnected());

		// with no sensor left, auto-connect can still be switched on
		screen.findViewById(R.id.tb_auto_connect_sensor).performClick();
		assertTrue(AutoConnectSensorParams.isAutoConnectSensor());
	}
}
