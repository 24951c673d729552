/*
 * Checks that badminton swings kept locally are uploaded when a connectivity broadcast reports a
 * network. Two rows are stored through BallBeanHelper, and the second is altered after its safety
 * value was set. A connected Wi-Fi state is then faked and CONNECTIVITY_ACTION is sent. The
 * receiver should upload the intact row, delete the altered one, and leave nothing unuploaded. A
 * third row stored later goes up on the next broadcast. swing builds each row and seals it with
 * encrypt.
 */
package com.solnonia.usense.sensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.data.bean.BadmintonBallBean;
import com.solnonia.usense.data.bean.dao.BallBeanHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.LocalServer;
import stubs.server.SportData.Swing;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {
	private LocalServer server;
	/**
	 * Nothing here needs MyApplication, so the plain Application is enough.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		server = LocalServerHelper.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void unsentSwingsGoUpWhenTheNetworkComesBackAndATamperedRowIsDeleted() throws Exception {
		int user = server.store.addUser("player@example.com", "0");
		BallBeanHelper db = new BallBeanHelper(app);
		// Two swings kept while offline, as the practice screen stores a failed upload; then the second one's speed is altered.
		db.insert(swing(user, 1, 210));
		BadmintonBallBean tampered = swing(user, 2, 150);
		db.insert(tampered);
		tampered.setSpeed(390L);
		// The speed is changed and saved without recomputing safety, so the stored safety value no
		// longer matches the row.
		db.update(tampered);

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Set before the broadcast, so any check of the active network made on receipt sees a
		// connected Wi-Fi network.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

		// The count falls to 1 when the altered row is deleted. The empty unuploaded list shows
		// the intact row was marked as sent.
		LocalServerHelper.idleUntil(() -> db.getBallBeanDao().count() == 1 && db.getNoUpdateData().isEmpty());
		assertEquals(1, server.store.sport.swings.size());
		Swing sent = server.store.sport.swings.get(0);
		assertEquals("badminton", sent.sport);
		assertEquals(user, sent.userId);
		// 210 is the intact row's speed. Neither the altered row's 150 nor its 390 reaches the
		// server.
		assertEquals(210, sent.speed);

		// A swing kept offline later goes up when the network comes back again.
		db.insert(swing(user, 3, 180));
		// The faked network is still connected, so a second broadcast alone starts the next
		// upload.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		LocalServerHelper.idleUntil(() -> server.store.sport.swings.size() == 2 && db.getNoUpdateData().isEmpty());
		// The later row is second on the server, after the one uploaded by the first broadcast.
		assertEquals(180, server.store.sport.swings.get(1).speed);
	}

	private static BadmintonBallBean swing(int user, long swingNo, long speed) {
		BadmintonBallBean b = new BadmintonBallBean();
		b.setUserId((long) user);
		b.setMatchNo(1L);
		b.setSwingNo(swingNo);
		b.setShotType(2L);
		b.setShotCategory(1L);
		b.setForehand(1L);
		b.setSpeed(speed);
		b.setPower(50L);
		b.setMoveFigure(3L);
		// Appending swingNo keeps shot times distinct for single-digit swingNo, which is all this
		// test uses (1 to 3).
		b.setShotTime("2024-05-03 10:00:0" + swingNo);
		b.setShotInterval(2L);
		b.setDuration(1L);
		b.setPlayInterval(swingNo);
		b.setJump(0L);
		b.setSensorVersion(1L);
		b.setIsUpdate(0L);
		// Safety is computed last, from the fields set above. A row changed afterwards keeps a
		// stale value, and the test expects the receiver to delete such a row.
		b.setSafety(b.encrypt());
		return b;
	}
}
