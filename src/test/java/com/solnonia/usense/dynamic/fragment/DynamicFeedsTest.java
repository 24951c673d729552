/*
 * Robolectric tests for the feed tab of the main screen, run against the local stub server: paging
 * of the new and hot feeds, the hot feed's event banner, and what the controls of a feed row do,
 * from liking and following to sharing, deleting, playing a video and opening details or likers.
 * Each test seeds data through SocialData, opens the tab through StartPracticeCenterActivity,
 * takes a page of its ViewPager and polls that fragment's adapter with idleUntil until the
 * server's data has reached it. The activity controller is kept in a field so a test can drive the
 * main screen's lifecycle.
 */
package com.solnonia.usense.dynamic.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.R;
import com.solnonia.usense.StartPracticeCenterActivity;
import com.solnonia.usense.dynamic.SocialData;
import com.solnonia.usense.dynamic.activity.ActiveActivity;
import com.solnonia.usense.dynamic.activity.ComAndDetailActivity;
import com.solnonia.usense.dynamic.activity.PraiseActivity;
import com.solnonia.usense.fragment.PraDynamicFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.utils.StorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.LocalServer;
import stubs.server.Social;

/** The 动态 tab of the main screen: the new and the hot feeds, and what a row of a feed does. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private LocalServer server;
	private int me, anna;
	/**
	 * Set by openTab and kept so a test can pause and resume the main screen after leaving to
	 * share.
	 */
	private ActivityController<StartPracticeCenterActivity> screen;

	@Before
	public void setUp() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = LocalServerHelper.start();
		me = SocialData.user(server, "Me");
		anna = SocialData.user(server, "Anna");
		// The first account is logged in, so its own posts get a delete control and the second
		// account's posts a follow control.
		SocialData.logIn(server, me);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the main screen and its 动态 tab; returns the tab. */
	private PraDynamicFragment openTab() throws Exception {
		screen = Robolectric.buildActivity(StartPracticeCenterActivity.class).setup();
		StartPracticeCenterActivity main = screen.get();
		((ViewGroup) main.findViewById(R.id.ll_practice)).getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : main.getFragmentManager().getFragments()) {
			if (f instanceof PraDynamicFragment) {
				return (PraDynamicFragment) f;
			}
		}
		// Reached only if no attached fragment is the feed tab.
		throw new AssertionError("no 动态 tab");
	}

	private static Fragment page(PraDynamicFragment tab, int position) {
		ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.vp_dynamic);
		// Position 0 is the new feed and position 1 the hot feed, as the casts in the tests show.
		return (Fragment) pager.getAdapter().instantiateItem(pager, position);
	}

	/** The screen the app started last, which must be that one. */
	private Intent started(Class<?> screen) {
		// Idling first lets a click's pending activity start reach the shadow application before
		// the next started Intent is taken.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theNewFeedListsTheNewestPostsPageByPage() throws Exception {
		// Twelve posts, two more than the ten rows the first page holds, so a second page is
		// needed.
		for (int i = 1; i <= 12; i++) {
			SocialData.post(server, anna, "post " + i);
		}
		DynamicNewFragment feed = (DynamicNewFragment) page(openTab(), 0);
		// The adapter may still be null before the first load arrives, so it is checked before its
		// count.
		LocalServerHelper.idleUntil(() -> feed.mAdapter != null && feed.mAdapter.getCount() == 10);
		ListView list = feed.pulllv_dynamic.getRefreshableView();
		// Newest first: the last post seeded is row 0.
		assertEquals("post 12", text(feed.mAdapter.getView(0, null, list), R.id.tv_dynamic_content));
		assertEquals("Anna", text(feed.mAdapter.getView(0, null, list), R.id.adapter_tv_name));

		// Pulling up asks for the next page; the two older posts are appended after the first ten,
		// so the oldest lands at row 11.
		feed.onPullUpToRefresh(feed.pulllv_dynamic);
		LocalServerHelper.idleUntil(() -> feed.mAdapter.getCount() == 12);
		assertEquals("post 1", text(feed.mAdapter.getView(11, null, list), R.id.tv_dynamic_content));
	}

	@Test
	public void theHotFeedListsTheMostLikedFirstUnderTheEventsBanner() throws Exception {
		for (int i = 1; i <= 12; i++) {
			SocialData.post(server, anna, "post " + i);
		}
		// One like on index 2, which is post 3, makes it the only liked post, so the hot feed must
		// put it first with a like count of 1.
		SocialData.call(server, "tweet/clickStar", me, "sourceId", server.store.social.tweets().get(2).id);
		int event = server.store.social.publishEvent(0, "春季挑战赛", "打满十场", "spring.png", "spring-s.png", "2026-01-01", "2099-12-31");
		PraDynamicFragment tab = openTab();
		// Tapping the hot label switches the pager; page(tab, 1) then returns the hot fragment.
		tab.getView().findViewById(R.id.tv_dynamic_hot).performClick();
		DynamicHotFragment feed = (DynamicHotFragment) page(tab, 1);
		LocalServerHelper.idleUntil(() -> feed.mAdapter != null && feed.mAdapter.getCount() == 10);
		ListView list = feed.pulllv_dynamic.getRefreshableView();
		assertEquals("post 3", text(feed.mAdapter.getView(0, null, list), R.id.tv_dynamic_content));
		assertEquals("1", text(feed.mAdapter.getView(0, null, list), R.id.tv_report_num));
		feed.onPullUpToRefresh(feed.pulllv_dynamic);
		LocalServerHelper.idleUntil(() -> feed.mAdapter.getCount() == 12);

		// The banner's first child is its ViewPager, with one page because one event was
		// published.
		ViewPager banner = (ViewPager) feed.mBanner.getChildAt(0);
		assertEquals(1, banner.getAdapter().getCount());
		((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
		assertEquals(event, started(ActiveActivity.class).getIntExtra("id", 0));
	}

	@Test
	public void theHotFeedDrawsATextOnlyPostWithoutAMediaBlock() throws Exception {
		// The post has a location but no images or video, so its row must hide the media block.
		SocialData.post(server, anna, "只有文字", "location", "x");
		PraDynamicFragment tab = openTab();
		tab.getView().findViewById(R.id.tv_dynamic_hot).performClick();
		DynamicHotFragment feed = (DynamicHotFragment) page(tab, 1);
		LocalServerHelper.idleUntil(() -> feed.mAdapter != null && feed.mAdapter.getCount() == 1);
		View row = feed.mAdapter.getView(0, null, feed.pulllv_dynamic.getRefreshableView());
		assertEquals("只有文字", text(row, R.id.tv_dynamic_content));
		assertEquals(View.GONE, row.findViewById(R.id.rela_video).getVisibility());
	}

	/** The new feed on the 动态 tab, with its first page shown. */
	private DynamicNewFragment newFeed(int rows) throws Exception {
		DynamicNewFragment feed = (DynamicNewFragment) page(openTab(), 0);
		// rows is the exact count to wait for, so callers pass the number of posts they seeded.
		LocalServerHelper.idleUntil(() -> feed.mAdapter != null && feed.mAdapter.getCount() == rows);
		return feed;
	}

	private static View row(DynamicNewFragment feed, int position) {
		// A fresh row is built on each call, so checks made after a click read the adapter's
		// current data rather than an older view.
		return feed.mAdapter.getView(position, null, feed.pulllv_dynamic.getRefreshableView());
	}

	@Test
	public void aTapOnTheHeartLikesThePost() throws Exception {
		Social.Tweet post = SocialData.post(server, anna, "好球");
		DynamicNewFragment feed = newFeed(1);
		// tv_report_num is both the heart and the like count; the click must add the logged-in
		// account's like on the server.
		row(feed, 0).findViewById(R.id.tv_report_num).performClick();
		// post is the server's own Tweet, so its stars list is polled here directly.
		LocalServerHelper.idleUntil(() -> post.stars.size() == 1);
		assertEquals(me, post.stars.get(0).userId);
		// A newly built row shows the updated count.
		assertEquals("1", text(row(feed, 0), R.id.tv_report_num));
	}

	@Test
	public void followsTheAuthorOfAPost() throws Exception {
		SocialData.post(server, anna, "好球");
		DynamicNewFragment feed = newFeed(1);
		// The follow control shows on another account's post that is not yet followed.
		assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.adapter_tv_isfocus).getVisibility());
		row(feed, 0).findViewById(R.id.adapter_tv_isfocus).performClick();
		// Following raises the author's fan count and the follower's attention count, and the row
		// then hides the control as INVISIBLE rather than GONE.
		LocalServerHelper.idleUntil(() -> server.store.user(anna).funsNum == 1);
		assertEquals(1, server.store.user(me).attentionNum);
		LocalServerHelper.idleUntil(() -> row(feed, 0).findViewById(R.id.adapter_tv_isfocus).getVisibility() == View.INVISIBLE);
	}

	@Test
	public void sharesAPostToQQAndWeChat() throws Exception {
		Social.Tweet post = SocialData.post(server, anna, "好球");
		// ShareSDK.shared is static and records each share, so it is cleared to make index 0 this
		// test's QQ share.
		ShareSDK.shared.clear();
		DynamicNewFragment feed = newFeed(1);
		row(feed, 0).findViewById(R.id.tv_share_num).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
		LocalServerHelper.idleUntil(() -> post.shareTimes == 1);
		assertEquals(QQ.NAME, ShareSDK.shared.get(0).platform);
		// The shared link is the domain's h5 tweet page with the post's id as the query parameter.
		assertEquals(Http.URL_DOMAIN + "h5/share/tweet?id=" + post.id, ShareSDK.shared.get(0).params.toMap().get("titleUrl"));
		assertEquals("1", text(row(feed, 0), R.id.tv_share_num));

		// a WeChat share counts on the return to the app, once: later returns count nothing
		row(feed, 0).findViewById(R.id.tv_share_num).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
		LocalServerHelper.idleUntil(() -> ShareSDK.shared.size() == 2);
		// The QQ share made the count 1; one counted return makes it 2, while counting each of the
		// three returns would give 4.
		screen.pause().resume().pause().resume().pause().resume();
		assertEquals("2", text(row(feed, 0), R.id.tv_share_num));
		LocalServerHelper.idleUntil(() -> post.shareTimes == 2);
	}

	@Test
	public void deletesMyOwnPostAfterConfirming() throws Exception {
		SocialData.post(server, me, "旧的");
		SocialData.post(server, anna, "好球");
		SocialData.post(server, me, "我的");
		// Rows are newest first: row 0 and row 2 are the logged-in account's posts, and row 1 is
		// the second account's, which has no delete control.
		DynamicNewFragment feed = newFeed(3);
		assertEquals(View.GONE, row(feed, 1).findViewById(R.id.adapter_tv_isdelete).getVisibility());
		// Deletes the oldest own post at row 2; nothing is sent until the confirm dialog's yes
		// button is pressed.
		row(feed, 2).findViewById(R.id.adapter_tv_isdelete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
		LocalServerHelper.idleUntil(() -> server.store.social.tweets().size() == 2);
		// The remaining own post stays at row 0 and the adapter drops the deleted row without a
		// reload.
		assertEquals("我的", text(row(feed, 0), R.id.tv_dynamic_content));
		assertEquals(2, feed.mAdapter.getCount());
	}

	@Test
	public void playsAVideoPostAndKeepsTheVideo() throws Exception {
		byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
		// Known bytes are published as a server file so the downloaded copy can be compared byte
		// for byte.
		server.store.publishFile("clip.mp4", clip);
		SocialData.post(server, anna, "发球", "videoUrl", server.baseUrl() + "files/clip.mp4", "videoImage", server.baseUrl() + "img/clip.jpg");
		DynamicNewFragment feed = newFeed(1);
		View row = row(feed, 0);
		row.findViewById(R.id.imgplay_video).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The play click asks first in an alert; even with its negative button the clip is
		// downloaded into StorageUtil.folder and played.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		VideoView video = (VideoView) row.findViewById(R.id.video_dynamicnew);
		LocalServerHelper.idleUntil(() -> video.getVisibility() == View.VISIBLE);
		File saved = new File(StorageUtil.folder, "clip.mp4");
		assertArrayEquals(clip, Files.readAllBytes(saved.toPath()));
		// The VideoView plays the local copy's path, not the server URL.
		assertEquals(saved.getPath(), shadowOf(video).getVideoURIString());
	}

	@Test
	public void readsAPostWithItsCommentsThenCommentsAndReplies() throws Exception {
		int bo = SocialData.user(server, "Bo");
		Social.Tweet post = SocialData.post(server, anna, "双打找搭档");
		// A reply from a third account, so the detail screen opens with one comment.
		SocialData.call(server, "tweet/reply", bo, "tweetId", post.id, "content", "算我一个");
		// dynamic_rela opens the detail screen; the started Intent is replayed into a real
		// ComAndDetailActivity.
		row(newFeed(1), 0).findViewById(R.id.dynamic_rela).performClick();
		ComAndDetailActivity detail = Robolectric.buildActivity(ComAndDetailActivity.class, started(ComAndDetailActivity.class)).setup().get();
		ListView comments = (ListView) detail.findViewById(R.id.mlv_dynamic_comments);
		TextView captions = (TextView) detail.findViewById(R.id.tv_dynamic_captions);
		// Waits for both the comment list and the caption before either is checked.
		LocalServerHelper.idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1
				&& captions.getText().length() > 0);
		assertEquals("双打找搭档", captions.getText().toString());
		assertEquals("算我一个", text(comments.getAdapter().getView(0, null, comments), R.id.item_tv_content));

		detail.findViewById(R.id.tv_message_detail_num).performClick();
		((EditText) detail.findViewById(R.id.et_input_comments)).setText("周六见");
		detail.findViewById(R.id.btn_input_comments).performClick();
		LocalServerHelper.idleUntil(() -> comments.getAdapter().getCount() == 2);
		// Row 1 is the third account's earlier comment, so the next message is stored as a reply
		// to that account.
		comments.performItemClick(comments.getAdapter().getView(1, null, comments), 1, 0);
		((EditText) detail.findViewById(R.id.et_input_comments)).setText("Bo 几点到");
		detail.findViewById(R.id.btn_input_comments).performClick();
		LocalServerHelper.idleUntil(() -> comments.getAdapter().getCount() == 3);

		List<String> stored = new ArrayList<>();
		for (Object reply : (List<?>) ((Map<?, ?>) SocialData.call(server, "tweet/findReplyByTweetId", me, "tweetId", post.id)).get("list")) {
			stored.add(((Map<?, ?>) reply).get("content") + "@" + ((Map<?, ?>) reply).get("repliedUserId"));
		}
		// The server lists replies newest first; comments on the post itself carry repliedUserId
		// 0, while the reply carries the third account's id.
		assertEquals(List.of("Bo 几点到@" + bo, "周六见@0", "算我一个@0"), stored);
	}

	@Test
	public void aTextOnlyPostsDetailShowsItsCountsAndNoVideo() throws Exception {
		SocialData.post(server, anna, "只有文字", "location", "x");
		row(newFeed(1), 0).findViewById(R.id.dynamic_rela).performClick();
		ComAndDetailActivity detail = Robolectric.buildActivity(ComAndDetailActivity.class, started(ComAndDetailActivity.class)).setup().get();
		TextView captions = (TextView) detail.findViewById(R.id.tv_dynamic_captions);
		LocalServerHelper.idleUntil(() -> captions.getText().length() > 0);
		assertEquals("只有文字", captions.getText().toString());
		// A post never shared shows a zero share count on its detail screen.
		assertEquals("0分享", ((TextView) detail.findViewById(R.id.tv_share_detail_num)).getText().toString());
		assertEquals(View.GONE, detail.findViewById(R.id.rela_video).getVisibility());
	}

	@Test
	public void aLongPressOnTheCaptionOffersCopyAndTranslation() throws Exception {
		SocialData.post(server, anna, "好球");
		// A long press on the caption area opens an options dialog whose layout comes from the
		// base library's resources.
		row(newFeed(1), 0).findViewById(R.id.ll_dynamic_content).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ViewGroup options = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(cn.velbetia.android.base.R.id.ll_options);
		// Two options, the second of which must be translation.
		assertEquals(2, options.getChildCount());
		assertEquals("翻译", ((TextView) options.getChildAt(1)).getText().toString());
	}

	@Test
	public void aThumbnailMadeForAPostIsNotDrawnOnTheRowOnceItShowsAnother() throws Exception {
		// Post a has a video but no videoImage, so its row must make a thumbnail; post b comes
		// with its own image.
		SocialData.post(server, anna, "a", "videoUrl", server.baseUrl() + "files/a.mp4");
		SocialData.post(server, anna, "b", "videoUrl", server.baseUrl() + "files/b.mp4", "videoImage", server.baseUrl() + "img/b.jpg");
		DynamicNewFragment feed = newFeed(2);
		ListView list = feed.pulllv_dynamic.getRefreshableView();
		// the row starts a thumbnail for "a", then is reused for "b" before the thumbnail is done
		View reused = feed.mAdapter.getView(1, null, list);
		feed.mAdapter.getView(0, reused, list);
		shadowOf(Looper.getMainLooper()).idle();
		// The thumbnail finished for post a must not change the reused view, which keeps the
		// CENTER_CROP scale type after the idle.
		assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) reused.findViewById(R.id.imgbg_video)).getScaleType());
	}

	@Test
	public void seesWhoLikedAPostAndFollowsOne() throws Exception {
		int bo = SocialData.user(server, "Bo");
		Social.Tweet post = SocialData.post(server, anna, "好球");
		// Two likes, the third account's first; the list shows the later liker first, so row 0 is
		// the author's account and row 1 the third account.
		SocialData.call(server, "tweet/clickStar", bo, "sourceId", post.id);
		SocialData.call(server, "tweet/clickStar", anna, "sourceId", post.id);
		row(newFeed(1), 0).findViewById(R.id.dynamic_to_praprelist).performClick();
		PraiseActivity likers = Robolectric.buildActivity(PraiseActivity.class, started(PraiseActivity.class)).setup().get();
		ListView list = (ListView) likers.findViewById(R.id.praise_lv);
		LocalServerHelper.idleUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("Anna", text(list.getAdapter().getView(0, null, list), R.id.item_praise_name));
		assertEquals("Bo", text(list.getAdapter().getView(1, null, list), R.id.item_praise_name));
		// Following from the liker list must raise that account's fan count on the server.
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_praise_focus).performClick();
		LocalServerHelper.idleUntil(() -> server.store.user(bo).funsNum == 1);
	}
}
