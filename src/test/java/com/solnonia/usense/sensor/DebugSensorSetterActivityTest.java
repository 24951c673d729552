/*
 * Checks that the debug product-type settings filter what the sensor list's scan shows. With debug
 * mode on and a tennis sensor and a badminton sensor powered, the list finds two. The title bar's
 * debug icon opens DebugSensorSetterActivity, where badminton is unchecked before the screen is
 * closed. Resuming the list and scanning again leaves only the tennis sensor. setUp and tearDown
 * switch JGApplicationContext.isDebug on and off because it is a static flag that outlives a
 * single test.
 */
package com.solnonia.usense.sensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.base.JGApplicationContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.sensor.SimulatedSensor;

@RunWith(RobolectricTestRunner.class)
public class DebugSensorSetterActivityTest {
	private final SimulatedSensor tennis = SimulatedSensor.tennis("C8:FD:19:00:02:01", "USENSE T1");
	private final SimulatedSensor badminton = new SimulatedSensor("C8:FD:19:00:02:02", "UBCC B1", SimulatedSensor.UBCC, SimulatedSensor.BADMINTON);

	@Before
	public void setUp() {
		JGApplicationContext.isDebug = true;
		// The list scans for Bluetooth LE devices, which Android gates on location permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		tennis.powerOn();
		badminton.powerOn();
	}

	@After
	public void tearDown() {
		JGApplicationContext.isDebug = false;
		SensorScreens.reset();
		tennis.powerOff();
		badminton.powerOff();
	}

	@Test
	public void uncheckingBadmintonTakesBadmintonSensorsOffTheScanList() {
		ActivityController<SensorListActivity> listScreen = Robolectric.buildActivity(SensorListActivity.class, new Intent()).setup();
		SensorListActivity list = listScreen.get();
		SensorScreens.scanFor(1200);
		ListView found = list.findViewById(R.id.lv_sensor);
		// Both powered sensors are found, one list row each.
		assertEquals(2, found.getAdapter().getCount());

		// the debug icon on the list's title bar
		list.findViewById(R.id.iv_right).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(DebugSensorSetterActivity.class.getName(), intent.getComponent().getClassName());
		// The list is paused while the setter screen is in front, as on a device, so that resuming
		// it later runs its resume path.
		listScreen.pause();
		ActivityController<DebugSensorSetterActivity> setterScreen = Robolectric.buildActivity(DebugSensorSetterActivity.class, intent).setup();
		setterScreen.get().findViewById(R.id.cb_product_type_badminton).performClick();
		// The setter screen is fully closed before the list resumes, so whatever it keeps on
		// leaving is in place for the next scan.
		setterScreen.pause().stop().destroy();

		listScreen.resume();
		SensorScreens.scanFor(1200);
		assertEquals(1, found.getAdapter().getCount());
		// Makes the ListView create its row views; without this, getChildAt(0) would return null.
		shadowOf(found).populateItems();
		assertEquals("USENSE T1", ((TextView) found.getChildAt(0).findViewById(R.id.tv_bluetooth_name)).getText().toString());
	}
}
