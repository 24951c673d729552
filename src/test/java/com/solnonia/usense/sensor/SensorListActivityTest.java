/*
 * Checks the sensor list screen with two simulated sensors advertising: only the one of a listed
 * brand appears, and picking it connects that sensor and closes the screen. setUp grants coarse
 * location and powers both sensors; tearDown resets shared sensor state before powering them off.
 */
package com.solnonia.usense.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.ble.code.SensorFactory;

import com.solnonia.usense.LocalServerHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.sensor.SimulatedSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorListActivityTest {
	private final SimulatedSensor racket = SimulatedSensor.tennis("C8:FD:19:00:01:01", "USENSE T1");
	// a brand the app doesn't list
	private final SimulatedSensor stranger = new SimulatedSensor("C8:FD:19:00:01:02", "OTHER X", 0x10, SimulatedSensor.TENNIS);

	@Before
	public void setUp() {
		// Granted before the screen is built, so the screen finds the permission already held when
		// it starts.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		racket.powerOn();
		stranger.powerOn();
	}

	@After
	public void tearDown() {
		SensorScreens.reset();
		racket.powerOff();
		stranger.powerOff();
	}

	@Test
	public void listsTheSensorsOfTheAppsBrandsAndConnectsTheOnePicked() throws Exception {
		SensorListActivity activity = Robolectric.buildActivity(SensorListActivity.class, new Intent()).setup().get();
		// 1200 ms spans more than two of the sensors' 500 ms advertising periods, so each sensor
		// is heard more than once.
		SensorScreens.scanFor(1200);

		ListView list = activity.findViewById(R.id.lv_sensor);
		// A count of one means the stranger was filtered out and the racket's repeated adverts
		// were not listed twice.
		assertEquals(1, list.getAdapter().getCount());
		// Without populating, the ListView has no child views and getChildAt(0) would be null.
		shadowOf(list).populateItems();
		assertEquals("USENSE T1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bluetooth_name)).getText().toString());

		list.performItemClick(list.getChildAt(0), 0, 0);
		LocalServerHelper.idleUntil(activity::isFinishing);
		assertTrue(racket.isConnected());
		// Checks that exactly one link exists and that it belongs to the racket, not to the
		// stranger.
		assertEquals(1, SensorFactory.getConnectCount());
		assertEquals("C8:FD:19:00:01:01", SensorFactory.getFirstSensor().getAddress());
	}
}
