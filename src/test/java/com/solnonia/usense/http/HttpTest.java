/*
 * Calls Http.login against the local stub server through a listener that records every callback in
 * order. setUp stores one account with an MD5-hashed password, and login sends that hash. One test
 * checks the right and the wrong password. The other checks that after the device loses its
 * network, a reply cached while online still comes, ahead of noNetwork.
 */
package com.solnonia.usense.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.utils.MD5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
	private LocalServer server;
	private final Context context = RuntimeEnvironment.getApplication();

	/** Records what the app's listener is told, in order. */
	static class Recorder implements HttpCallbackListener<Object> {
		/**
		 * Callbacks may come from another thread, hence a thread-safe list.
		 */
		final List<Object> calls = new CopyOnWriteArrayList<>();
		/**
		 * Opens on the first callback of any kind; later callbacks are still recorded but nothing
		 * waits for them.
		 */
		final CountDownLatch done = new CountDownLatch(1);

		public void success(int id, Object obj) {
			calls.add(obj);
			done.countDown();
		}

		public void failure(int code, String error) {
			calls.add("failure " + code + ": " + error);
			done.countDown();
		}

		public void unknownError(String error) {
			calls.add("unknownError");
			done.countDown();
		}

		public void noNetwork() {
			calls.add("noNetwork");
			done.countDown();
		}

		Recorder await() throws InterruptedException {
			// Fails the test if no callback arrives within 10 s.
			assertTrue(done.await(10, TimeUnit.SECONDS));
			return this;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		server.store.addUser("player@mail.example", MD5Utils.md5("secret"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loginReachesTheServerAndComesBackAsUser() throws Exception {
		Recorder ok = new Recorder();
		new Http().login(context, "player@mail.example", MD5Utils.md5("secret"), ok);
		User user = (User) ok.await().calls.get(0);
		assertEquals(server.store.userByAccount("player@mail.example").id, user.getId());

		Recorder refused = new Recorder();
		new Http().login(context, "player@mail.example", MD5Utils.md5("wrong"), refused);
		// A refusal comes as failure with code 0 and the server's message.
		assertEquals("failure 0: wrong password", refused.await().calls.get(0));
	}

	@Test
	public void offlineTheCachedReplyComesBeforeNoNetwork() throws Exception {
		Recorder online = new Recorder();
		new Http().login(context, "player@mail.example", MD5Utils.md5("secret"), online);
		online.await();
		// From here on the connectivity manager reports no active network.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		Recorder offline = new Recorder();
		new Http().login(context, "player@mail.example", MD5Utils.md5("secret"), offline);
		// No await here: both callbacks must already be recorded when login returns, the cached
		// User first.
		assertEquals(2, offline.calls.size());
		assertTrue(offline.calls.get(0) instanceof User);
		assertEquals("noNetwork", offline.calls.get(1));
	}
}
