/*
 * Drives the message centre and two-account chat through Robolectric screens backed by a local
 * server. setUp makes three accounts. logIn switches the app user and waits for the chat sign-in.
 * openMessages goes from the main screen to the centre once unread counts arrive. The badge, rows
 * and count helpers read the centre's views, so each test can wait on lists filling and badges
 * clearing. Each test builds its data through server paths before logging in, and tearDown stops
 * the server.
 */
package com.solnonia.usense.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.R;
import com.solnonia.usense.StartPracticeCenterActivity;
import com.solnonia.usense.chat.ChatMainActivity;
import com.solnonia.usense.dynamic.SocialData;
import com.solnonia.usense.fragment.PraUserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.LocalServer;
import stubs.server.Social;

/** The message centre (我的 ▸ message icon) and chat between two accounts. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private LocalServer server;
	private int me, anna, bo;

	@Before
	public void setUp() throws Exception {
		// Runs every AsyncTask inline on the calling thread, so work the screens start in the
		// background finishes before the next step.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.RECORD_AUDIO);
		server = LocalServerHelper.start();
		me = SocialData.user(server, "Me");
		anna = SocialData.user(server, "Anna");
		bo = SocialData.user(server, "Bo");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** That account logs in: the main screen starts and signs it into chat too. */
	private StartPracticeCenterActivity logIn(int id) throws Exception {
		SocialData.logIn(server, id);
		StartPracticeCenterActivity main = Robolectric.buildActivity(StartPracticeCenterActivity.class).setup().get();
		// Chat sign-in happens after the main screen starts, so this polls until the chat
		// manager's current user is this account's chat name; a later login replaces the previous
		// account.
		LocalServerHelper.idleUntil(() -> server.store.user(id).huanxinUserName.equals(EMChatManager.getInstance().getCurrentUser()));
		return main;
	}

	/** Opens the message centre from the 我的 tab's message icon, once the unread counts have come. */
	private MyMessageActivity openMessages(StartPracticeCenterActivity main) throws Exception {
		((ViewGroup) main.findViewById(R.id.ll_practice)).getChildAt(3).performClick();
		// Lets the tab switch finish so the 我的 tab's message icon is in place before it is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		View icon = main.findViewById(R.id.image_manager);
		Intent[] intent = new Intent[1];
		// The unread counts arrive asynchronously, so the icon is clicked again on each poll until
		// the started intent carries "unreadcount".
		LocalServerHelper.idleUntil(() -> {
			icon.performClick();
			intent[0] = shadowOf(app).getNextStartedActivity();
			return intent[0].getSerializableExtra("unreadcount") != null;
		});
		assertEquals(MyMessageActivity.class.getName(), intent[0].getComponent().getClassName());
		return Robolectric.buildActivity(MyMessageActivity.class, intent[0]).setup().get();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String badge(MyMessageActivity centre, int id) {
		View badge = centre.findViewById(id);
		// A hidden badge reads as "", so isEmpty() means the count was cleared.
		return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
	}

	/** The rows of a message page's list; none until the page has set its adapter. */
	private static ListAdapter rows(MyMessageActivity centre, int id) {
		ListAdapter adapter = ((PullToRefreshListView) centre.findViewById(id)).getRefreshableView().getAdapter();
		// Unwraps the list's HeaderViewListAdapter, if there is one, so only data rows are
		// counted.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static int count(MyMessageActivity centre, int id) {
		// -1 means no adapter yet, keeping waits such as count == 2 polling rather than matching
		// an empty list.
		return rows(centre, id) == null ? -1 : rows(centre, id).getCount();
	}

	@Test
	public void theMessageCentreListsLikesCommentsFollowersAndNoticesAndClearsTheirBadges() throws Exception {
		// Gives Me one like (Anna), one comment and one follow (both Bo), and one notice, so each
		// page has a known row count.
		Social.Tweet mine = SocialData.post(server, me, "我的");
		SocialData.call(server, "tweet/clickStar", anna, "sourceId", mine.id);
		SocialData.call(server, "tweet/reply", bo, "tweetId", mine.id, "content", "漂亮");
		SocialData.call(server, "tweet/attention", bo, "attentionUserId", me);
		server.store.social.publishNotice(me, 4, "维护通知", "今晚停机", null, 0, null);
		MyMessageActivity centre = openMessages(logIn(me));
		assertEquals("1", badge(centre, R.id.tv_msg_focus_num));
		assertEquals("1", badge(centre, R.id.tv_msg_notice_num));

		// the likes and comments page is shown first; once read its badge goes
		LocalServerHelper.idleUntil(() -> count(centre, R.id.lv_active) == 2);
		// A throwaway parent for getView; the rows are only inflated and read, never shown.
		ListView list = new ListView(centre);
		assertEquals("Bo", text(rows(centre, R.id.lv_active).getView(0, null, list), R.id.msg_name));
		assertEquals("Anna", text(rows(centre, R.id.lv_active).getView(1, null, list), R.id.msg_name));
		assertEquals("评论了你的动态", text(rows(centre, R.id.lv_active).getView(0, null, list), R.id.msg_content));
		assertEquals("赞了你的动态", text(rows(centre, R.id.lv_active).getView(1, null, list), R.id.msg_reply));
		LocalServerHelper.idleUntil(() -> badge(centre, R.id.tv_msg_active_num).isEmpty());
		// The followers badge stays at 1 because only the likes and comments page has been read so
		// far.
		assertEquals("1", badge(centre, R.id.tv_msg_focus_num));

		centre.findViewById(R.id.tv_msg_focus).performClick();
		LocalServerHelper.idleUntil(() -> count(centre, R.id.lv_focus) == 1);
		assertEquals("Bo", text(rows(centre, R.id.lv_focus).getView(0, null, list), R.id.focus_name));
		LocalServerHelper.idleUntil(() -> badge(centre, R.id.tv_msg_focus_num).isEmpty());

		centre.findViewById(R.id.tv_msg_notice).performClick();
		LocalServerHelper.idleUntil(() -> count(centre, R.id.lv_notice) == 1);
		assertEquals("维护通知", text(rows(centre, R.id.lv_notice).getView(0, null, list), R.id.messagechat_content));
		LocalServerHelper.idleUntil(() -> badge(centre, R.id.tv_msg_notice_num).isEmpty());
	}

	@Test
	public void aChatMessageSentByOneAccountIsReadByTheOtherAfterItLogsIn() throws Exception {
		// Anna is signed in first so that the message is sent from her chat account.
		logIn(anna);
		// Anna opens my profile and chats
		Intent intent = new Intent(app, MyOtherActivity.class).putExtra("userid", me).putExtra("isAttention", 0);
		MyOtherActivity profile = Robolectric.buildActivity(MyOtherActivity.class, intent).setup().get();
		// Waits for the profile request; the nickname "Me" shows in the view with id
		// tv_myother_sex.
		LocalServerHelper.idleUntil(() -> text(profile.getWindow().getDecorView(), R.id.tv_myother_sex).equals("Me"));
		profile.findViewById(R.id.myother_chat).performClick();
		ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		((EditText) chat.findViewById(R.id.et_chat_message)).setText("周六打球吗");
		chat.findViewById(R.id.btn_chat_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// I log in and find it in the message centre's chats, unread
		MyMessageActivity centre = openMessages(logIn(me));
		assertEquals("1", badge(centre, R.id.tv_msg_chat_num));
		centre.findViewById(R.id.tv_msg_chat).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView chats = null;
		// The chats page is a fragment; the visible one is taken, and the second child of its root
		// view is the conversation list.
		for (Fragment f : centre.getFragmentManager().getFragments()) {
			if (f.isVisible()) {
				chats = (ListView) ((ViewGroup) f.getView()).getChildAt(1);
			}
		}
		assertEquals(1, chats.getAdapter().getCount());
		chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
		LocalServerHelper.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		ChatMainActivity read = Robolectric.buildActivity(ChatMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		ListView messages = (ListView) read.findViewById(R.id.lv_chat_messages);
		assertEquals(1, messages.getAdapter().getCount());
		assertEquals("周六打球吗", text(messages.getAdapter().getView(0, null, messages), R.id.tv_chat_message));
		assertEquals("Anna", text(read.getWindow().getDecorView(), R.id.tv_title));
		shadowOf(Looper.getMainLooper()).idle();
		// After the conversation is opened and the looper idles, the centre's chat badge is
		// hidden.
		assertEquals("", badge(centre, R.id.tv_msg_chat_num));
	}
}
