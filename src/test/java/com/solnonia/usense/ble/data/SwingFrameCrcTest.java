/*
 * Feeds a tennis swing frame with a wrong checksum into the parser, followed by a valid swing from
 * a simulated sensor, and expects only the valid one to reach the ball listener. The setup
 * connects a SensorManager to the simulated sensor and routes its notifications into Data.parse,
 * the same path the comment in the setup describes. Parsed swings are collected into a list that
 * waitFor polls while it runs the main looper.
 */
package com.solnonia.usense.ble.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.velbetia.android.ble.code.Sensor;
import cn.velbetia.android.ble.code.SensorFactory;
import cn.velbetia.android.ble.code.SensorManager;
import cn.velbetia.android.ble.listener.BluetoothLeCallbackListener;

import com.solnonia.usense.ble.bean.CommandParams;
import com.solnonia.usense.ble.bean.TennisBallBean;
import com.solnonia.usense.ble.data.listening.DataParserMultiListening;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.sensor.SimulatedSensor;
import stubs.sensor.Swing;

@RunWith(RobolectricTestRunner.class)
public class SwingFrameCrcTest {
	private static final String ADDRESS = "C8:FD:19:00:00:01";
	private final SimulatedSensor sensor = SimulatedSensor.tennis(ADDRESS, "USENSE T1");
	/**
	 * The listener adds to this list while the test reads it, and a copy-on-write list lets those
	 * reads and adds interleave.
	 */
	private final List<TennisBallBean> swings = new CopyOnWriteArrayList<>();

	@Before
	public void connect() {
		sensor.powerOn();
		// what SensorUtils does with the sensor's notifications
		SensorManager.setStatusCallback(new BluetoothLeCallbackListener.StatusCallback() {
			public void data(Sensor s, byte[] data) {
				Data.parse(s.getAddress(), data);
			}

			public void disconnect(int status, Sensor s) {
			}
		});
		DataParserMultiListening.setOnBallDataListening(new DataParserMultiListening.OnBallDataListening<TennisBallBean>() {
			public void getBallData(String mac, TennisBallBean ball, byte[] id) {
				swings.add(ball);
			}
		});
		SensorManager manager = new SensorManager(ADDRESS, SimulatedSensor.TENNIS << 8 | SimulatedSensor.USENSE);
		manager.connect();
		// Waits for the connection before any test sends data.
		waitFor(manager::isConnect);
	}

	@After
	public void disconnect() {
		// The listener and the connection are static registrations, so they are undone after each
		// test.
		DataParserMultiListening.clear();
		SensorFactory.disconnect();
		sensor.powerOff();
	}

	@Test
	public void swingFrameWithBadCrcIsDropped() throws InterruptedException {
		// a tennis swing frame (speed 77) whose checksum byte is wrong
		byte[] frame = {(byte) 0xAA, 0x20, 15, 0x01, 1, 0, 0, 0, 1, 3, 0, 77, 0, 0, 0, 0, 0, 0, 0, (byte) 0xBB};
		// The byte before the last is set to one more than DataMultiParser.checksum gives for the
		// frame, so the check cannot pass.
		frame[frame.length - 2] = (byte) (DataMultiParser.checksum(frame) + 1);
		Data.parse(ADDRESS, CommandParams.translation(frame));
		sensor.swing(new Swing(1203045, 3, 120));
		// After the first swing arrives, a further 200 ms allows any late parse of the bad frame
		// to show.
		waitFor(() -> !swings.isEmpty());
		Thread.sleep(200);
		assertEquals(1, swings.size());
		// The speed and swing number come from the simulated swing, not from the bad frame's speed
		// of 77.
		assertEquals(120, swings.get(0).getSpeed().intValue());
		assertEquals(45, swings.get(0).getSwingNo().intValue());
	}

	/**
	 * Polls the condition every 10 ms for up to 5 s, running the main looper each time, and fails
	 * with "timed out" once the time is used up.
	 */
	private static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
