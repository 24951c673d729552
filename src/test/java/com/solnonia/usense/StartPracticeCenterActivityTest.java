/*
 * Robolectric checks of the main practice screen, each run against a local stub server that starts
 * before the test and stops after it, with a stored user signed in on the application. The shown
 * helper finds the fragment currently visible in the main container, and the tests wait for it
 * before acting. The tests cover switching between the four tabs, the update dialog together with
 * a pop-up screen that opens once only, and the double back press that exits through System.exit.
 */
package com.solnonia.usense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.fragment.PraDynamicFragment;
import com.solnonia.usense.fragment.PraFoundNewFragment;
import com.solnonia.usense.fragment.PraStatisticsFragment;
import com.solnonia.usense.fragment.PraUserFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.main.activity.ActiveToUrlDialogActivity;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class StartPracticeCenterActivityTest {
	private LocalServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		// The server's store returns the new user's id, and that id goes into the JSON that
		// becomes the signed-in User.
		int id = server.store.addUser("player@mail.example", "0cc175b9c0f1b6a831c399e269772661");
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.RECORD_AUDIO);
		((MyApplication) app).user = new Gson().fromJson("{\"id\":" + id + ",\"nickName\":\"Ace\"}", User.class);
	}

	@After
	public void tearDown() {
		server.stop();
		// available is a static field that the update test sets, so it is cleared here to keep the
		// next test from seeing a pending update.
		UmengUpdateAgent.available = null;
	}

	/**
	 * Returns the first fragment placed in R.id.main_layout that is not hidden, or null before any
	 * has been added, which is what the tests poll on while the screen loads.
	 */
	private static Fragment shown(StartPracticeCenterActivity activity) {
		for (Fragment fragment : activity.getFragmentManager().getFragments()) {
			if (fragment.getId() == R.id.main_layout && !fragment.isHidden()) {
				return fragment;
			}
		}
		return null;
	}

	@Test
	public void showsItsFourTabsAndSwitchesBetweenThem() throws Exception {
		StartPracticeCenterActivity activity = Robolectric.buildActivity(StartPracticeCenterActivity.class).setup().get();
		LocalServerHelper.idleUntil(() -> shown(activity) != null);
		ViewGroup bar = (ViewGroup) activity.findViewById(R.id.ll_practice);
		StringBuilder tabs = new StringBuilder();
		for (int i = 0; i < bar.getChildCount(); i++) {
			tabs.append(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText()).append(' ');
		}
		assertEquals("运动 发现 动态 我的 ", tabs.toString());
		assertTrue(shown(activity) instanceof PraStatisticsFragment);
		Class<?>[] expected = {PraStatisticsFragment.class, PraFoundNewFragment.class, PraDynamicFragment.class, PraUserFragment.class};
		// The loop runs from the last tab back to the first, so every click changes the visible
		// fragment, and the final click proves the screen can return to the statistics tab it
		// opened on.
		for (int i = 3; i >= 0; i--) {
			bar.getChildAt(i).performClick();
			// Fragment transactions are posted to the main looper, so it must run before the
			// visible fragment is checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(expected[i], shown(activity).getClass());
		}
	}

	@Test
	public void checksForAnUpdateAndShowsTheDailyPopUpOnce() throws Exception {
		server.store.publishVersion(0, 48, "1.2", 1, server.baseUrl() + "files/usense.apk", "新版本");
		UmengUpdateAgent.available = new UpdateResponse();
		UmengUpdateAgent.available.version = "1.2";
		UmengUpdateAgent.available.path = server.baseUrl() + "files/usense.apk";
		UmengUpdateAgent.available.target_size = "2048";
		server.store.mine.publishPopUp("球拍节", "banner.png", "pop.png", "h5/promotion", "2026-01-01", "2099-12-31");

		ActivityController<StartPracticeCenterActivity> controller = Robolectric.buildActivity(StartPracticeCenterActivity.class).setup();
		// Waits for a showing dialog that holds the update content view, so the check passes only
		// once the published version has been offered.
		LocalServerHelper.idleUntil(() -> ShadowDialog.getShownDialogs().stream()
				.anyMatch(dialog -> dialog.isShowing() && dialog.findViewById(cn.velbetia.android.update.umeng.R.id.umeng_update_content) != null));
		LocalServerHelper.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent popUp = shadowOf(app).getNextStartedActivity();
		assertEquals(ActiveToUrlDialogActivity.class.getName(), popUp.getComponent().getClassName());
		// The pop-up's url extra is the server domain followed by the path published for it.
		assertEquals(Http.URL_DOMAIN + "h5/promotion", popUp.getStringExtra("url"));

		// A pause and resume runs the screen's resume path again, and no second pop-up may be
		// started by it.
		controller.pause().resume();
		// Gives background work time to finish before the looper runs, so a late second start
		// would still be seen.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	@SuppressWarnings("removal")
	public void twoBackPressesExit() throws Exception {
		StartPracticeCenterActivity activity = Robolectric.buildActivity(StartPracticeCenterActivity.class).setup().get();
		LocalServerHelper.idleUntil(() -> shown(activity) != null);
		// The first back press only warns with a toast and leaves the screen open.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// the app ends its process with System.exit: stop that exit here, after the screen has finished
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			// Every permission check other than exit is allowed, so restoring the previous manager
			// and the rest of the test can go on.
			public void checkPermission(java.security.Permission permission) {
			}
		});
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} catch (SecurityException exited) {
			// The exit is caught as the exception thrown by checkExit, and it must carry status 0.
			assertEquals("exit 0", exited.getMessage());
		} finally {
			// The earlier manager is put back even when the assertion fails, so later tests can
			// exit normally.
			System.setSecurityManager(before);
		}
		// The screen was finished before exit was called.
		assertTrue(activity.isFinishing());
	}
}
