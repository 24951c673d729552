/*
 * Opens the About screen with an empty user and a preset version name, then checks the version
 * label and where its three rows lead. Two of them start view intents for a rating page and the
 * website, and the third opens the feedback screen. A click here only records a started intent,
 * which the test reads back with getNextStartedActivity.
 */
package com.solnonia.usense.mine.activity.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.Http;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AboutMeActivityTest {
	private LocalServer server;
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		app.user = new User();
		app.AppVersionName = "1.1"; // the settings screen reads it before it opens this one
		// the screen finds its rows in an AsyncTask; run it in step with the screen's start
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void linksOpenTheirTargets() {
		AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class, new Intent(app, AboutMeActivity.class)).setup().get();
		// Runs the pending main-looper work, so the rows are set up before they are clicked.
		shadowOf(Looper.getMainLooper()).idle();
		// The label is "USense " followed by AppVersionName.
		assertEquals("USense 1.1", ((TextView) about.findViewById(R.id.about_name_vision)).getText().toString());

		about.findViewById(R.id.item_about_score_me).performClick();
		// getNextStartedActivity removes and returns the oldest recorded intent, so each read
		// matches the click just before it.
		Intent rate = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("http://android.myapp.com/myapp/detail.htm?apkName=com.solnonia.usense", rate.getDataString());

		about.findViewById(R.id.item_about_to_website).performClick();
		Intent website = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals(Http.URL_WEBSITE, website.getDataString());

		about.findViewById(R.id.item_about_problem_back).performClick();
		assertEquals(ProblemBackActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}
}
