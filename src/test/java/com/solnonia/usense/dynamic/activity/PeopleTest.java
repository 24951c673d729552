/*
 * Covers finding people to follow and viewing another user's profile against a local server,
 * logged in as Me from setUp. names() joins a result list's nicknames with single spaces, and
 * page() finds the profile's sub-screen of a given fragment type. Each test sets users, posts and
 * swings directly in the server store, then waits with idleUntil for the screens' requests to land
 * before checking views and store counters.
 */
package com.solnonia.usense.dynamic.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.R;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.dynamic.SocialData;
import com.solnonia.usense.dynamic.fragment.DynamicDataFragment;
import com.solnonia.usense.dynamic.fragment.DynamicFragment;
import com.solnonia.usense.dynamic.fragment.DynamicMovementFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.LocalDateTime;

import stubs.server.LocalServer;
import stubs.server.SportData;

/** Finding people to follow, and another user's profile. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private LocalServer server;
	private int me, anna;

	@Before
	public void setUp() throws Exception {
		// AsyncTasks run inline so the screens' background loads complete during setup and clicks.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = LocalServerHelper.start();
		me = SocialData.user(server, "Me");
		anna = SocialData.user(server, "Anna");
		SocialData.logIn(server, me);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.append(text(list.getAdapter().getView(i, null, list), R.id.item_praise_name)).append(' ');
		}
		// trim() drops the space after the last name, giving "Cleo Anna Bo" rather than a trailing
		// blank.
		return names.toString().trim();
	}

	@Test
	public void findsPeopleByRecommendationAndByNicknameAndFollowsThem() throws Exception {
		int bo = SocialData.user(server, "Bo");
		int cleo = SocialData.user(server, "Cleo");
		server.store.user(anna).gender = "F";
		server.store.user(bo).gender = "M";
		server.store.user(cleo).gender = "F";
		((MyApplication) app).user.setGender("F");
		AddAttentionActivity find = Robolectric.buildActivity(AddAttentionActivity.class).setup().get();
		ListView list = (ListView) find.findViewById(R.id.lv_search_result);
		// Waits until the adapter exists and holds all three other users; Me is not among them.
		LocalServerHelper.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("Cleo Anna Bo", names(list));
		// Row 1 is Anna in the order just checked, so her follower count becomes 1.
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_praise_focus).performClick();
		LocalServerHelper.idleUntil(() -> server.store.user(anna).funsNum == 1);

		((EditText) find.findViewById(R.id.et_secrch)).setText("bo");
		// Typing "bo" narrows the list to Bo alone; the search here does not need matching letter
		// case.
		LocalServerHelper.idleUntil(() -> list.getAdapter().getCount() == 1 && names(list).equals("Bo"));
		list.getAdapter().getView(0, null, list).findViewById(R.id.item_praise_focus).performClick();
		LocalServerHelper.idleUntil(() -> server.store.user(bo).funsNum == 1);
		// Two follows from Me, Anna then Bo, give Me an attention count of 2.
		assertEquals(2, server.store.user(me).attentionNum);
	}

	private static <T extends Fragment> T page(Activity screen, Class<T> type) {
		for (Fragment f : screen.getFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		// Fails the test with the missing type's name rather than returning null.
		throw new AssertionError("no " + type.getSimpleName());
	}

	@Test
	public void anotherUsersProfileShowsPostsTagsAndSportThenUnfollows() throws Exception {
		stubs.server.User a = server.store.user(anna);
		a.gender = "F";
		a.birthday = "1995-03-21";
		a.province = "广东省";
		a.city = "深圳市";
		a.sign = "爱打双打";
		// Two posts by Anna and one by Me; only Anna's two should reach her profile, and 双打 is
		// used by both.
		SocialData.post(server, anna, "第一场", "images", server.baseUrl() + "img/a.jpg", "tags", "双打");
		SocialData.post(server, anna, "第二场", "images", server.baseUrl() + "img/b.jpg", "tags", "双打,夜场");
		SocialData.post(server, me, "我的", "images", server.baseUrl() + "img/c.jpg");
		// Two tennis swings for Anna; shotTime is now minus speed minutes, so they are 120 and 90
		// minutes old.
		for (int speed : new int[]{120, 90}) {
			SportData.Swing swing = new SportData.Swing();
			swing.sport = "tennis";
			swing.userId = anna;
			swing.speed = speed;
			swing.shotTime = LocalDateTime.now().minusMinutes(speed);
			server.store.sport.swings.add(swing);
		}
		// Me follows Anna through the server path, which gives her the follower count of 1 checked
		// below and lets the profile unfollow.
		SocialData.call(server, "tweet/attention", me, "attentionUserId", anna);
		// as a tap on an avatar opens it (StartIntentUtils.startMyOtherActivity)
		Intent intent = new Intent(app, MyOtherActivity.class).putExtra("userid", anna).putExtra("isAttention", 1);
		MyOtherActivity profile = Robolectric.buildActivity(MyOtherActivity.class, intent).setup().get();
		View screen = profile.getWindow().getDecorView();
		// The profile's nickname shows in tv_myother_sex; waiting on it means the profile request
		// has completed.
		LocalServerHelper.idleUntil(() -> text(screen, R.id.tv_myother_sex).equals("Anna"));
		assertEquals("1", text(screen, R.id.myother_funsnum));

		ListView posts = (ListView) page(profile, DynamicFragment.class).getView().findViewById(R.id.lv_dynamic);
		LocalServerHelper.idleUntil(() -> posts.getAdapter().getCount() == 2);
		// Posts are listed newest first, so row 0 is 第二场.
		assertEquals("第二场", text(posts.getAdapter().getView(0, null, posts), R.id.tv_dynamic_content));
		View tags = page(profile, DynamicDataFragment.class).getView();
		// the signature comes with the profile, the hot tags with their own request
		LocalServerHelper.idleUntil(() -> ((ViewGroup) tags.findViewById(R.id.tagview_recom)).getChildCount() == 2
				&& text(tags, R.id.tag_sign).equals("爱打双打"));
		// Child 2 of the tag view shows province and city joined with no separator.
		assertEquals("广东省深圳市", ((TextView) ((ViewGroup) tags.findViewById(R.id.tagview)).getChildAt(2)).getText().toString());
		assertEquals("双打", ((TextView) ((ViewGroup) tags.findViewById(R.id.tagview_recom)).getChildAt(0)).getText().toString());
		ListView sport = (ListView) page(profile, DynamicMovementFragment.class).getView().findViewById(R.id.dynamic_mv);
		LocalServerHelper.idleUntil(() -> sport.getAdapter().getCount() == 1);
		// The two swings make a single row, whose maximum is the faster swing, 120.
		assertEquals("120", text(sport.getAdapter().getView(0, null, sport).findViewById(R.id.unitnv_dynamic_max_numeric), R.id.unit_tv_num));

		profile.findViewById(R.id.tv_right).performClick();
		// After the unfollow the button reads 关注 again and Anna's follower count drops back to 0.
		LocalServerHelper.idleUntil(() -> text(screen, R.id.tv_right).equals("关注"));
		assertEquals(0, server.store.user(anna).funsNum);
	}
}
