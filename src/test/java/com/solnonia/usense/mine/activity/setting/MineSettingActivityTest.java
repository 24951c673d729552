/*
 * Drives logging out end to end against a local stub server. The test first seeds the saved user
 * and preferences as a remembered auto-login would leave them. It then opens the main screen,
 * reaches the settings screen from it, taps log out, and starts the app again from the splash
 * screen. The checks follow that path: the settings intent from the main screen; LoginActivity
 * started, with both screens finishing and isAutoLogin cleared; then the splash screen routing to
 * the login screen with the remembered account filled in. The server is started inside the test
 * and stopped in tearDown.
 */
package com.solnonia.usense.mine.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.LoginActivity;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.StartPracticeCenterActivity;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.start.activity.splashScreenActivity;
import com.solnonia.usense.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MineSettingActivityTest {
	private LocalServer server;
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loggingOutLeadsToTheLoginScreenAndTheNextStartStaysThere() throws Exception {
		server = LocalServerHelper.start();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.RECORD_AUDIO);
		// addUser returns the new account's id. The JSON user, the userStateId preference and the
		// wait below all use that id.
		int id = server.store.addUser("player@mail.example", "5ebe2294ecd0e0f08eab7690d2a6ee69");
		server.store.user(id).nickName = "Ace";
		// what a login with "remember" leaves behind
		app.user = new Gson().fromJson("{\"id\":" + id + ",\"account\":\"player@mail.example\",\"nickName\":\"Ace\"}", User.class);
		app.user.save(app);
		SPUtils.putBoolean(app, "usense", "isfirst", false);
		SPUtils.putBoolean(app, "usense", "isAutoLogin", true);
		app.getSharedPreferences("mSaveNameAndPass", 0).edit().putString("Name", "player@mail.example").putString("Pass", "secret").commit();
		// These preference writes are the state the splash and login screens read on the next
		// start. The final check expects the login field to show this same account.
		app.getSharedPreferences("userStateLogin", 0).edit().putString("userStateId", String.valueOf(id)).commit();

		// 我的 ▸ settings
		StartPracticeCenterActivity main = Robolectric.buildActivity(StartPracticeCenterActivity.class).setup().get();
		// The main screen stores the user's id under userID asynchronously. Waiting for it keeps
		// the clicks below from running before that.
		LocalServerHelper.idleUntil(() -> SPUtils.getInt(app, "usense", "userID") == id);
		((ViewGroup) main.findViewById(R.id.ll_practice)).getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Drops activities started so far, such as by the tab click, so that the next
		// getNextStartedActivity returns the one the settings icon starts.
		shadowOf(app).clearNextStartedActivities();
		main.findViewById(R.id.image_settings).performClick();
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals(MineSettingActivity.class.getName(), settings.getComponent().getClassName());

		// Robolectric records started intents but does not launch them, so the settings screen is
		// built from the captured intent.
		MineSettingActivity screen = Robolectric.buildActivity(MineSettingActivity.class, settings).setup().get();
		screen.findViewById(R.id.setting_tv_exit_login).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		// Logging out also finishes the main screen, not only the settings screen.
		assertTrue(main.isFinishing());
		// The default passed is true, so this passes only if false was actually written.
		assertFalse(SPUtils.getBoolean(app, "usense", "isAutoLogin", true));

		// the next start: no auto-login, the login screen with the remembered account
		Robolectric.buildActivity(splashScreenActivity.class).setup();
		// Advances the main looper clock by three seconds, so anything the splash screen posted
		// with a delay up to that time runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent login = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		// The remembered account survives logging out even though auto-login does not.
		assertEquals("player@mail.example", ((EditText) loginScreen.findViewById(R.id.et_user)).getText().toString());
	}
}
