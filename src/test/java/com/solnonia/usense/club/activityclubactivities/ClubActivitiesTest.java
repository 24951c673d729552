/*
 * Works the club-activity screens against a local server: the activity list, an activity's details
 * and the actions there, signing up through the entry form and status screen, and the user's own
 * activities. setUp makes Ace and Bo and a club Bo owns at fixed coordinates, and each test adds
 * activities through the server. details() and fromTheList() reach an activity as a tap on the
 * list's only row does, so they wait for exactly one row. State is read back through
 * clubActivity/clubActivityDetails with Ace as the client.
 */
package com.solnonia.usense.club.activityclubactivities;

import static com.solnonia.usense.club.ClubScreens.aWeekAgo;
import static com.solnonia.usense.club.ClubScreens.activity;
import static com.solnonia.usense.club.ClubScreens.call;
import static com.solnonia.usense.club.ClubScreens.club;
import static com.solnonia.usense.club.ClubScreens.fromDiscoverTab;
import static com.solnonia.usense.club.ClubScreens.next;
import static com.solnonia.usense.club.ClubScreens.open;
import static com.solnonia.usense.club.ClubScreens.pick;
import static com.solnonia.usense.club.ClubScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.map.baidu.NavActivity;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.R;
import com.solnonia.usense.club.activityclub.DetailsClubActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ClubActivitiesTest {
	private LocalServer server;
	private int me;
	private int bo;
	private int clubId;

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		me = user(server, "Ace", true);
		bo = user(server, "Bo", false);
		clubId = club(server, bo, "周末网球社", "22.5231", "113.9533");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Club activities by city and time, as the discover tab's link opens them. */
	@Test
	public void browsesActivitiesByCityAndTime() throws Exception {
		activity(server, bo, clubId, "本周双打", "深圳市", LocalDateTime.now().plusDays(2));
		activity(server, bo, clubId, "月底单打", "深圳市", LocalDateTime.now().plusDays(20));
		activity(server, bo, clubId, "广州友谊赛", "广州市", LocalDateTime.now().plusDays(3));
		CAActivity browse = fromDiscoverTab(server, "clubActivity");
		ListView list = (ListView) browse.findViewById(R.id.lv_club_select_clublist);
		// The first list holds only the two 深圳市 activities, 月底单打 ahead of 本周双打.
		LocalServerHelper.idleUntil(() -> names(list, R.id.tv_club_name).equals("月底单打 本周双打 "));
		browse.findViewById(R.id.lin_club_select_time).performClick();
		// Time choice 1 keeps only the activity two days ahead.
		pick(1);
		LocalServerHelper.idleUntil(() -> names(list, R.id.tv_club_name).equals("本周双打 "));
		browse.findViewById(R.id.lin_club_select_nearby).performClick();
		// Choice 1 on the nearby menu switches city, leaving the 广州市 activity alone.
		pick(1);
		LocalServerHelper.idleUntil(() -> names(list, R.id.tv_club_name).equals("广州友谊赛 "));
	}

	/** An activity's details from the list: cancel the sign-up, sign up again, join the club, navigate, call the organiser. */
	@Test
	public void showsAnActivityAndActsOnIt() throws Exception {
		int id = activity(server, bo, clubId, "周六双打", "深圳市", LocalDateTime.now().plusDays(3));
		// Ace signs up for two places before the screen opens, which the count shows as 2 of 8.
		call(server, "clubActivity/activityApply", "clientId", me, "activityId", id, "number", 2);
		CAActivityDetails details = details();
		// The phone field's own text holds the number, two spaces and Bo's name.
		assertEquals("周末网球社 已报名球友（2/8） 联系电话:13800000000  Bo", text(details, R.id.tv_activity_name) + " "
				+ text(details, R.id.tv_activity_signnum) + " " + text(details, R.id.tv_activity_phone));

		// With a sign-up in place, the join button cancels it; its label changes once the server
		// is done.
		details.findViewById(R.id.btn_activity_join).performClick();
		LocalServerHelper.idleUntil(() -> text(details, R.id.btn_activity_join).equals("立刻参加"));
		assertEquals(0, isApply(id));
		// Without a sign-up, the same button opens the entry form for this activity.
		details.findViewById(R.id.btn_activity_join).performClick();
		assertEquals(id, next().getIntExtra("ACTIVITY_ID", 0));

		// This view joins the club and hides once the join is done.
		details.findViewById(R.id.tv_activity_join).performClick();
		LocalServerHelper.idleUntil(() -> details.findViewById(R.id.tv_activity_join).getVisibility() == View.GONE);
		assertEquals(1, ((Number) activityOf(id).get("isJoinClub")).intValue());

		// Tapping the club name opens navigation to the activity's place, with its latitude in
		// LATITUDE.
		details.findViewById(R.id.tv_club_name).performClick();
		Intent nav = next();
		assertEquals(NavActivity.class.getName(), nav.getComponent().getClassName());
		assertEquals(22.5231, nav.getDoubleExtra("LATITUDE", 0), 1e-6);
		// the manifest declares the call permission, and the others the code asks for
		assertTrue(Arrays.asList(RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("com.solnonia.usense",
				PackageManager.GET_PERMISSIONS).requestedPermissions).containsAll(Arrays.asList(Manifest.permission.CALL_PHONE,
				Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
		// CALL_PHONE is granted first so the phone tap starts a call intent.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		details.findViewById(R.id.tv_activity_phone).performClick();
		Intent call = next();
		assertEquals(Intent.ACTION_CALL + " tel:13800000000", call.getAction() + " " + call.getData());

		// the club block opens the club's home, though no club home was opened before
		DetailsClubActivity.instance = null;
		// With the static instance cleared, the tap must still start a home for this club.
		details.findViewById(R.id.rl_onclick).performClick();
		assertEquals(clubId, next().getIntExtra("CLUB_ID", 0));
	}

	/** Join tapped before the details have arrived does nothing; once they show, it opens the entry form. */
	@Test
	public void joinTappedBeforeTheDetailsLoadWaitsForThem() throws Exception {
		int id = activity(server, bo, clubId, "周六双打", "深圳市", LocalDateTime.now().plusDays(3));
		Intent intent = fromTheList();
		CAActivityDetails details;
		synchronized (server.store) { // the server answers only after the tap
			details = open(intent);
			// This first tap comes while the details are still loading.
			details.findViewById(R.id.btn_activity_join).performClick();
		}
		LocalServerHelper.idleUntil(() -> text(details, R.id.tv_activity_name).length() > 0);
		// null means the early tap started nothing, checked once the name has shown.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		details.findViewById(R.id.btn_activity_join).performClick();
		assertEquals(id, next().getIntExtra("ACTIVITY_ID", 0));
	}

	/** Sign up two men and a woman, also joining the club; the first try finds the activity full, the retry succeeds. */
	@Test
	public void signsUpWithTheNumbersAndFeeAndRetries() throws Exception {
		int id = activity(server, bo, clubId, "周六双打", "深圳市", LocalDateTime.now().plusDays(3));
		int cy = user(server, "Cy", false);
		// Cy takes six places first, so Ace's three do not fit and the first try fails.
		call(server, "clubActivity/activityApply", "clientId", cy, "activityId", id, "number", 6);
		CAActivityDetails details = details();
		details.findViewById(R.id.btn_activity_join).performClick();
		CAEntryFormActivity form = open(next());
		LocalServerHelper.idleUntil(() -> text(form, R.id.tv_entryfrom_activity_name).equals("周六双打"));
		// Each tap adds one place: two men, then one woman below.
		form.findViewById(R.id.sex_boy_add).performClick();
		form.findViewById(R.id.sex_boy_add).performClick();
		form.findViewById(R.id.sex_gril_add).performClick();
		// rl_status_join asks to join the club along with the sign-up, which isJoinClub confirms
		// later.
		form.findViewById(R.id.rl_status_join).performClick();
		// The total and the confirm label show the same fee for the three places.
		assertEquals("总计：80元 确认报名（80元）", text(form, R.id.tv_cost_total) + " " + text(form, R.id.btn_confirm_join));
		form.findViewById(R.id.btn_confirm_join).performClick();
		// Waits until the form has started its next screen, the status page, whatever the outcome.
		LocalServerHelper.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

		CAStatusActivity status = open(next());
		assertEquals("报名失败", text(status, R.id.tv_status_type));
		// Cy's cancel frees the places, so the retry from the status page can succeed.
		call(server, "clubActivity/activityCancelApply", "clientId", cy, "id", id);
		status.findViewById(R.id.btn_status_type).performClick();
		LocalServerHelper.idleUntil(() -> text(status, R.id.tv_status_type).equals("报名成功"));
		Map<?, ?> apply = (Map<?, ?>) ((List<?>) call(server, "clubActivity/clubActivityDetails", "id", id, "clientId", me).get("applyUserList")).get(0);
		// The stored sign-up is Ace's, for 3 places, with payment mode 1.
		assertEquals("Ace 3 1", apply.get("nickName") + " " + apply.get("number") + " " + apply.get("paymentMode"));
		assertEquals(1, ((Number) activityOf(id).get("isJoinClub")).intValue());
		// After success, the same button leads to the user's activities.
		status.findViewById(R.id.btn_status_type).performClick();
		assertEquals(CADynamicActivity.class.getName(), next().getComponent().getClassName());

		// a free activity takes a sign-up of one man
		int free = activity(server, bo, clubId, "免费练球", "深圳市", LocalDateTime.now().plusDays(5), 0, 0);
		// The free activity's form is opened straight from an intent with its ACTIVITY_ID, not
		// through the list.
		CAEntryFormActivity freeForm = open(new Intent(RuntimeEnvironment.getApplication(), CAEntryFormActivity.class).putExtra("ACTIVITY_ID", free));
		LocalServerHelper.idleUntil(() -> text(freeForm, R.id.tv_entryfrom_activity_name).equals("免费练球"));
		freeForm.findViewById(R.id.sex_boy_add).performClick();
		freeForm.findViewById(R.id.btn_confirm_join).performClick();
		LocalServerHelper.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// A single sign-up to the free activity succeeds at once.
		assertEquals("报名成功", text(open(next()), R.id.tv_status_type));
	}

	/** My activities, upcoming and finished, from the activity list's "mine". */
	@Test
	public void listsMyUpcomingAndFinishedActivities() throws Exception {
		int soon = activity(server, bo, clubId, "周六双打", "深圳市", LocalDateTime.now().plusDays(3));
		// Made ahead of now like the others, then moved back by aWeekAgo once Ace has signed up.
		int past = activity(server, bo, clubId, "上周单打", "深圳市", LocalDateTime.now().plusDays(1));
		// Ace never signs up for this one, so it appears on neither page.
		activity(server, bo, clubId, "没报名的", "深圳市", LocalDateTime.now().plusDays(2));
		for (int id : new int[]{soon, past}) {
			call(server, "clubActivity/activityApply", "clientId", me, "activityId", id, "number", 1, "paymentMode", 1);
		}
		aWeekAgo(server, past);
		CAActivity browse = open(new Intent(RuntimeEnvironment.getApplication(), CAActivity.class));
		browse.findViewById(R.id.btn_club_more).performClick();
		CADynamicActivity mine = open(next());
		ListView[] pages = new ListView[2];
		for (Fragment f : mine.getFragmentManager().getFragments()) {
			// The CAJoinFragment's list is page 0 and any other fragment's is page 1, whatever
			// order the manager returns them in.
			pages[f instanceof com.solnonia.usense.club.fragment.CAJoinFragment ? 0 : 1] = (ListView) f.getView().findViewById(R.id.lv_cajoin);
		}
		LocalServerHelper.idleUntil(() -> pages[0].getAdapter().getCount() == 1 && pages[1].getAdapter().getCount() == 1);
		assertEquals("周六双打 代付款 ", names(pages[0], R.id.tv_cajoin_title) + names(pages[0], R.id.tv_join_statue));
		// The finished page shows the time field with its place count and the ended status.
		assertEquals("上周单打:8人 已结束 ", names(pages[1], R.id.tv_join_time) + names(pages[1], R.id.tv_join_statue));
	}

	/** An activity's details as a row of the activity list opens them, once they have arrived. */
	private CAActivityDetails details() throws Exception {
		CAActivityDetails details = open(fromTheList());
		// A non-empty name marks the details as loaded.
		LocalServerHelper.idleUntil(() -> text(details, R.id.tv_activity_name).length() > 0);
		return details;
	}

	/** What a row of the activity list starts when tapped. */
	private Intent fromTheList() throws Exception {
		CAActivity browse = open(new Intent(RuntimeEnvironment.getApplication(), CAActivity.class));
		ListView list = (ListView) browse.findViewById(R.id.lv_club_select_clublist);
		// Waits for exactly one row, so callers must have made just one activity by then.
		LocalServerHelper.idleUntil(() -> list.getAdapter().getCount() == 1);
		// The tap goes to the row's ll_selecter_item view, not through the list's item click.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ll_selecter_item).performClick();
		return next();
	}

	private Map<?, ?> activityOf(int id) {
		return (Map<?, ?>) call(server, "clubActivity/clubActivityDetails", "id", id, "clientId", me).get("details");
	}

	private int isApply(int id) {
		return ((Number) activityOf(id).get("isApply")).intValue();
	}

	/**
	 * Reads the view with the given id from every row, each followed by a space.
	 */
	private static String names(ListView list, int id) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			text.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText()).append(' ');
		}
		return text.toString();
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
