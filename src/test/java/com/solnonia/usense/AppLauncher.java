package com.solnonia.usense;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.solnonia.usense.start.activity.splashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.LocalServer;

/**
 * The start: runs the app in its host, Robolectric, inside MyApplication. It does the host's part only: starts the
 * local server and points the app at it, gives the location device a fix, launches the splash screen, runs the main
 * looper, starts each activity the app asks for and prints each screen reached with its visible texts.
 * Run it with `mvn -B -ntp test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		LocalServer server = LocalServerHelper.start();
		LocationClient.giveLocation(22.53, 113.94, "中国", "广东省", "深圳市", "南山区", "深圳湾");
		Application app = RuntimeEnvironment.getApplication();
		Intent next = new Intent(app, splashScreenActivity.class);
		while (next != null) {
			Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, next).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			System.out.println("== " + screen.getSimpleName());
			print(activity.getWindow().getDecorView());
			next = shadowOf(app).getNextStartedActivity();
		}
		server.stop();
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
