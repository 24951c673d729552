/*
 * Checks the daily tennis report screen against sessions uploaded to a local stub server for a
 * user signed in on the application. The upload helper turns arrays of shot types and speeds into
 * one session per day. The screen is opened on a date through its intent, and the tests wait until
 * the server's figures appear before checking speeds, swing count, racket advice, skill scores,
 * the video advice and moving between days by arrow or by swipe. The value and text helpers read
 * the numbers from UnitNumView and TextView widgets.
 */
package com.solnonia.usense;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.solnonia.usense.data.bean.TennisBallBean;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.view.MyImgBtn;
import com.solnonia.usense.view.widget.UnitNumView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class TennisDetailsDaysActivityTest {
	private LocalServer server;
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		server = LocalServerHelper.start();
		User user = new User();
		// The new user's id becomes the id of the signed-in user, so uploads and queries belong to
		// that user.
		user.setId(server.store.addUser("player@example.com", "0"));
		app.user = user;
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void theDayReportShowsTheFiguresOfThatDaysSwings() throws Exception {
		// shot types: 2 serve, 6 flat, 7 topspin
		upload("2024-05-01", new int[] {6}, new int[] {60});
		// Four swings on the reported day give the average (150 + 100 + 80 + 120) / 4 = 112.5,
		// shown as 113, and the fastest, 150, is the serve.
		upload("2024-05-02", new int[] {2, 6, 7, 6}, new int[] {150, 100, 80, 120});
		String link = server.baseUrl() + "files/volley.mp4";
		server.store.sport.publishVideo("截击", "截击入门", link, server.baseUrl() + "img/volley.png");

		// As the statistics tab's "today's report" opens it.
		Intent intent = new Intent(app, TennisDetailsDaysActivity.class);
		intent.putExtra("date", "2024-05-02");
		TennisDetailsDaysActivity activity = Robolectric.buildActivity(TennisDetailsDaysActivity.class, intent).setup().get();
		// The screen loads its figures asynchronously, so the test waits for the average before
		// checking anything else.
		LocalServerHelper.idleUntil(() -> value(activity, R.id.unitnv_average_unit).equals("113"));

		assertEquals("150", value(activity, R.id.unitnv_max_numeric)); // fastest serve
		assertEquals("150", value(activity, R.id.unitnv_time_numeric)); // fastest shot
		assertEquals("4", text(activity, R.id.input_type)); // swings
		// level 1 + (113 - 30) / 15 = 6, and the pounds that suit it: 45 + 2 x 5
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mib_speed6).getVisibility());
		assertEquals("55", ((MyImgBtn) activity.findViewById(R.id.mib_pound6)).getText());
		// skill scores: serve 150 and flat 110 against 150 km/h; no volley at all
		assertEquals("100", text(activity, R.id.skill_killball_msg));
		// Flat shots average (100 + 120) / 2 = 110, and 110 / 150 of 100 gives 73.
		assertEquals("73", text(activity, R.id.skill_guard_msg));
		assertEquals("截击是你最弱的一项（0分），多加练习。", text(activity, R.id.tv_minScoreAdvice));
		// A session exists on the day before, which the left arrow opens below, and no later day
		// was uploaded.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_date_left).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_date_right).getVisibility());

		// The video suggested for the weakest skill plays the published link.
		GridView videos = (GridView) activity.findViewById(R.id.gv_speed_advice);
		// The first video in the advice grid is tapped, and the started intent is replayed into a
		// PlayerActivity to read the URI it plays.
		videos.performItemClick(null, 0, 0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
		assertEquals(link, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());

		// The previous day.
		activity.findViewById(R.id.iv_date_left).performClick();
		// The earlier day's only shot was 60, so a fastest shot of 60 shows that its figures
		// replaced the current ones.
		LocalServerHelper.idleUntil(() -> value(activity, R.id.unitnv_time_numeric).equals("60"));
		assertEquals("2024-05-01", text(activity, R.id.tv_date));
		assertEquals("1", text(activity, R.id.input_type));
	}

	@Test
	public void oneSwipeMovesExactlyOneDay() throws Exception {
		// Each day's single shot has its own speed, so the fastest shot shows which day is on
		// screen.
		upload("2024-05-01", new int[] {6}, new int[] {60});
		upload("2024-05-02", new int[] {6}, new int[] {100});
		upload("2024-05-03", new int[] {6}, new int[] {80});
		Intent intent = new Intent(app, TennisDetailsDaysActivity.class);
		intent.putExtra("date", "2024-05-01");
		TennisDetailsDaysActivity activity = Robolectric.buildActivity(TennisDetailsDaysActivity.class, intent).setup().get();
		LocalServerHelper.idleUntil(() -> value(activity, R.id.unitnv_time_numeric).equals("60"));

		// One swipe to the left, whose next day arrives while the finger is still moving.
		View area = activity.findViewById(R.id.lin_hit_ball_down_view);
		// The finger goes down at x 300 and moves 40 pixels left, enough to load the next day
		// while it is still down.
		area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
		area.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 260, 100, 0));
		LocalServerHelper.idleUntil(() -> value(activity, R.id.unitnv_time_numeric).equals("100"));
		// The gesture goes on for 60 more pixels and is then released, and the date must stay on
		// the next day rather than move again.
		area.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
		area.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 200, 100, 0));

		assertEquals("2024-05-02", text(activity, R.id.tv_date));
	}

	/** Uploads one session on that day, a shot a second, as the practice screen does. */
	private void upload(String day, int[] types, int[] speeds) throws Exception {
		// Types and speeds are read by the same index, so the two arrays must be the same length.
		// Every shot goes into match 1, with swing and round numbers 1, 2 and so on.
		List<TennisBallBean> list = new ArrayList<>();
		for (int i = 0; i < speeds.length; i++) {
			TennisBallBean b = new TennisBallBean();
			b.setUserId(app.user.getId());
			b.setMatchNo(1);
			b.setSwingNo(i + 1);
			b.setShotType(types[i]);
			b.setForehand(1);
			b.setSpeed(speeds[i]);
			b.setRoundNo(i + 1);
			// The single digit i gives the times 10:00:00 to 10:00:09, one second apart, for up to
			// ten shots.
			b.setShotTime(day + " 10:00:0" + i);
			list.add(b);
		}
		LocalServerHelper.uploadTennis(server, list);
	}

	private static String value(TennisDetailsDaysActivity a, int id) {
		// Reads the number text inside the UnitNumView with that id.
		return ((UnitNumView) a.findViewById(id)).getTvValueNum().getText().toString();
	}

	private static String text(TennisDetailsDaysActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
