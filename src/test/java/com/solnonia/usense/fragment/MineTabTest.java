/*
 * Exercises the 我的 tab of the main screen, and the profile, follow, points and check-in screens it
 * leads to, against a local server. setUp creates two users who follow each other and fills in the
 * signed-in user's profile with 40 U-coins. It also grants storage and audio permissions, copies
 * that user into the application and makes AsyncTask work run inline. Tests seed the server either
 * by writing to its store or through call, which invokes a server handler directly. openMine then
 * builds a fresh main screen, stores it in mainScreen and switches to the tab. Child screens are
 * built from the intents their parent started, and their results are passed back by hand with
 * receiveResult.
 */
package com.solnonia.usense.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.imageselecter.SelectPicPopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.StartPracticeCenterActivity;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.dynamic.activity.MyOtherActivity;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.information.activity.SignInActivity;
import com.solnonia.usense.mine.activity.MineAttentionAndFansActivity;
import com.solnonia.usense.mine.activity.setting.MineSettingActivity;
import com.solnonia.usense.mine.activity.setting.SettingUserInfoActivity;
import com.solnonia.usense.view.widget.ItemView;
import com.solnonia.usense.wabview.CommonWabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.TreeSet;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import stubs.server.LocalServer;
import stubs.server.Request;

/** The 我的 tab and the screens it leads to, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
	private LocalServer server;
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
	/**
	 * Ids of the signed-in user and of the second account, set in setUp.
	 */
	private int me, anna;

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		me = server.store.addUser("player@mail.example", "x");
		anna = server.store.addUser("anna@mail.example", "x");
		stubs.server.User u = server.store.user(me);
		u.nickName = "Ace";
		u.gender = "M";
		u.birthday = "1990-03-21";
		u.sign = "Topspin";
		u.ucoin = 40;
		server.store.user(anna).nickName = "Anna";
		// Following in both directions gives the signed-in user one followed account and one fan,
		// the "1 1" that the tab later shows.
		call("tweet/attention", "{clientId:" + me + ",attentionUserId:" + anna + "}");
		call("tweet/attention", "{clientId:" + anna + ",attentionUserId:" + me + "}");
		// Granted up front, so screens that check storage or audio permission go ahead without a
		// prompt.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.RECORD_AUDIO);
		// the signed-in user as user/getInfo gave it
		app.user = new Gson().fromJson(new Gson().toJson(u), User.class);
		// these screens set up their views in an AsyncTask; run it in step with the screen's start
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void mineTabShowsTheProfileAndItsPages() throws Exception {
		// The image is 7 pixels wide so the avatar's decoded bitmap can be recognised by its
		// width.
		server.store.putImage("face.png", png(7, 5));
		server.store.user(me).photo = Http.URL_IMG + "face.png";
		server.store.user(me).personTag = "网球达人";
		call("tweet/publish", "{clientId:" + me + ",content:'First serve',tags:'发球',images:'" + Http.URL_IMG + "court.png'}");
		// Two swings with speeds 120 and 95; the sport-records page below shows 120 as its
		// maximum.
		call("tennis/upload", "{clientId:" + me + ",list:[{matchNo:1,swingNo:1,speed:120,shotType:2},{matchNo:1,swingNo:2,speed:95,shotType:6}]}");

		View tab = openMine();
		// The person tag arrives from the server after the tab opens, so the nickname and counts
		// are read only once it is shown.
		LocalServerHelper.idleUntil(() -> "网球达人".equals(text(tab, R.id.tv_persontag)));
		assertEquals("Ace", text(tab, R.id.tv_myother_sex));
		// U-coins, following and fans: the 40 from setUp and the one mutual follow.
		assertEquals("40 1 1", text(tab, R.id.tv_practive_ub) + " " + text(tab, R.id.tv_practive_attention) + " " + text(tab, R.id.tv_practive_fans));
		ImageView avatar = (ImageView) tab.findViewById(R.id.job_myother_header).findViewById(R.id.civ_myother_header);
		// A width of 7 confirms that the drawable is the server's face.png and not some other
		// image.
		LocalServerHelper.idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 7);

		// the four pages: my posts, my data, my sport records, points
		ViewGroup titles = titles(tab);
		assertEquals(4, titles.getChildCount());
		assertEquals("动态", ((TextView) titles.getChildAt(0)).getText().toString());
		// The first page lists the signed-in user's posts, and waiting for this text confirms that
		// the published post came back.
		LocalServerHelper.idleUntil(() -> "First serve".equals(text(tab, R.id.tv_dynamic_content)));
		titles.getChildAt(1).performClick();
		LocalServerHelper.idleUntil(() -> "Topspin".equals(text(tab, R.id.tag_sign)));
		// The second entry of the tag view is expected to read 白羊座 for the 1990-03-21 birthday,
		// and the recommended tag matches the post's tag 发球.
		assertEquals("白羊座", ((TextView) ((ViewGroup) tab.findViewById(R.id.tagview)).getChildAt(1)).getText().toString());
		assertEquals("发球", ((TextView) ((ViewGroup) tab.findViewById(R.id.tagview_recom)).getChildAt(0)).getText().toString());
		titles.getChildAt(2).performClick();
		LocalServerHelper.idleUntil(() -> "120".equals(text(tab.findViewById(R.id.unitnv_dynamic_max_numeric), R.id.unit_tv_num)));
		assertEquals("2", text(tab.findViewById(R.id.unitnv_dynamic_average_numeric), R.id.unit_tv_num));
		// The pager follows the title tapped last, which is the third page.
		assertEquals(2, ((ViewPager) tab.findViewById(R.id.title_vpViewPage_myother)).getCurrentItem());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the header previews the picked file (ImageView.setImageURI decodes it)
	public void avatarIsReplacedThroughThePicker() throws Exception {
		File photo = new File(app.getCacheDir(), "me.png");
		// A 9×9 PNG in the app's cache dir is the file that the album result will point to.
		Files.write(photo.toPath(), png(9, 9));
		openMine().findViewById(R.id.job_myother_header).performClick();
		// The header tap starts the picker for a result from the main screen, and this intent is
		// kept to route the answer back.
		IntentForResult pick = shadowOf(mainScreen).getNextStartedActivityForResult();
		Activity picker = Robolectric.buildActivity(SelectPicPopupWindow.class, pick.intent).setup().get();
		picker.findViewById(R.id.btn_pick_photo).performClick();
		IntentForResult album = shadowOf(picker).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		// The album's reply carries the file's URI, as a gallery app would send it.
		shadowOf(picker).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(picker.isFinishing());
		// The picker's own result code and data go back to the main screen, which then uploads the
		// photo.
		shadowOf(mainScreen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		LocalServerHelper.idleUntil(() -> server.store.user(me).photo != null);
		String url = server.store.user(me).photo;
		// The server's image key is the URL without the Http.URL_IMG prefix, and its bytes must
		// equal the picked file byte for byte.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), server.store.image(url.substring(Http.URL_IMG.length())));
		// The application's user record takes the new address too, so other screens see the new
		// avatar.
		assertEquals(url, app.user.getPhoto());
	}

	@Test
	public void profileEditorsSaveEveryField() throws Exception {
		// the device clock shows today (the birthday wheel lists the years up to now)
		SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
		// as settings ▸ profile opens it
		SettingUserInfoActivity profile = Robolectric.buildActivity(SettingUserInfoActivity.class).setup().get();
		// The nickname and signature editors use the same text field id, and tv_right finishes the
		// editor with the new text.
		edit(profile, R.id.user_info_nickname, s -> {
			((EditText) s.findViewById(R.id.et_user_nickname)).setText("Ace Two");
			s.findViewById(R.id.tv_right).performClick();
		});
		LocalServerHelper.idleUntil(() -> "Ace Two".equals(server.store.user(me).nickName));
		edit(profile, R.id.user_info_personalized_signature, s -> {
			((EditText) s.findViewById(R.id.et_user_nickname)).setText("Slice");
			s.findViewById(R.id.tv_right).performClick();
		});
		LocalServerHelper.idleUntil(() -> "Slice".equals(server.store.user(me).sign));
		// In the gender editor and the later editors, iv_black closes the screen with the choice
		// as its result.
		edit(profile, R.id.user_info_gender, s -> {
			s.findViewById(R.id.rb_female).performClick();
			s.findViewById(R.id.iv_black).performClick();
		});
		LocalServerHelper.idleUntil(() -> "F".equals(server.store.user(me).gender));
		// the day wheel one day on
		edit(profile, R.id.user_info_age, s -> {
			View day = s.findViewById(R.id.hpv_day);
			// Moving the finger up by 0.7 of the wheel's height turns the day wheel one step, from
			// 21 to 22.
			drag(day, -0.7f * day.getHeight(), 0);
			s.findViewById(R.id.iv_black).performClick();
		});
		// The stored date has no leading zero on month or day, unlike the 1990-03-21 set in setUp.
		LocalServerHelper.idleUntil(() -> "1990-3-22".equals(server.store.user(me).birthday));
		// the height and weight wheels five steps up from their defaults (170 cm, 65 kg)
		for (int row : new int[]{R.id.user_info_height, R.id.user_info_weight}) {
			edit(profile, row, s -> {
				View wheel = s.findViewById(R.id.pv_gold_num);
				// Moving the finger up by the wheel's full height turns it five steps: 170 to 175
				// cm and 65 to 70 kg.
				drag(wheel, 0, -wheel.getHeight());
				s.findViewById(R.id.iv_black).performClick();
			});
		}
		LocalServerHelper.idleUntil(() -> server.store.user(me).height == 175 && server.store.user(me).weight == 70);
		edit(profile, R.id.user_info_handedness, s -> {
			// In the handedness editor, the rb_male button gives the left hand, stored as L.
			s.findViewById(R.id.rb_male).performClick();
			s.findViewById(R.id.iv_black).performClick();
		});
		// the server stores the hand and the row shows it, in either order
		LocalServerHelper.idleUntil(() -> "L".equals(server.store.user(me).hand)
				&& "左手".equals(((ItemView) profile.findViewById(R.id.user_info_handedness)).getTvItemRightText().getText().toString()));
	}

	@Test
	public void profileOpensForAUserWhoseGenderWasNeverSet() throws Exception {
		// the signed-in user has no gender yet
		server.store.user(me).gender = null;
		app.user.setGender(null);
		// settings, as the 我的 tab opens it, ▸ profile
		Activity settingsScreen = Robolectric.buildActivity(MineSettingActivity.class, new Intent(app, MineSettingActivity.class)).setup().get();
		settingsScreen.findViewById(R.id.setting_item_change_info).performClick();
		Intent profile = shadowOf(settingsScreen).getNextStartedActivity();
		// The profile screen is built from the intent that the settings row started, whatever
		// class that intent names.
		Activity profileScreen = Robolectric.buildActivity(activityClass(profile), profile).setup().get();
		// With no gender stored, the row still opens and reads 男.
		assertEquals("男", ((ItemView) profileScreen.findViewById(R.id.user_info_gender)).getTvItemRightText().getText().toString());
	}

	@Test
	public void followingAndFansListsFollowBackAndOpenAProfile() throws Exception {
		// A third user who follows the signed-in user but is not followed back raises the fans
		// count to 2.
		int bo = server.store.addUser("bo@mail.example", "x");
		server.store.user(bo).nickName = "Bo";
		call("tweet/attention", "{clientId:" + bo + ",attentionUserId:" + me + "}");
		View tab = openMine();
		LocalServerHelper.idleUntil(() -> "2".equals(text(tab, R.id.tv_practive_fans)));

		// my fans: Bo (newest) is not followed back yet
		tab.findViewById(R.id.lin_practive_fans).performClick();
		IntentForResult fans = shadowOf(mainScreen).getNextStartedActivityForResult();
		Activity fansScreen = Robolectric.buildActivity(activityClass(fans.intent), fans.intent).setup().get();
		ListView fansList = ((PullToRefreshListView) fansScreen.findViewById(R.id.lv_attentionandfans)).getRefreshableView();
		// two rows between the pull header and footer
		LocalServerHelper.idleUntil(() -> fansList.getAdapter() != null && fansList.getAdapter().getCount() == 4);
		// Position 0 is the pull header, so the newest fan, Bo, is row 1 and Anna is row 2.
		assertEquals("Bo 关注", row(fansList, 1));
		assertEquals("Anna 互相关注", row(fansList, 2));
		// Following Bo back turns his button to the mutual label and raises the following count to
		// 2.
		fansList.getChildAt(1).findViewById(R.id.focus_attention).performClick();
		LocalServerHelper.idleUntil(() -> "Bo 互相关注".equals(row(fansList, 1)));
		assertEquals(2, server.store.user(me).attentionNum);
		fansList.performItemClick(fansList.getChildAt(1), 1, 0);
		Intent profile = shadowOf(fansScreen).getNextStartedActivity();
		assertEquals(MyOtherActivity.class.getName(), profile.getComponent().getClassName());
		// The profile screen gets the tapped fan's id in the userid extra.
		assertEquals(bo, profile.getIntExtra("userid", 0));

		// whom I follow: unfollowing Anna takes her off the list
		tab.findViewById(R.id.lin_practive_attention).performClick();
		// The following list is started from the tab again, since the earlier fans intent was
		// already taken off the queue.
		IntentForResult following = shadowOf(mainScreen).getNextStartedActivityForResult();
		Activity followingScreen = Robolectric.buildActivity(activityClass(following.intent), following.intent).setup().get();
		ListView followingList = ((PullToRefreshListView) followingScreen.findViewById(R.id.lv_attentionandfans)).getRefreshableView();
		LocalServerHelper.idleUntil(() -> followingList.getAdapter() != null && followingList.getAdapter().getCount() == 4);
		assertEquals("Anna 互相关注", row(followingList, 2));
		// Anna is row 2 of the following list, and unfollowing her drops the adapter count from 4
		// to 3.
		followingList.getChildAt(2).findViewById(R.id.focus_attention).performClick();
		LocalServerHelper.idleUntil(() -> followingList.getAdapter().getCount() == 3);
		assertEquals(1, server.store.user(me).attentionNum);
		// Even a cancelled result refreshes the tab, so its following count drops to 1.
		shadowOf(mainScreen).receiveResult(following.intent, Activity.RESULT_CANCELED, null);
		assertEquals("1", text(tab, R.id.tv_practive_attention));
	}

	@Test
	public void theFansScreenListsMyFansAndOpensAProfile() throws Exception {
		// Anna follows me (setUp) and is my only fan
		Activity fansScreen = Robolectric.buildActivity(MineAttentionAndFansActivity.class,
				new Intent(app, MineAttentionAndFansActivity.class).putExtra("type", 131090)).setup().get();
		ListView fansList = ((PullToRefreshListView) fansScreen.findViewById(R.id.lv_attentionandfans)).getRefreshableView();
		// A count of 3 means the pull header, Anna's row and the footer.
		LocalServerHelper.idleUntil(() -> fansList.getAdapter() != null && fansList.getAdapter().getCount() == 3);
		assertEquals("Anna", text(fansList.getChildAt(1), R.id.tv_fans_attention_name));
		fansList.performItemClick(fansList.getChildAt(1), 1, 0);
		assertEquals(anna, shadowOf(fansScreen).getNextStartedActivity().getIntExtra("userid", 0));
	}

	@Test
	public void pointsPageShowsTheDaysTasks() throws Exception {
		// A check-in yesterday means today's check-in below makes a streak of two.
		server.store.mine.punches.computeIfAbsent(me, k -> new TreeSet<>()).add(LocalDate.now().minusDays(1));
		// Today's check-in adds 5 U-coins, taking the user from 40 to 45.
		call("user/addPunch", "{clientId:" + me + "}");
		// besides the check-in and the follow (setUp): a post, its like and a reply, a share, an upload
		call("tweet/publish", "{clientId:" + me + ",content:'Drill',images:'" + Http.URL_IMG + "court.png'}");
		// The feed's first tweet is the one just published, and it is the only tweet in the store.
		int post = server.store.social.tweets().get(0).id;
		call("tweet/clickStar", "{clientId:" + me + ",sourceId:" + post + "}");
		call("tweet/reply", "{clientId:" + me + ",tweetId:" + post + ",content:'Nice'}");
		call("tweet/shareTimes", "{clientId:" + me + ",tweetId:" + post + "}");
		call("tennis/upload", "{clientId:" + me + ",list:[{matchNo:1,swingNo:1,speed:120,shotType:2}]}");
		View tab = openMine();
		titles(tab).getChildAt(3).performClick();
		ItemView sign = (ItemView) tab.findViewById(R.id.item_integral_sign);
		// The check-in row's progress reaches 1 once the day's task data has loaded, and the other
		// rows are read after that.
		LocalServerHelper.idleUntil(() -> sign.getRcpItemProgress().getProgress() == 1);
		// the post, the only one today, heads the hot feed; 45 U-coins head the ranking of two
		assertEquals("今日已获得101积分，还能获得49积分", text(tab, R.id.tv_integral_coin_num));
		assertEquals("+5U币", sign.getTvItemRightText().getText().toString());
		// Yesterday plus today makes a streak of 2.
		assertEquals(2, progress(tab, R.id.item_integral_continue_sign));
		for (int row : new int[]{R.id.item_integral_attation, R.id.item_integral_dongtai, R.id.item_integral_share, R.id.item_integral_uplode,
				R.id.item_integral_dytohot, R.id.item_integral_now_ranking}) {
			assertEquals(1, progress(tab, row));
		}
		// The like and the reply each count, so this row reaches 2.
		assertEquals(2, progress(tab, R.id.item_integral_zhanandpinglun));
		sign.performClick();
		// Tapping the check-in row opens the check-in screen.
		assertEquals(SignInActivity.class.getName(), shadowOf(mainScreen).getNextStartedActivity().getComponent().getClassName());

		// five days in a row; eleven users ahead in the ranking
		for (int i = 2; i <= 4; i++) {
			// With the days two, three and four back added, the streak runs from four days ago to
			// today, which is 5 days.
			server.store.mine.punches.get(me).add(LocalDate.now().minusDays(i));
		}
		for (int i = 0; i < 11; i++) {
			// Each new user holds 100 U-coins, more than the signed-in user's 45, which pushes the
			// user out of the ranking task.
			server.store.user(server.store.addUser("fan" + i + "@mail.example", "x")).ucoin = 100;
		}
		// A fresh main screen reloads the page with the new data and replaces mainScreen.
		View again = openMine();
		titles(again).getChildAt(3).performClick();
		LocalServerHelper.idleUntil(() -> progress(again, R.id.item_integral_continue_sign) == 5);
		assertEquals(0, progress(again, R.id.item_integral_now_ranking));
		assertEquals("今日已获得56积分，还能获得94积分", text(again, R.id.tv_integral_coin_num));
	}

	@Test
	public void checkInMarksTodayAndKeepsTheStreak() throws Exception {
		server.store.mine.punches.computeIfAbsent(me, k -> new TreeSet<>()).add(LocalDate.now().minusDays(1));
		// as the points page opens it
		SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, new Intent(app, SignInActivity.class)).setup().get();
		// The sign button appears once the check-in screen's data has loaded.
		LocalServerHelper.idleUntil(() -> signIn.findViewById(R.id.btn_sign).getVisibility() == View.VISIBLE);
		tapDay(signIn, LocalDate.now());
		// Tapping today before checking in only shows a toast saying the day has no check-in.
		assertEquals("这天没有签到", ShadowToast.getTextOfLatestToast());

		signIn.findViewById(R.id.btn_sign).performClick();
		LocalServerHelper.idleUntil(() -> signIn.findViewById(R.id.rl_sign_lianxu).getVisibility() == View.VISIBLE);
		// The server now holds today's check-in.
		assertTrue(server.store.mine.punches.get(me).contains(LocalDate.now()));
		assertEquals(View.GONE, signIn.findViewById(R.id.btn_sign).getVisibility());
		// Yesterday plus today gives the two-day streak text, which lives in the window, so the
		// decor view is searched for it.
		LocalServerHelper.idleUntil(() -> "已连续签到2日".equals(text(signIn.getWindow().getDecorView(), R.id.tv_sign_tv1)));
		// The check-in adds 5 U-coins, from 40 to 45.
		assertEquals(45, server.store.user(me).ucoin);
		assertEquals("我的U币：45", ((ItemView) signIn.findViewById(R.id.item_sign_integral)).getTvItemLeftText().getText().toString());
		tapDay(signIn, LocalDate.now());
		assertEquals("这天已签到", ShadowToast.getTextOfLatestToast());

		// the points mall
		signIn.findViewById(R.id.item_sign_integral).performClick();
		Intent mall = shadowOf(signIn).getNextStartedActivity();
		assertEquals(CommonWabView.class.getName(), mall.getComponent().getClassName());
		assertEquals(Http.URL_H5 + "usense/h5/mall/mallIndex", mall.getStringExtra(CommonWabView.URL));
		// Opening the mall also finishes the check-in screen.
		assertTrue(signIn.isFinishing());
	}

	/**
	 * The main screen built by the latest openMine; tests read its started intents and route
	 * results through it.
	 */
	private StartPracticeCenterActivity mainScreen;

	/** The main screen with its 我的 tab chosen; returns the tab's view. */
	private View openMine() throws Exception {
		mainScreen = Robolectric.buildActivity(StartPracticeCenterActivity.class).setup().get();
		// Idling lets the main screen finish its start-up work before a tab is chosen.
		shadowOf(Looper.getMainLooper()).idle();
		((ViewGroup) mainScreen.findViewById(R.id.ll_practice)).getChildAt(3).performClick();
		// The fourth entry of the bottom bar is the 我的 tab, and idling lets its fragment attach.
		shadowOf(Looper.getMainLooper()).idle();
		// The header's root view covers the whole window, so views on any page of the tab can be
		// found from it.
		return mainScreen.findViewById(R.id.job_myother_header).getRootView();
	}

	/** The page titles above the tab's pages. */
	private static ViewGroup titles(View tab) {
		// The strip holds its title views inside its first child.
		return (ViewGroup) ((ViewGroup) tab.findViewById(R.id.title_tabs_myother)).getChildAt(0);
	}

	/** Opens an editor from a row of the profile, runs what the user does there, hands its result back. */
	private static void edit(Activity profile, int row, Consumer<Activity> user) throws Exception {
		profile.findViewById(row).performClick();
		// The row started its editor for a result, and that intent both builds the editor and
		// routes the result back.
		IntentForResult editor = shadowOf(profile).getNextStartedActivityForResult();
		Activity screen = Robolectric.buildActivity(activityClass(editor.intent), editor.intent).setup().get();
		user.accept(screen);
		// Fails unless the user's action finished the editor, which is what makes a result ready.
		assertTrue(screen.isFinishing());
		shadowOf(profile).receiveResult(editor.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		// Throws ClassNotFoundException if the named class is absent, and asSubclass throws
		// ClassCastException if it is not an Activity.
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}

	/** A finger down, moved by dx/dy and lifted. */
	private static void drag(View view, float dx, float dy) {
		// All three events share one timestamp and start at (10, 10), so the move is a single jump
		// of dx and dy.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
	}

	/** Taps the day's cell on the calendar card shown (7 × 7 cells, the first row the week names, weeks from Sunday). */
	private static void tapDay(SignInActivity signIn, LocalDate day) {
		ViewPager pager = (ViewPager) signIn.findViewById(R.id.vp_calendar);
		View card = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View c = pager.getChildAt(i);
			// The card whose left edge sits at the pager's scroll offset is the one on screen.
			if (c.getLeft() == pager.getScrollX()) {
				card = c;
			}
		}
		// getValue is 1 for Monday through 7 for Sunday, so % 7 gives the Sunday-first column of
		// the 1st, and adding day − 1 gives the cell. Example: a month starting on Wednesday (3),
		// day 10 gives cell 3 + 9 = 12.
		int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
		// For cell 12, the column is 12 % 7 = 5 and the row is 12 / 7 = 1. x lands at 5.5/7 of the
		// width, and y adds 1.5 rows to skip the week-name row and reach the centre at 2.5/7 of
		// the height.
		float x = (cell % 7 + 0.5f) * card.getWidth() / 7, y = (cell / 7 + 1.5f) * card.getHeight() / 7;
		long t = SystemClock.uptimeMillis();
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up at the same point, with no move between them, is read as a tap.
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The name and follow button of a list row. */
	private static String row(ListView list, int position) {
		View row = list.getChildAt(position);
		// For example "Bo 关注" before Bo is followed back.
		return text(row, R.id.tv_fans_attention_name) + " " + text(row, R.id.focus_attention);
	}

	private static int progress(View tab, int row) {
		// The float progress is truncated to an int.
		return (int) ((ItemView) tab.findViewById(row)).getRcpItemProgress().getProgress();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private Object call(String path, String json) {
		// Calls the server's handler for the path directly, with no HTTP; Gson reads the
		// single-quoted, unquoted-key literals leniently.
		return server.paths.get(path).handle(new Request(JsonParser.parseString(json).getAsJsonObject()));
	}

	private static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A black RGB image of the given size encoded as PNG; the tests use only its size and
		// bytes.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}
}
