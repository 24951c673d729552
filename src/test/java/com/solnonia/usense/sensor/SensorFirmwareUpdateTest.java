/*
 * Tests the firmware update flow end to end against a local server and a simulated tennis sensor.
 * setUp publishes a 4000-byte firmware file and a version entry on the server, sets the sensor to
 * version 105, then powers and connects it. The test walks the settings screen and the three
 * update screens. It builds each screen from the intent the previous screen started, and finally
 * checks that the sensor holds exactly the published bytes. tearDown first resets shared sensor
 * state, then powers the sensor off and stops the server.
 */
package com.solnonia.usense.sensor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.ble.bean.CmdInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.sensor.SimulatedSensor;
import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class SensorFirmwareUpdateTest {
	private final SimulatedSensor racket = SimulatedSensor.tennis("C8:FD:19:00:05:01", "USENSE T1");
	private final byte[] firmware = new byte[4000];
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		for (int i = 0; i < firmware.length; i++) {
			// Gives a varied byte pattern so that a reordered or truncated transfer fails
			// assertArrayEquals: i=0 gives 7, and i=9 gives 286, which wraps to 30.
			firmware[i] = (byte) (i * 31 + 7);
		}
		server.store.publishFile("tennis-106.bin", firmware);
		// Publishes version 106 ("1.06"), which is above the 105 the sensor is given next, with a
		// download URL that points at the file just published.
		server.store.publishVersion(3, 106, "1.06", 0, server.baseUrl() + "files/tennis-106.bin", "击球识别更准");
		// The version is set before powerOn and connect so the device info read on connecting
		// already reports 105.
		racket.setVersion(105);
		racket.powerOn();
		SensorScreens.connect(racket, SimulatedSensor.TENNIS);
	}

	@After
	public void tearDown() {
		SensorScreens.reset();
		racket.powerOff();
		server.stop();
	}

	@Test
	public void updatesTheFirmwareFromTheServerThroughItsThreeSteps() throws Exception {
		SensorSeterActivity settings = Robolectric.buildActivity(SensorSeterActivity.class, new Intent()).setup().get();
		// Waits until the reported 105 has reached the shared CmdInfo state before the update is
		// asked for.
		LocalServerHelper.idleUntil(() -> CmdInfo.version == 105);
		settings.findViewById(R.id.rl_update_sensor).performClick();
		LocalServerHelper.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);

		// Robolectric only records started intents, so each following screen is built by hand from
		// the intent that getNextStartedActivity takes off the queue.
		UpdateSensorFirstActivity first = Robolectric.buildActivity(UpdateSensorFirstActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		// The button is awaited rather than clicked at once; the new version text asserted next is
		// read only after it enables.
		LocalServerHelper.idleUntil(() -> first.findViewById(R.id.btn_next).isEnabled());
		assertEquals("新固件版本：1.06", ((TextView) first.findViewById(R.id.tv_new_version)).getText().toString());
		first.findViewById(R.id.btn_next).performClick();

		Intent secondIntent = shadowOf(first).getNextStartedActivity();
		Activity second = Robolectric.buildActivity(UpdateSensorSecondActivity.class, secondIntent).setup().get();
		// The transfer screen finishes itself at the end, so the bytes are compared only once it
		// is finishing.
		LocalServerHelper.idleUntil(second::isFinishing);
		assertArrayEquals(firmware, racket.getFirmware());

		Intent thirdIntent = shadowOf(second).getNextStartedActivity();
		assertEquals(UpdateSensorThirdActivity.class.getName(), thirdIntent.getComponent().getClassName());
		Activity third = Robolectric.buildActivity(UpdateSensorThirdActivity.class, thirdIntent).setup().get();
		// Only the prefix is checked because the elapsed time differs from run to run.
		assertTrue(((TextView) third.findViewById(R.id.tv_elapsed_end)).getText().toString().startsWith("升级用时："));
	}
}
