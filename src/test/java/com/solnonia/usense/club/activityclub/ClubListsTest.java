/*
 * Covers the club lists: the user's own clubs in groups and searched by name, the wider list
 * sorted and filtered, and making a club through to the invite step. setUp gives a fresh server
 * with Ace, and each test adds its clubs and activities through the server. The screens are then
 * worked by taps, and the test checks the intents they start and the club record the server keeps.
 * choosePlace answers the map picker in place and relies on the device location given through
 * LocationClient. tearDown clears that static value.
 */
package com.solnonia.usense.club.activityclub;

import static com.solnonia.usense.club.ClubScreens.activity;
import static com.solnonia.usense.club.ClubScreens.answer;
import static com.solnonia.usense.club.ClubScreens.pickPicture;
import static com.solnonia.usense.club.ClubScreens.writeText;
import static org.junit.Assert.assertTrue;
import static com.solnonia.usense.club.ClubScreens.call;
import static com.solnonia.usense.club.ClubScreens.club;
import static com.solnonia.usense.club.ClubScreens.fromDiscoverTab;
import static com.solnonia.usense.club.ClubScreens.next;
import static com.solnonia.usense.club.ClubScreens.open;
import static com.solnonia.usense.club.ClubScreens.pick;
import static com.solnonia.usense.club.ClubScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.map.baidu.ChoiceLocationActivity;

import com.baidu.location.LocationClient;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDateTime;
import java.util.Map;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubListsTest {
	private LocalServer server;
	private int me;

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		me = user(server, "Ace", true);
	}

	@After
	public void tearDown() {
		server.stop();
		LocationClient.givenLocation = null;
	}

	/** My clubs, created and joined, and a search by name. */
	@Test
	public void listsMyClubsAndSearchesThemByName() throws Exception {
		int bo = user(server, "Bo", false);
		club(server, me, "周末网球社", "22.54", "113.95");
		int joined = club(server, bo, "晨练球会", "22.53", "113.94");
		call(server, "club/addFriend", "clientId", me, "clubId", joined);
		// Bo's other club, which Ace never joined, must be missing from Ace's groups, so two
		// groups of one club each are expected.
		club(server, bo, "别人的社", "22.52", "113.93");

		ClubListActivity list = fromDiscoverTab(server, "club");
		ListView groups = (ListView) list.findViewById(R.id.lv_club_clublist);
		LocalServerHelper.idleUntil(() -> groups.getAdapter().getCount() == 2);
		// shown puts each group title before its clubs and ends every group with " | ".
		assertEquals("我创建的社团 周末网球社 | 我加入的社团 晨练球会 | ", shown(groups));

		((EditText) list.findViewById(R.id.et_club_search)).setText("晨练");
		// Typing into the search box filters with no button. The created group drops out because
		// its only club does not match "晨练".
		LocalServerHelper.idleUntil(() -> groups.getAdapter().getCount() == 1);
		assertEquals("我加入的社团 晨练球会 | ", shown(groups));
		// Each group row holds its own inner ListView, so the tap goes to that inner list.
		ListView clubs = (ListView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.lv_cb_clublist_child);
		clubs.performItemClick(null, 0, 0);
		assertEquals(joined, next().getIntExtra("CLUB_ID", 0));
	}

	/** More clubs in a city: all (newest first), active (most activities first), nearby (closest first), another city. */
	@Test
	public void findsMoreClubsByCityActivityAndDistance() throws Exception {
		// Three clubs are made at different places in this order. A fourth is saved with only a
		// city.
		int far = club(server, me, "远处球会", "22.60", "114.20");
		int busy = club(server, me, "热闹球会", "22.70", "114.30");
		activity(server, me, busy, "周六双打", "深圳市", LocalDateTime.now().plusDays(2));
		club(server, me, "附近球会", "22.01", "114.07");
		// Saved straight through club/save with another city and no coordinates, so it stays out
		// of the first list.
		call(server, "club/save", "clientId", me, "clubName", "广州球会", "city", "广州市");

		ClubListActivity clubs = open(new Intent(RuntimeEnvironment.getApplication(), ClubListActivity.class));
		clubs.findViewById(R.id.btn_club_more).performClick();
		ClubSelectListActivity more = open(next());
		ListView list = (ListView) more.findViewById(R.id.lv_club_select_clublist);
		LocalServerHelper.idleUntil(() -> list.getAdapter().getCount() == 3);
		// The default order is the reverse of the order the clubs were made in.
		assertEquals("附近球会 热闹球会 远处球会 ", names(list));
		more.findViewById(R.id.lin_club_select_time).performClick();
		// pick(1) takes the menu choice at position 1. On the time menu it puts the club with an
		// activity first.
		pick(1);
		// Only the first name is checked here.
		LocalServerHelper.idleUntil(() -> names(list).startsWith("热闹球会"));
		more.findViewById(R.id.lin_club_select_time).performClick();
		pick(2);
		LocalServerHelper.idleUntil(() -> names(list).equals("附近球会 远处球会 热闹球会 "));
		more.findViewById(R.id.lin_club_select_nearby).performClick();
		pick(1);
		// Choice 1 on the nearby menu switches city, leaving only the club saved with 广州市.
		LocalServerHelper.idleUntil(() -> names(list).equals("广州球会 "));
	}

	/** A club with icon, name, place on the map, description and the disclaimer; then invite from the success page. */
	@Test
	public void createsAClubAndInvitesFromTheSuccessPage() throws Exception {
		// choosePlace centres the map on this location, so the place it picks comes from around
		// here.
		LocationClient.giveLocation(22.5400, 113.9500, "中国", "广东省", "深圳市", "南山区", "滨海大道");
		ClubListActivity clubs = open(new Intent(RuntimeEnvironment.getApplication(), ClubListActivity.class));
		clubs.findViewById(R.id.tv_setup_club).performClick();
		BuildClubActivity build = open(next());
		build.findViewById(R.id.civ_club_icon).performClick();
		pickPicture(build);
		((EditText) build.findViewById(R.id.et_club_input_name)).setText("周末网球社");
		choosePlace(build);
		build.findViewById(R.id.et_club_input_dis).performClick();
		writeText(build, "每周六下午打球");
		build.findViewById(R.id.tv_disclaimer).performClick();
		// The disclaimer opens its own screen. Only the intent for it is checked, and the box is
		// then ticked directly.
		assertEquals(DisclaimerActivity.class.getName(), next().getComponent().getClassName());
		((CheckBox) build.findViewById(R.id.cb_clud_readding)).setChecked(true);
		build.findViewById(R.id.btn_club_build).performClick();
		// The build screen finishing marks the club as saved.
		LocalServerHelper.idleUntil(build::isFinishing);

		BuildSussesActivity done = open(next());
		done.findViewById(R.id.btn_club_build).performClick();
		Intent invite = next();
		assertEquals(MyFriendListActivity.class.getName(), invite.getComponent().getClassName());
		// The new club's id comes from the invite intent, and the server's record is checked
		// against what was entered.
		int clubId = invite.getIntExtra("CLUB_ID", 0);
		Map<?, ?> club = (Map<?, ?>) call(server, "club/findClubInfo", "id", clubId).get("clubInfo");
		assertEquals("周末网球社", club.get("clubName"));
		assertEquals("每周六下午打球", club.get("descriptaion"));
		// The arena is the name of the place confirmed in the map picker.
		assertEquals("深圳湾体育中心", club.get("arena"));
		// The part after the last "/img/" is the store key, for example "x/img/p1.jpg" gives
		// "p1.jpg".
		assertTrue(server.store.image(((String) club.get("photo")).replaceFirst(".*/img/", "")).length > 0);

		// a club made without an icon has no photo
		BuildClubActivity plain = open(new Intent(RuntimeEnvironment.getApplication(), BuildClubActivity.class));
		((EditText) plain.findViewById(R.id.et_club_input_name)).setText("晨练社");
		choosePlace(plain);
		((CheckBox) plain.findViewById(R.id.cb_clud_readding)).setChecked(true);
		plain.findViewById(R.id.btn_club_build).performClick();
		LocalServerHelper.idleUntil(plain::isFinishing);
		// Without an icon the server keeps no photo. next() here is the intent started once the
		// build finished, and it carries the club id.
		assertNull(((Map<?, ?>) call(server, "club/findClubInfo", "id", next().getIntExtra("CLUB_ID", 0)).get("clubInfo")).get("photo"));
	}

	/** Picks the club's place: the map centres on the device's place; the nearest place there is the club's. */
	private static void choosePlace(BuildClubActivity build) throws Exception {
		// The gymnasium row opens the map picker, and answer runs the lambda on that picker
		// screen.
		build.findViewById(R.id.rl_et_club_select_gymnasium).performClick();
		answer(build, (ChoiceLocationActivity map) -> {
			// A filled-in tv_name means a place has been found, and only then is it confirmed.
			LocalServerHelper.idleUntil(() -> ((TextView) map.findViewById(R.id.tv_name)).length() > 0);
			map.findViewById(R.id.tv_right).performClick();
		});
	}

	/**
	 * Reads every row's title followed by a space, so one row gives "广州球会 ".
	 */
	private static String names(ListView list) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			text.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_club_title)).getText()).append(' ');
		}
		return text.toString();
	}

	/** Each group's title and its clubs' names. */
	private static String shown(ListView groups) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < groups.getAdapter().getCount(); i++) {
			ViewGroup row = (ViewGroup) groups.getAdapter().getView(i, null, groups);
			text.append(((TextView) row.findViewById(R.id.tv_clublist_title)).getText());
			ListView clubs = (ListView) row.findViewById(R.id.lv_cb_clublist_child);
			for (int j = 0; j < clubs.getAdapter().getCount(); j++) {
				text.append(' ').append(((TextView) clubs.getAdapter().getView(j, null, clubs).findViewById(R.id.tv_clublist_clubname)).getText());
			}
			text.append(" | ");
		}
		return text.toString();
	}
}
