/*
 * Checks that the video tab loads its page in a WebView with the logged-in user's id as a header,
 * and that the stub server answers that request with that user's page. setUp gives the server user
 * a nickname and puts only the id in app.user. The test hosts the fragment in a bare activity,
 * then replays the web view's request itself.
 */
package com.solnonia.usense.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.Http;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PraVidioFragmentTest {
	/** Hosts the tab as the main screen does (a SimpleTitleActivity with the logged-in user). */
	public static class Host extends SimpleTitleActivity {
		@Override
		public int setContentView() {
			return R.layout.include_title;
		}
	}

	private LocalServer server;
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		int id = server.store.addUser("13800000002", "x");
		server.store.user(id).nickName = "Rafa";
		User user = new User();
		user.setId(id);
		app.user = user;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void videoPageLoadsWithTheUsersHeaders() throws Exception {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		PraVidioFragment tab = new PraVidioFragment();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		// Runs the pending commit, so the fragment builds its view and starts loading.
		shadowOf(Looper.getMainLooper()).idle();

		ShadowWebView web = shadowOf((WebView) tab.getView().findViewById(R.id.webView));
		assertEquals(Http.URL_VIDEO, web.getLastLoadedUrl());
		Map<String, String> headers = web.getLastAdditionalHttpHeaders();
		// The header carries the user's id as text.
		assertEquals(String.valueOf(app.user.getId()), headers.get("clientId"));

		// what the web view fetches with those headers: the video page for this user
		HttpURLConnection page = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
		// The nickname exists only on the server, so "Rafa" in the reply shows that the server
		// found the user from these headers.
		headers.forEach(page::setRequestProperty);
		try (InputStream in = page.getInputStream()) {
			assertEquals(200, page.getResponseCode());
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Rafa"));
		}
	}
}
