/*
 * Tests where the splash screen sends the user after its three-second wait. A fresh install goes
 * through the welcome guide to login and clears the first-run flag, and a stored auto-login goes
 * to the main screen. Pressing back after one second leaves nothing started. Each test runs with a
 * local server started before it and stopped after it.
 */
package com.solnonia.usense.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.LoginActivity;
import com.solnonia.usense.R;
import com.solnonia.usense.StartPracticeCenterActivity;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.mode.adapter.MyFragmentPageAdapter;
import com.solnonia.usense.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
	private LocalServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Starts the splash screen, waits its three seconds and returns the screen it asks for. */
	private Intent splash() {
		// The controller is not kept; the started screen is read from the application's shadow
		// instead.
		Robolectric.buildActivity(splashScreenActivity.class).setup();
		// Idling the main looper for three seconds runs every delayed post due within that time,
		// including the splash's own wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void aFreshInstallGoesThroughTheFiveGuidePagesToLogin() {
		Intent guide = splash();
		assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpage);
		MyFragmentPageAdapter pages = (MyFragmentPageAdapter) pager.getAdapter();
		StringBuilder titles = new StringBuilder();
		// Each page is selected and the looper idled so that the page's fragment has created its
		// view before getView is called.
		for (int page = 0; page < 5; page++) {
			pager.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
			titles.append(((TextView) pages.getItem(page).getView().findViewById(R.id.tv_welcome_title_1)).getText()).append(' ');
		}
		// The expected text ends with a space because each title, including the last, is followed
		// by one.
		assertEquals("运动分析 发现 动态社区 积分好礼 新资讯 ", titles.toString());
		pages.getItem(4).getView().findViewById(R.id.btn_welcome_start).performClick();

		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// The default passed is true, so reading false proves the click stored isfirst as false
		// rather than storing nothing.
		assertFalse(SPUtils.getBoolean(app, "usense", "isfirst", true));
	}

	@Test
	public void aStoredAutoLoginGoesStraightToTheMainScreen() {
		// The id the server returns is reused in every stored value below, so they all point at
		// this one user.
		int id = server.store.addUser("player@mail.example", "0cc175b9c0f1b6a831c399e269772661");
		// what a login with "remember" leaves behind
		new Gson().fromJson("{\"id\":" + id + ",\"account\":\"player@mail.example\",\"nickName\":\"Ace\"}", User.class).save(app);
		// Setting isfirst to false skips the guide taken in the test above.
		SPUtils.putBoolean(app, "usense", "isfirst", false);
		SPUtils.putBoolean(app, "usense", "isAutoLogin", true);
		SPUtils.putString(app, "mSaveNameAndPass", "Name", "player@mail.example");
		// The same id is written twice, as a string in userStateLogin and as an int in usense,
		// each under its own key.
		app.getSharedPreferences("userStateLogin", 0).edit().putString("userStateId", String.valueOf(id)).commit();
		app.getSharedPreferences("usense", 0).edit().putInt("userID", id).commit();

		assertEquals(StartPracticeCenterActivity.class.getName(), splash().getComponent().getClassName());
	}

	@Test
	public void backOneSecondAfterLaunchOpensNoScreenAfterwards() {
		// The controller is kept so the test can drive the lifecycle after the back press.
		ActivityController<splashScreenActivity> splash = Robolectric.buildActivity(splashScreenActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		// The one second before and three seconds after reach past the original three-second mark
		// (1 + 3 = 4), so any navigation still pending would have run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
