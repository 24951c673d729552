/*
 * Follows swings cached on a tennis sensor into the app. Seven swings are put into the simulated
 * racket before it is powered on and linked. The practice screen's cache dialog is then accepted,
 * and LoadTennisSensorCacheActivity runs until it finishes. Afterwards the server holds all seven
 * as tennis swings for the user and the sensor's cache is empty. The local table holds seven rows,
 * none of them left unuploaded. tearDown unlinks, powers off and stops the server, in that order.
 */
package com.solnonia.usense.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.velbetia.android.app.JGBaseActivity;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.data.bean.dao.TennisBallBeanHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.sensor.SimulatedSensor;
import stubs.sensor.Swing;
import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LoadTennisSensorCacheActivityTest {
	private final SimulatedSensor racket = SimulatedSensor.tennis("C8:FD:19:00:06:01", "USENSE T1");
	private LocalServer server;
	private int userId;

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		// addUser returns the id that the cache request uses and that the uploaded swings are
		// checked against.
		userId = server.store.addUser("player@mail.example", "0123456789abcdef0123456789abcdef");
		// seven swings played while the phone was away
		for (int i = 1; i <= 7; i++) {
			// Each swing has shot type 6 and speeds from 81 to 87. They are made before power-on
			// and linking, so they wait in the racket's cache.
			racket.swing(new Swing(100000 + 1000 + i, 6, 80 + i));
		}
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
	public void importsTheCachedSwingsStoresAndUploadsThem() throws Exception {
		// after a connect the practice screen asks the sensor for its cache
		JGBaseActivity practice = Robolectric.buildActivity(JGBaseActivity.class).setup().get();
		// Asks the practice screen to offer the cache import for this user; the dialog appears
		// asynchronously.
		SensorUtils.getInitialization().showCacheDialog(practice, 2, userId);
		LocalServerHelper.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// tv_yes comes from the library's own R class, not the app's.
		ShadowDialog.getLatestDialog().findViewById(cn.velbetia.android.base.R.id.tv_yes).performClick();

		Intent intent = shadowOf(practice).getNextStartedActivity();
		assertEquals(LoadTennisSensorCacheActivity.class.getName(), intent.getComponent().getClassName());
		LoadTennisSensorCacheActivity screen = Robolectric.buildActivity(LoadTennisSensorCacheActivity.class, intent).setup().get();
		// The import runs in the background, and the screen finishes once it is done.
		LocalServerHelper.idleUntil(screen::isFinishing);

		assertEquals(7, server.store.sport.swings.size());
		assertTrue(server.store.sport.swings.stream().allMatch(s -> s.userId == userId && s.sport.equals("tennis")));
		// An empty cache afterwards shows the swings were taken off the sensor, not just copied.
		assertEquals(0, racket.getCacheSize());
		TennisBallBeanHelper local = new TennisBallBeanHelper(screen);
		assertEquals(7, local.getBallBeanDao().count());
		// No rows are waiting for upload, so every one of the seven stored rows is marked as sent.
		assertTrue(local.getNoUpdateData().isEmpty());
	}
}
