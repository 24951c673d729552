/*
 * Drives a club's home and info screens under Robolectric against a local server, and checks both
 * what the screens show and what the server then holds. setUp gives each test a fresh server with
 * Ace, the user the screens act for, and Bo, whose club sits at fixed coordinates. Ace starts
 * outside that club. Each screen is reached as a user reaches it: a tap, then the intent that tap
 * started, built into a screen with open. Waits on the server go through
 * LocalServerHelper.idleUntil. Server-side checks read the same endpoints the app uses, through
 * call.
 */
package com.solnonia.usense.club.activityclub;

import static com.solnonia.usense.club.ClubScreens.activity;
import static com.solnonia.usense.club.ClubScreens.call;
import static com.solnonia.usense.club.ClubScreens.club;
import static com.solnonia.usense.club.ClubScreens.next;
import static com.solnonia.usense.club.ClubScreens.open;
import static com.solnonia.usense.club.ClubScreens.pickPicture;
import static com.solnonia.usense.club.ClubScreens.writeText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.solnonia.usense.club.ClubScreens.user;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.map.baidu.NavActivity;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.R;
import com.solnonia.usense.club.activityclubactivities.CAEntryFormActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubHomeTest {
	private LocalServer server;
	/**
	 * Ids from setUp: me is Ace, bo is Bo, and clubId is the club Bo made.
	 */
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
		// givenLocation is static, so without this a location given in one test would carry into
		// the next test run in the same process.
		LocationClient.givenLocation = null;
	}

	/** A club's home as a club list item opens it (here: one of the more clubs). */
	private DetailsClubActivity home() throws Exception {
		// Ace belongs to no club here, so Bo's club is the only row the list can show. The wait
		// for a count of one therefore also waits for the server's answer.
		ClubSelectListActivity more = open(new Intent(RuntimeEnvironment.getApplication(), ClubSelectListActivity.class));
		ListView list = (ListView) more.findViewById(R.id.lv_club_select_clublist);
		LocalServerHelper.idleUntil(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		return open(next());
	}

	/** The club's details and activities; join; sign up for one activity, cancel another. */
	@Test
	public void showsTheClubJoinsAndSignsUpOrCancels() throws Exception {
		int doubles = activity(server, bo, clubId, "周六双打", "深圳市", LocalDateTime.now().plusDays(3));
		int singles = activity(server, bo, clubId, "周日单打", "深圳市", LocalDateTime.now().plusDays(4));
		// Ace signs up for singles through the server before the screen opens, so the home must
		// show that row as already signed up.
		call(server, "clubActivity/activityApply", "clientId", me, "activityId", singles, "number", 1);

		DetailsClubActivity home = home();
		ListView acts = (ListView) home.findViewById(R.id.lv_club_select_clublist);
		LocalServerHelper.idleUntil(() -> acts.getAdapter().getCount() == 2);
		assertEquals("周末网球社", text(home, R.id.tv_club_name));
		// Shows 2, matching the two activities made above; Ace has not joined yet.
		assertEquals("2", text(home, R.id.tv_club_ca_num));
		assertEquals("加入社团", text(home, R.id.btn_club_more));
		home.findViewById(R.id.btn_club_more).performClick();
		// The join button hides once the join has gone through, so the member count is read only
		// after that.
		LocalServerHelper.idleUntil(() -> home.findViewById(R.id.btn_club_more).getVisibility() == View.GONE);
		// Two members after the join: Bo, who made the club, and Ace.
		assertEquals("2", text(home, R.id.tv_club_ca_member_num));
		// members() leaves out the creator, so 1 here is Ace alone on the server's side.
		assertEquals(1, members());

		// the newest first: 周日单打 (signed up, cancel), then 周六双打 (sign up)
		View singlesRow = acts.getAdapter().getView(0, null, acts);
		assertEquals("周日单打 取消报名", text(singlesRow, R.id.tv_club_title) + " " + text(singlesRow, R.id.btn_club_apply));
		singlesRow.findViewById(R.id.btn_club_apply).performClick();
		// A fresh view of row 0 is built on each poll, so the label is read from the adapter's
		// current data rather than from the row already clicked.
		LocalServerHelper.idleUntil(() -> text(acts.getAdapter().getView(0, null, acts), R.id.btn_club_apply).equals("我要报名"));
		// The server must agree: isApply 0 means Ace no longer has a sign-up for singles.
		assertEquals(0, ((Number) ((Map<?, ?>) call(server, "clubActivity/clubActivityDetails", "id", singles, "clientId", me).get("details")).get("isApply")).intValue());
		// Row 1, doubles, has no sign-up, so its button opens the entry form instead of
		// cancelling.
		acts.getAdapter().getView(1, null, acts).findViewById(R.id.btn_club_apply).performClick();
		Intent form = next();
		assertEquals(CAEntryFormActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(doubles, form.getIntExtra("ACTIVITY_ID", 0));
	}

	/** The club's info and notice from its home's icon, and the navigation to its place. */
	@Test
	public void showsTheClubInfoAndNavigatesToItsPlace() throws Exception {
		call(server, "club/updateClubNotice", "clientId", bo, "id", clubId, "notice", "每周六下午三点训练");
		// The device location (22.5400) differs from the club's place (22.5231), so the map check
		// below can tell which one the map centres on.
		LocationClient.giveLocation(22.5400, 113.9500, "中国", "广东省", "深圳市", "南山区", "滨海大道");
		DetailsClubActivity home = home();
		// The name appearing means the club's details have arrived, and only then is the icon
		// tapped.
		LocalServerHelper.idleUntil(() -> text(home, R.id.tv_club_name).length() > 0);
		home.findViewById(R.id.civ_club_icon).performClick();
		DetailsClubInfoActivity info = open(next());
		LocalServerHelper.idleUntil(() -> text(info, R.id.tv_club_name).length() > 0);
		assertEquals("每周六下午三点训练", text(info, R.id.tv_club_notice));
		// Arena, address, description and creator are joined with spaces and checked in one go;
		// the last field is Bo's nickname.
		assertEquals("周末网球社球场 深圳市南山区 每周打球 Bo", text(info, R.id.tv_club_arena) + " " + text(info, R.id.tv_clun_addrass) + " "
				+ text(info, R.id.tv_clun_descriptaion) + " " + text(info, R.id.tv_club_creater));

		info.findViewById(R.id.iv_club_loction).performClick();
		NavActivity nav = open(next());
		BaiduMap map = ((MapView) nav.findViewById(R.id.baidu_map_view)).getMap();
		LocalServerHelper.idleUntil(() -> map.getLocationData() != null);
		// The map centres on the club's coordinates from setUp, not on the device location, within
		// 1e-6 degrees.
		assertEquals(22.5231, map.getMapStatus().target.latitude, 1e-6);
		assertEquals(113.9533, map.getMapStatus().target.longitude, 1e-6);

		// and joining from the info screen
		info.findViewById(R.id.btn_club_more).performClick();
		// The info screen is still open behind navigation, so its join button still works; the
		// member count reaching 2 marks the join as done.
		LocalServerHelper.idleUntil(() -> text(info, R.id.tv_club_ca_member_num).equals("2"));
		assertEquals(View.GONE, info.findViewById(R.id.btn_club_more).getVisibility());
		assertEquals(1, members());
	}

	/** The owner edits the club's name, icon and description from its info screen; then its notice. */
	@Test
	public void editsTheClubNameIconAndDescription() throws Exception {
		int mine = club(server, me, "周末网球社", "22.54", "113.95");
		// Ace made this club and is its owner. The info screen opens straight from an intent with
		// the club id and a CLUB_USER_STATUE of 1, not through the list.
		DetailsClubInfoActivity info = open(new Intent(RuntimeEnvironment.getApplication(), DetailsClubInfoActivity.class)
				.putExtra("CLUB_ID", mine).putExtra("CLUB_USER_STATUE", 1));
		info.findViewById(R.id.tv_club_change_info).performClick();
		ClubChangeInfoActivity edit = open(next());
		// Waiting for the current name shows the club has loaded before the new name is typed.
		LocalServerHelper.idleUntil(() -> text(edit, R.id.et_club_input_name).equals("周末网球社"));
		((EditText) edit.findViewById(R.id.et_club_input_name)).setText("周末网球俱乐部");
		edit.findViewById(R.id.rel_club_icon).performClick();
		pickPicture(edit);
		edit.findViewById(R.id.rel_club_dis).performClick();
		writeText(edit, "周六下午，欢迎新手");
		// The title bar's right text saves, and the edit screen finishing marks the save as done.
		edit.findViewById(R.id.tv_right).performClick();
		LocalServerHelper.idleUntil(edit::isFinishing);

		LocalServerHelper.idleUntil(() -> text(info, R.id.tv_club_name).equals("周末网球俱乐部"));
		// and the notice from the same screen
		info.findViewById(R.id.tv_change_notice).performClick();
		// writeText fills in the notice, and the screen shows it with no wait.
		writeText(info, "每周六下午三点训练");
		assertEquals("每周六下午三点训练", text(info, R.id.tv_club_notice));
		assertEquals("周六下午，欢迎新手", text(info, R.id.tv_clun_descriptaion));
		Map<?, ?> club = (Map<?, ?>) call(server, "club/findClubInfo", "id", mine).get("clubInfo");
		assertTrue(server.store.image(((String) club.get("photo")).replaceFirst(".*/img/", "")).length > 0);
		assertEquals("每周六下午三点训练", club.get("notice"));
	}

	/** The owner sees the members A–Z, makes one an admin and back, and removes another. */
	@Test
	public void managesTheMembers() throws Exception {
		// Four users join Ace's club through the server, so the list has five rows with the owner
		// in row 0.
		int mine = club(server, me, "周末网球社", "22.54", "113.95");
		for (String name : new String[]{"张三", "Bo", "李四", "Anna"}) {
			call(server, "club/addFriend", "clientId", user(server, name, false), "clubId", mine);
		}
		MyClubMemberActivity members = open(new Intent(RuntimeEnvironment.getApplication(), MyClubMemberActivity.class).putExtra("CLUB_ID", mine));
		ListView list = (ListView) members.findViewById(R.id.list_view_user_list);
		LocalServerHelper.idleUntil(() -> list.getAdapter().getCount() == 5);
		// 李四 comes before 张三 here, though they were added the other way round.
		assertEquals("Anna Bo 李四 张三 ", names(list));
		members.findViewById(R.id.iv_right).performClick();

		// Bo (second) becomes an admin, then not
		list.getAdapter().getView(2, null, list).findViewById(R.id.tv_set_admin).performClick();
		// Row 2 is Bo (row 0 owner, 1 Anna, 2 Bo). Making him admin shows a dialog, which confirm
		// accepts.
		confirm();
		// Once he is an admin, Bo leaves the member list, so three names remain.
		LocalServerHelper.idleUntil(() -> names(list).equals("Anna 李四 张三 "));
		assertEquals(1, isAdmin(mine, "Bo"));
		ListView admins = (ListView) members.findViewById(R.id.list_view_member_owner);
		// In the admin list Bo sits at row 1.
		admins.getAdapter().getView(1, null, admins).findViewById(R.id.tv_set_admin).performClick();
		confirm();
		// Back as a plain member, Bo returns to his sorted place.
		LocalServerHelper.idleUntil(() -> names(list).equals("Anna Bo 李四 张三 "));
		assertEquals(0, isAdmin(mine, "Bo"));

		// 李四 (third) is removed
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 0);
		// Row 3 is 李四. He is selected by an item click, then delete removes him with no dialog to
		// confirm.
		members.findViewById(R.id.tv_choose_delete).performClick();
		LocalServerHelper.idleUntil(() -> names(list).equals("Anna Bo 张三 "));
		// -1 means 李四 is no longer in the server's member list at all.
		assertEquals(-1, isAdmin(mine, "李四"));
	}

	/**
	 * Idling the main looper first lets the dialog show before the latest one is fetched.
	 */
	private static void confirm() {
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The members' names below the owner and the admins. */
	private static String names(ListView list) {
		// Starts at row 1 to skip the owner, and puts a space after every name, so four members
		// give "Anna Bo 李四 张三 ".
		StringBuilder names = new StringBuilder();
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			names.append(text(list.getAdapter().getView(i, null, list), R.id.txt_user_name)).append(' ');
		}
		return names.toString();
	}

	/** 1 for an admin, 0 for a member, -1 for nobody in the club. */
	private int isAdmin(int club, String name) {
		// Scans by nickname and returns the first match, so two members sharing a nickname would
		// give the first one's flag.
		for (Object m : (List<?>) call(server, "club/clubMenberList", "clubId", club).get("clubMenberList")) {
			if (name.equals(((Map<?, ?>) m).get("nickName"))) {
				return ((Number) ((Map<?, ?>) m).get("isAdmin")).intValue();
			}
		}
		return -1;
	}

	/** How many of the club's members are not its creator. */
	private int members() {
		// Counts the setUp club only, one less than the server's list for the creator.
		return ((List<?>) call(server, "club/clubMenberList", "clubId", clubId).get("clubMenberList")).size() - 1;
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Same read within a list row, since adapter rows are read outside the screen.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
