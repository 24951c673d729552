/*
 * Seeds posts on the local stub server through SocialData, then opens LableActivity or
 * ActiveActivity with the extras the app uses and polls their adapters until the server's results
 * arrive. Setup runs AsyncTasks inline, creates two accounts and logs the first in, and tearDown
 * clears the static location and stops the server. The event test goes on to join the event
 * through the publish screen and checks that the new post carries the event id.
 */
package com.solnonia.usense.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.R;
import com.solnonia.usense.dynamic.SocialData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.LocalServer;
import stubs.server.Social;

/** A tag's page (tap a tag) and an event's page (the hot feed's banner, an event chip, a notice). */
@RunWith(RobolectricTestRunner.class)
public class TagAndEventPagesTest {
	/**
	 * Used both to build the Intents and to read, through its shadow, which activity was started
	 * last.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private LocalServer server;
	private int me, anna;

	@Before
	public void setUp() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = LocalServerHelper.start();
		me = SocialData.user(server, "Me");
		anna = SocialData.user(server, "Anna");
		SocialData.logIn(server, me);
	}

	@After
	public void tearDown() {
		LocationClient.givenLocation = null;
		server.stop();
	}

	private static String text(android.view.View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the whole window through its decor view, so any view of the screen can be read by
	 * id.
	 */
	private static String text(android.app.Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	@Test
	public void aTagsPageListsThePostsWithThatTag() throws Exception {
		SocialData.post(server, anna, "周末双打", "images", server.baseUrl() + "img/a.jpg", "tags", "双打");
		SocialData.post(server, anna, "单打练习", "images", server.baseUrl() + "img/b.jpg", "tags", "单打");
		// Tags are passed as one comma-separated string, so this post carries two tags and still
		// belongs on the first tag's page.
		SocialData.post(server, me, "双打冠军", "images", server.baseUrl() + "img/c.jpg", "tags", "双打,比赛");
		// as a tap on a tag opens it (StartIntentUtils.startLableActivity)
		Intent intent = new Intent(app, LableActivity.class).putExtra("labname", "双打");
		LableActivity tag = Robolectric.buildActivity(LableActivity.class, intent).setup().get();
		// Two of the three posts carry the tag; the list is newest first, so the last seeded post
		// is row 0.
		LocalServerHelper.idleUntil(() -> tag.mAdapter.getCount() == 2);
		ListView list = tag.mPulllvLable.getRefreshableView();
		assertEquals("双打冠军", text(tag.mAdapter.getView(0, null, list), R.id.tv_dynamic_content));
		assertEquals("周末双打", text(tag.mAdapter.getView(1, null, list), R.id.tv_dynamic_content));
		// The title shows the tag name passed in the labname extra.
		assertEquals("双打", ((TextView) tag.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void anEventPageShowsItsPostsAndJoiningPostsIntoIt() throws Exception {
		// publishEvent returns the event's id, which the seeded post and the Intent below both
		// refer to.
		int event = server.store.social.publishEvent(0, "春季挑战赛", "打满十场", "spring.png", "spring-s.png", "2026-01-01", "2099-12-31");
		SocialData.post(server, anna, "第一场", "images", server.baseUrl() + "img/a.jpg", "activityIds", event);
		// This post has no activityIds, so it must be left off the event page.
		SocialData.post(server, anna, "无关的", "images", server.baseUrl() + "img/b.jpg");
		// as the hot feed's banner opens it
		Intent intent = new Intent(app, ActiveActivity.class).putExtra("id", event).putExtra("name", "");
		ActiveActivity page = Robolectric.buildActivity(ActiveActivity.class, intent).setup().get();
		LocalServerHelper.idleUntil(() -> page.mAdapter.getCount() == 1);
		assertEquals("第一场", text(page.mAdapter.getView(0, null, new ListView(page)), R.id.tv_dynamic_content));
		assertEquals("打满十场", text(page, R.id.active_content_tv));
		assertEquals("1人参与", text(page, R.id.active_peoplenum_tv));

		// Joining opens a dialog; picking its photo option must start SelectPicActivity, and the
		// looper is idled so that start is recorded.
		page.findViewById(R.id.btn_join).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dynamic_photo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SelectPicActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// the album hands the picked photo on to the publish screen
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[]{1, 2, 3});
		ArrayList<String> photos = new ArrayList<>(List.of(photo.getPath()));
		// PublishActivity is built directly with the imagelists extra the album would pass on.
		PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, new Intent().putStringArrayListExtra("imagelists", photos)).setup().get();
		// The publish screen must already show the event's name wrapped in # marks, so the joined
		// event is carried into the new post.
		assertEquals("#春季挑战赛#", text(publish, R.id.tv_addactivitys));
		PublishActivityTest.addTag(publish, "挑战");
		// The location is given just before publishing, as PublishVideoActivityTest does in its
		// setUp; tearDown clears it.
		LocationClient.giveLocation(31.2, 121.4, "中国", "上海市", "上海市", "徐汇区", "漕溪北路");
		publish.findViewById(R.id.tv_publish).performClick();
		// Two seeded posts plus the new one make three, and the new one is read at index 2, the
		// end of the list.
		LocalServerHelper.idleUntil(() -> server.store.social.tweets().size() == 3);
		Social.Tweet joined = server.store.social.tweets().get(2);
		assertEquals(me, joined.userId);
		assertEquals(List.of(event), joined.eventIds);
	}
}
