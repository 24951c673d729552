/*
 * Publishes a club activity through its screen and checks what the server stored. The owner and
 * the club are made through the server's handlers, and MyApplication.user is set before the screen
 * is built. The day is chosen by touching the calendar card where the 15th of next month is drawn.
 * The times come from pop-up lists, and the venue is passed back as the map picker's result. The
 * activity is then read back from club/clubDetails.
 */
package com.solnonia.usense.club.activityclubactivities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.calendardialog.CalendarCard;
import com.solnonia.usense.calendardialog.CalendarViewAdapter;
import com.solnonia.usense.data.bean.User;

import cn.velbetia.android.map.baidu.ChoiceLocationActivity;
import cn.velbetia.android.map.baidu.JGPoiInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubs.server.LocalServer;
import stubs.server.Request;

@RunWith(RobolectricTestRunner.class)
public class CAPublishActivityTest {
	private LocalServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theOwnerPublishesAnActivityWithADayAndAPlace() throws Exception {
		server = LocalServerHelper.start();
		int owner = server.store.addUser("owner@mail.example", "x");
		JsonObject club = new JsonObject();
		club.addProperty("clientId", owner);
		club.addProperty("clubName", "周末网球社");
		int clubId = (Integer) ((Map<?, ?>) server.paths.get("club/save").handle(new Request(club))).get("clubId");
		User user = new User();
		user.setId(owner);
		((MyApplication) RuntimeEnvironment.getApplication()).user = user;

		// As the club home's "publish" starts it (StartIntentUtils.startCAPublishActivity).
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CAPublishActivity.class).putExtra("CLUB_ID", clubId);
		CAPublishActivity activity = Robolectric.buildActivity(CAPublishActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.et_save_activityname)).setText("周六双打");

		// the day: the 15th of next month, tapped in the calendar
		activity.findViewById(R.id.tv_choose_date).performClick();
		// One tap on next month shows the month the final assertion expects.
		activity.findViewById(R.id.btnNextMonth).performClick();
		// Idling lets the pager settle on the new page before its card is read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_calendar);
		// The card shown is the adapter's item at the current page modulo 3.
		CalendarCard card = ((CalendarViewAdapter<CalendarCard>) pager.getAdapter()).getAllItems()[pager.getCurrentItem() % 3];
		Calendar day = Calendar.getInstance();
		// Setting day 1 before adding the month gives the first of next month, whose weekday fixes
		// where the 15th is drawn.
		day.set(Calendar.DAY_OF_MONTH, 1);
		day.add(Calendar.MONTH, 1);
		// The 1st sits in the column of its weekday, counted from Sunday, and the 15th is 14 cells
		// later: the same column, two rows down. If the 1st is a Wednesday, DAY_OF_WEEK is 4, so
		// cell = 3 + 14 = 17: column 3, row 2.
		int cell = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + 14;
		// The centre of the column: for column 3, width / 7 × 3.5.
		float x = card.getWidth() / 7f * (cell % 7 + 0.5f);
		// The card is taken as seven rows tall, with one row before the day rows. So row 2 is
		// centred at height / 7 × 3.5.
		float y = card.getHeight() / 7f * (cell / 7 + 1.5f);
		long now = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at one point act as a tap.
		card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

		// start 10:00 (third choice), end 11:30 (second choice of those from 11:00)
		activity.findViewById(R.id.btn_time_start).performClick();
		pickTime(2);
		activity.findViewById(R.id.btn_time_end).performClick();
		pickTime(1);

		// the venue from the map picker
		activity.findViewById(R.id.tv_save_arenaname).performClick();
		// The venue row starts the picker for a result. Its intent is checked, then answered here
		// without running the picker.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ChoiceLocationActivity.class.getName(), pick.getComponent().getClassName());
		JGPoiInfo place = new JGPoiInfo().setName("深圳湾体育中心").setProvince("广东省").setCity("深圳市")
				.setAddress("深圳市南山区滨海大道3001号").setLatitude(22.5231).setLongitude(113.9533);
		// The place goes back under the RESULT extra with RESULT_OK.
		shadowOf(activity).receiveResult(pick, ChoiceLocationActivity.RESULT_OK, new Intent().putExtra("RESULT", place));

		((EditText) activity.findViewById(R.id.et_publish_people)).setText("8");
		((EditText) activity.findViewById(R.id.et_save_mcost)).setText("30");
		((EditText) activity.findViewById(R.id.et_save_wcost)).setText("20");
		((EditText) activity.findViewById(R.id.et_save_phone)).setText("13800000000");
		activity.findViewById(R.id.btn_confirm_join).performClick();
		// The screen finishing marks the publish as done.
		LocalServerHelper.idleUntil(activity::isFinishing);

		JsonObject q = new JsonObject();
		q.addProperty("clubId", clubId);
		q.addProperty("clientId", owner);
		// The club's activities come under activityDetails, and exactly one must exist.
		List<?> published = (List<?>) ((Map<?, ?>) server.paths.get("club/clubDetails").handle(new Request(q))).get("activityDetails");
		assertEquals(1, published.size());
		Map<?, ?> a = (Map<?, ?>) published.get(0);
		assertEquals("周六双打", a.get("name"));
		// Calendar.MONTH counts from 0, hence the +1: a March day gives "03".
		assertEquals(String.format("%04d年%02d月15日 10:00-11:30", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1), a.get("clubTime"));
		assertEquals("深圳湾体育中心", a.get("activityArena"));
		// The latitude comes back as text, the number of places as an integer.
		assertEquals("22.5231", a.get("latitude"));
		assertEquals(8, a.get("numbers"));
	}

	/** Taps a time in the pop-up list the start or end button opened. */
	private static void pickTime(int position) {
		// The latest dialog is the one the last button opened. Positions count from 0, so 2 is the
		// third choice.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView times = (ListView) dialog.findViewById(R.id.dialog_time_lv);
		times.performItemClick(times.getAdapter().getView(position, null, times), position, 0);
	}
}
