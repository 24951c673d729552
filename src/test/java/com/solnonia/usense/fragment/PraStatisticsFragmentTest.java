/*
 * Drives the tennis statistics tab end to end under Robolectric, against a local stub server
 * seeded with three sessions over two days. Each test opens the main screen through sportTab,
 * which waits until the tab and its day list are ready. It then reads the tab's widgets, charts
 * and rows, or follows a click into the day picker, a session report, a row's swipe menu or a
 * share dialog. The server's store is the state the tests share: setUp fills it through upload,
 * and several tests poll it to see that a click reached the server. setUp must run first, since
 * every helper stamps or reads app.user's id.
 */
package com.solnonia.usense.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.StartPracticeCenterActivity;
import com.solnonia.usense.TennisDetailsWithActivity;
import com.solnonia.usense.calendardialog.CalendarDialogActivity;
import com.solnonia.usense.data.bean.SwingListEntity;
import com.solnonia.usense.data.bean.TennisBallBean;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.view.ChartRoundZhuView;
import com.solnonia.usense.view.widget.MyViewPager;
import com.solnonia.usense.view.widget.UnitNumView;
import com.solnonia.usense.view.widget.sidemenulistview.SlideAndDragListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import stubs.server.LocalServer;
import stubs.server.SportData;

@RunWith(RobolectricTestRunner.class)
public class PraStatisticsFragmentTest {
	/**
	 * The Robolectric application; its user field is what every screen reads as the logged-in
	 * user.
	 */
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
	private LocalServer server;
	/**
	 * Set by sportTab; tab(), list() and the receiveResult calls all need it, so each test calls
	 * sportTab before them.
	 */
	private StartPracticeCenterActivity main;

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		// The user must exist on the server and its id must be in app.user before upload, which
		// stamps every shot with that id.
		app.user = new User();
		app.user.setId(server.store.addUser("player@mail.example", "0123456789abcdef0123456789abcdef"));
		// shot types: 2 serve, 6 flat, 7 topspin, 8 slice
		upload("2024-05-01 09:00", 1, new int[] {6, 6}, new int[] {60, 70});
		// 2024-05-02 gets two sessions: match 2 at 10:00 (three shots, 40 s from first to last)
		// and match 3 at 11:00 (two shots, 20 s); 2024-05-01 holds only match 1, so the tab opens
		// on the later day.
		upload("2024-05-02 10:00", 2, new int[] {2, 6, 7}, new int[] {150, 100, 80});
		upload("2024-05-02 11:00", 3, new int[] {6, 8}, new int[] {120, 90});
		// Runs every AsyncTask at once on the calling thread, so a screen that loads in one
		// finishes within the step that starts it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		server.stop();
		// ShareSDK.shared is static; clearing it keeps one test's share calls out of the next
		// test's isEmpty wait and get(0).
		ShareSDK.shared.clear();
	}

	/** The main screen as the app opens it, on its default tab, once the day has loaded. */
	private View sportTab() throws Exception {
		// setup() takes the activity through create, start, resume and visible.
		main = Robolectric.buildActivity(StartPracticeCenterActivity.class).setup().get();
		// The fragment and its list adapter appear only after the stub server answers, so this
		// polls instead of idling once.
		LocalServerHelper.idleUntil(() -> tab() != null && list().getAdapter() != null);
		return tab().getView();
	}

	private PraStatisticsFragment tab() {
		// Returns the first statistics fragment that already has a view; one still being built is
		// skipped, so callers get null until the tab is ready.
		for (Fragment f : main.getFragmentManager().getFragments()) {
			if (f instanceof PraStatisticsFragment && f.getView() != null) {
				return (PraStatisticsFragment) f;
			}
		}
		return null;
	}

	private SlideAndDragListView list() {
		// Dereferences tab() directly, so it may only be called once sportTab has returned.
		return (SlideAndDragListView) tab().getView().findViewById(R.id.statisics_days_list);
	}

	@Test
	public void showsTheLastDaysTotalsChartAndSessions() throws Exception {
		View tab = sportTab();
		// Figures for 2024-05-02: the fastest of 150, 100, 80, 120 and 90 is 150, there are 5
		// swings, and 40 s + 20 s = 60 s shows as 1.0 min.
		assertEquals("2024-05-02", text(tab, R.id.today));
		assertEquals("150", value(tab, R.id.unitview_speed_max));
		assertEquals("5", value(tab, R.id.unitview_speed_average)); // swings
		assertEquals("1.0", value(tab, R.id.unitview_movement_length)); // 40 s + 20 s
		assertEquals("min", ((UnitNumView) tab.findViewById(R.id.unitview_movement_length)).getTvUnitString().getText().toString());
		// The day chart holds every shot of the day in play order, match 2's shots before match
		// 3's.
		assertEquals("[150, 100, 80, 120, 90]", speeds(tab.findViewById(R.id.chart_zhu)));
		// both sessions show, in the order played: time, fastest shot, swings, and their own chart
		assertEquals(2, list().getChildCount());
		// Rows follow play order, so row 1 is match 3 at 11:00, with fastest shot 120 and 2
		// swings.
		View second = list().getChildAt(1);
		assertEquals("11:00", text(second, R.id.item_tv_time));
		assertEquals("120", text(second, R.id.tv_max_speed));
		assertEquals("2", text(second, R.id.tv_item_duration));
		assertEquals("[120, 90]", speeds(second.findViewById(R.id.lv_roundview)));
	}

	@Test
	public void showsTheTrendOfTheDaysPlayed() throws Exception {
		sportTab();
		MyViewPager pager = (MyViewPager) tab().getView().findViewById(R.id.vpViewPage);
		// Only page 2's data is awaited; the asserts then read pages 0 and 1 as well.
		LocalServerHelper.idleUntil(() -> pager.getAdapter() != null && chart(pager, 2) != null && chart(pager, 2).getData() != null);
		// fastest and average shot, swings and minutes of each day, oldest first
		assertEquals("[70.0, 150.0]", values(chart(pager, 0), 0));
		assertEquals("[65.0, 108.0]", values(chart(pager, 0), 1));
		assertEquals("[2.0, 5.0]", values(chart(pager, 1), 0));
		assertEquals("[0.3, 1.0]", values(chart(pager, 2), 0));
	}

	@Test
	public void picksAnotherDayInTheDayPicker() throws Exception {
		View tab = sportTab();
		tab.findViewById(R.id.rl_calendar_dialog).performClick();
		// The click only records the picker's intent; nothing runs the picker, so its answer is
		// handed straight back to main as a "data" extra naming 2024-05-01.
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(CalendarDialogActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "2024-05-01"));
		// 70 is the fastest of match 1's shots (60, 70); once it shows, the day has reloaded.
		LocalServerHelper.idleUntil(() -> value(tab, R.id.unitview_speed_max).equals("70"));
		assertEquals("2024-05-01", text(tab, R.id.today));
		assertEquals("2", value(tab, R.id.unitview_speed_average));
		// The list refills apart from the totals, hence its own wait; 05-01 has only match 1 at
		// 09:00.
		LocalServerHelper.idleUntil(() -> list().getChildCount() == 1);
		assertEquals("09:00", text(list().getChildAt(0), R.id.item_tv_time));
	}

	@Test
	public void opensASessionReportSwipesToTheNextAndDeletesIt() throws Exception {
		sportTab();
		// Row 0 is match 2 at 10:00; the started intent is turned into a report activity by hand,
		// since Robolectric does not launch it.
		list().performItemClick(list().getChildAt(0), 0, 0);
		Intent open = shadowOf(main).getNextStartedActivity();
		TennisDetailsWithActivity report = Robolectric.buildActivity(TennisDetailsWithActivity.class, open).setup().get();
		View screen = report.getWindow().getDecorView();
		// Match 2's one serve (type 2) is its 150 shot, which is also its fastest; its average is
		// (150+100+80)/3 = 110.
		LocalServerHelper.idleUntil(() -> value(screen, R.id.unitnv_max_numeric).equals("150"));
		assertEquals("05-02  10:00", text(screen, R.id.tv_date));
		assertEquals("150", value(screen, R.id.unitnv_time_numeric)); // fastest shot
		assertEquals("110", value(screen, R.id.unitnv_average_unit));

		// a swipe to the left: the day's next session
		View swipe = report.findViewById(R.id.lin_hit_ball_down_view);
		// Down at x=300, then move and up at x=200 with the same y: a 100 px drag to the left, all
		// sharing downTime t.
		long t = SystemClock.uptimeMillis();
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 50, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 50, 0));
		LocalServerHelper.idleUntil(() -> value(screen, R.id.unitnv_time_numeric).equals("120"));
		assertEquals("05-02  11:00", text(screen, R.id.tv_date));
		assertEquals("0", value(screen, R.id.unitnv_max_numeric)); // no serve in it
		// 11:00 is the day's last session, so no arrow to a later one shows.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_date_right).getVisibility());

		// delete it from the report: the sport tab asks the server and drops the row
		report.findViewById(R.id.btn_delete_detailswith).performClick();
		// After the confirmation the report finishes with a result that main must be handed by
		// hand, because the report was built outside main.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
		assertTrue(report.isFinishing());
		shadowOf(main).receiveResult(open, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
		// Match 3 is the 11:00 session; the first wait checks that the server dropped its swings,
		// the second that the tab reloaded its list.
		LocalServerHelper.idleUntil(() -> server.store.sport.swings.stream().noneMatch(s -> s.matchNo == 3));
		LocalServerHelper.idleUntil(() -> list().getChildCount() == 1);
		assertEquals("10:00", text(list().getChildAt(0), R.id.item_tv_time));
	}

	@Test
	public void marksSessionsWonOrLostAndDeletesOneFromItsRow() throws Exception {
		View tab = sportTab();
		// The server keys each status as "tennis/<user id>/<match no>"; row 0 is match 2 and row 1
		// is match 3.
		int user = app.user.getId();
		// a row slid right shows 胜 负 练习, slid left 删除
		menuButton(0, "胜").performClick();
		LocalServerHelper.idleUntil(() -> "W".equals(server.store.sport.statuses.get("tennis/" + user + "/2")));
		menuButton(1, "负").performClick();
		LocalServerHelper.idleUntil(() -> "L".equals(server.store.sport.statuses.get("tennis/" + user + "/3")));
		// The row icons change on the main looper after the server answers, so it is idled before
		// they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.mipmap.draw_statistics_win, icon(0));
		assertEquals(R.mipmap.draw_statistics_lose, icon(1));
		menuButton(0, "练习").performClick();
		LocalServerHelper.idleUntil(() -> "T".equals(server.store.sport.statuses.get("tennis/" + user + "/2")));

		menuButton(1, "删除").performClick();
		LocalServerHelper.idleUntil(() -> server.store.sport.swings.stream().noneMatch(s -> s.matchNo == 3));
		// the day is loaded again without it
		LocalServerHelper.idleUntil(() -> value(tab, R.id.unitview_speed_average).equals("3"));
		assertEquals(1, list().getChildCount());
		assertEquals("10:00", text(list().getChildAt(0), R.id.item_tv_time));
		// Match 2 was set to "T" above, so its row now shows the practice icon.
		assertEquals(R.mipmap.draw_statistics_practice, icon(0));
	}

	@Test
	public void sharesTheDayCardAndASessionReportAsPictures() throws Exception {
		View tab = sportTab();
		tab.findViewById(R.id.share).performClick();
		View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("150", value(card, R.id.unitivew_share_speed));
		assertEquals("5", value(card, R.id.unitivew_share_time)); // swings
		assertEquals("1.0", value(card, R.id.unitivew_share_cishu)); // minutes
		card.findViewById(R.id.share_close_cards).performClick();

		// Row 1 is match 3, whose fastest shot is 120; that value shows once its report has
		// loaded.
		list().performItemClick(list().getChildAt(1), 1, 1);
		TennisDetailsWithActivity report = Robolectric.buildActivity(TennisDetailsWithActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		View screen = report.getWindow().getDecorView();
		LocalServerHelper.idleUntil(() -> value(screen, R.id.unitnv_time_numeric).equals("120"));
		report.findViewById(R.id.iv_right).performClick();
		// Idles so the share dialog opened by iv_right exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
		LocalServerHelper.idleUntil(() -> !ShareSDK.shared.isEmpty());
		assertEquals(QQ.NAME, ShareSDK.shared.get(0).platform);
		// The shared picture's URL starts with Http.URL_IMG, and the rest is the key the server
		// stored the upload under, so a non-null image means the picture really went up.
		String image = (String) ShareSDK.shared.get(0).params.toMap().get("imageUrl");
		assertNotNull(server.store.image(image.substring(Http.URL_IMG.length())));
	}

	@Test
	public void theTennisBuildHidesTheSportSwitch() throws Exception {
		// a badminton session played after the tennis ones: the tab stays on tennis
		server.store.sport.swings.add(badminton("2024-05-03T10:00:00"));
		View tab = sportTab();
		assertEquals(View.GONE, tab.findViewById(R.id.switch_text_btn_view).getVisibility());
		assertEquals("网球", text(tab, R.id.tv_title));
		assertEquals("2024-05-02", text(tab, R.id.today));
		assertEquals("150", value(tab, R.id.unitview_speed_max));
	}

	/** The button of a session row's swipe menu with that text. */
	private View menuButton(int row, String label) {
		List<View> found = new ArrayList<>();
		// findViewsWithText wants an ArrayList<View>, and found is one, hence the double cast;
		// get(0) throws when the row has no button with that text.
		list().getChildAt(row).findViewsWithText((ArrayList<View>) (List<?>) found, label, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	private int icon(int row) {
		ImageView type = (ImageView) list().getChildAt(row).findViewById(R.id.item_tv__type);
		// getCreatedFromResId gives the resource id the drawable was loaded from, to compare with
		// the R.mipmap ids.
		return shadowOf(type.getDrawable()).getCreatedFromResId();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String value(View v, int id) {
		return ((UnitNumView) v.findViewById(id)).getTvValueNum().getText().toString();
	}

	private static String speeds(View chart) throws Exception {
		// Reads the chart's private mListData by reflection; each element is a SwingListEntity.
		Field field = ChartRoundZhuView.class.getDeclaredField("mListData");
		field.setAccessible(true);
		List<Integer> out = new ArrayList<>();
		for (Object swing : (List<?>) field.get(chart)) {
			out.add(((SwingListEntity) swing).getSpeed());
		}
		return out.toString();
	}

	private static LineChart chart(MyViewPager pager, int page) {
		// A page fragment has no view until the pager creates it; null is returned then so that
		// idleUntil keeps polling.
		View view = ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page)).getView();
		return view == null ? null : (LineChart) view.findViewById(R.id.chart);
	}

	private static String values(LineChart chart, int set) {
		List<Float> out = new ArrayList<>();
		// Y values of the set-th data set, in the order the chart holds them.
		for (Entry e : chart.getData().getDataSets().get(set).getYVals()) {
			out.add(e.getVal());
		}
		return out.toString();
	}

	private SportData.Swing badminton(String time) {
		SportData.Swing w = new SportData.Swing();
		w.sport = "badminton";
		w.userId = app.user.getId();
		// Match 9, speed 250 and a later date than every tennis session, so if this swing were
		// shown, the date and fastest-shot asserts would fail.
		w.matchNo = 9;
		w.speed = 250;
		w.shotTime = LocalDateTime.parse(time);
		return w;
	}

	/** Uploads one session, a shot every 20 s from that minute, as the practice screen does. */
	private void upload(String start, int matchNo, int[] types, int[] speeds) throws Exception {
		List<TennisBallBean> list = new ArrayList<>();
		// Loops over speeds, so types needs at least as many entries.
		for (int i = 0; i < speeds.length; i++) {
			TennisBallBean b = new TennisBallBean();
			b.setUserId(app.user.getId());
			b.setMatchNo(matchNo);
			// Swing and round numbers both count from 1.
			b.setSwingNo(i + 1);
			b.setShotType(types[i]);
			b.setForehand(1);
			b.setSpeed(speeds[i]);
			b.setRoundNo(i + 1);
			// Shot i is 20*i seconds after start; with i=2 and "2024-05-02 10:00" it becomes
			// "2024-05-02 10:00:40".
			b.setShotTime(start + String.format(":%02d", 20 * i));
			list.add(b);
		}
		// The whole session goes up in one upload.
		LocalServerHelper.uploadTennis(server, list);
	}
}
