/*
 * Drives the main screen's discover tab and the news web pages against a local server, checking
 * what each item shows and where a tap leads. setUp starts the server, signs in a user copied from
 * the server's store, and publishes one banner, three columns, a recommended item and a notice.
 * openDiscover builds the main screen and waits for the three column cells, and later checks read
 * the intents that screen started. Web pages are never rendered: load fetches the last loaded URL
 * over HTTP, feeds the page's shareCheck bridge call by hand and fires the client's start and
 * finish callbacks. So every page step needs a load call after the view is told to navigate.
 */
package com.solnonia.usense.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.StartPracticeCenterActivity;
import com.solnonia.usense.club.activityclub.ClubListActivity;
import com.solnonia.usense.club.activityclubactivities.CAActivity;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.information.activity.SignInActivity;
import com.solnonia.usense.wabview.CommonWabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.velbetia.android.webkit.JGWebView;
import stubs.server.LocalServer;

/** The discover tab and the news pages, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {
	/** Hosts the news tab as the main screen does (it is not on this build's bar). */
	public static class Host extends SimpleTitleActivity {
		@Override
		public int setContentView() {
			// Only the title-bar layout is inflated; the tests add the news fragment into
			// android.R.id.content themselves.
			return R.layout.include_title;
		}
	}

	private LocalServer server;
	/**
	 * The application under test; its user field holds the signed-in user that the screens read.
	 */
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
	/**
	 * Set by openDiscover, and read by webPage and the item tests for the intents this screen
	 * started.
	 */
	private StartPracticeCenterActivity main;

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		int me = server.store.addUser("player@mail.example", "x");
		server.store.user(me).nickName = "Ace";
		// A Gson round trip turns the store's record into the app's User bean, so the app sees the
		// same id and nickname that the server holds.
		app.user = new Gson().fromJson(new Gson().toJson(server.store.user(me)), User.class);
		server.store.mine.publishBanner(Http.URL_IMG + "banner.png", Http.URL_DOMAIN + "h5/promotion");
		// The second argument is 1 only here, and the first grid cell is the only one asserted to
		// show the hot badge.
		server.store.mine.publishColumn("俱乐部", 1, Http.URL_IMG + "club.png", "usense://{\"action\":\"club\",\"type\":\"1\"}");
		server.store.mine.publishColumn("球友活动", 0, Http.URL_IMG + "ca.png", "usense://{\"action\":\"clubActivity\",\"type\":\"1\"}");
		server.store.mine.publishColumn("资讯", 0, Http.URL_IMG + "news.png", "usense/h5/news/newsIndex");
		server.store.mine.publishRecommend("新球拍评测", Http.URL_IMG + "racket.png", Http.URL_DOMAIN + "h5/news/detail/1");
		server.store.mine.publishNotice("公告", "周末球场开放", Http.URL_DOMAIN + "h5/notice/1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void discoverTabShowsBannerColumnsRecommendAndNotice() throws Exception {
		View tab = openDiscover();
		// Titles appear in publishing order, joined by single spaces.
		assertEquals("俱乐部 球友活动 资讯", columnNames(tab));
		GridView grid = (GridView) tab.findViewById(R.id.gv_found_item);
		assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_iten_fount_hot).getVisibility());
		assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.iv_iten_fount_hot).getVisibility());
		assertEquals("新球拍评测", ((TextView) tab.findViewById(R.id.tv_fount_hot_name)).getText().toString());
		assertEquals("周末球场开放", ((TextView) tab.findViewById(R.id.auto_text_view)).getText().toString());

		// banner, recommended item and notice each open their page in the app's browser
		ViewGroup bannerPages = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.banner_found_viewpage)).getChildAt(0);
		// The first page inside the banner pager stands for the one published banner.
		bannerPages.getChildAt(0).performClick();
		// Each webPage call takes the next started intent off the screen's queue, so the three
		// checks see the three taps in order.
		assertEquals(Http.URL_DOMAIN + "h5/promotion", webPage());
		tab.findViewById(R.id.iv_fount_hot_img).performClick();
		assertEquals(Http.URL_DOMAIN + "h5/news/detail/1", webPage());
		tab.findViewById(R.id.auto_text_view).performClick();
		assertEquals(Http.URL_DOMAIN + "h5/notice/1", webPage());
	}

	@Test
	public void discoverItemsOpenAWebPageOrTheClubScreens() throws Exception {
		server.store.mine.publishNews("新球拍评测", "轻一点，稳一点");
		GridView grid = (GridView) openDiscover().findViewById(R.id.gv_found_item);
		// Position 0 is the column whose usense action is club, and it opens the club list rather
		// than a web page.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(ClubListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		assertEquals(CAActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		grid.performItemClick(grid.getChildAt(2), 2, 0);
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(Http.URL_H5 + "usense/h5/news/newsIndex", page.getStringExtra(CommonWabView.URL));
		// The browser is built from the very intent that the tap produced, so its URL and extras
		// are exactly what the app sent.
		CommonWabView browser = Robolectric.buildActivity(CommonWabView.class, page).setup().get();
		WebView web = (WebView) browser.findViewById(R.id.in_wv_content);
		assertTrue(load(web).contains("新球拍评测"));
		// The browser sends the signed-in user's id as a clientId header on its load, and load
		// forwards that header to the server.
		assertEquals(String.valueOf(app.user.getId()), shadowOf(web).getLastAdditionalHttpHeaders().get("clientId"));
	}

	@Test
	public void newsArticleIsLikedCommentedAndShared() throws Exception {
		int news = server.store.mine.publishNews("新球拍评测", "轻一点，稳一点");
		// The controller is kept so the test can pause and resume the host later, as leaving for
		// another app and coming back would.
		ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
		Host host = screen.get();
		PraCenterFragment tab = new PraCenterFragment();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		// Idling the main looper runs the committed transaction, so the fragment's view exists
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		View view = tab.getView();
		WebView web = (WebView) view.findViewById(R.id.in_wv_content);
		// Before any load, the fragment has told the web view to open the news information
		// address.
		assertEquals(Http.URL_INFORMATION, shadowOf(web).getLastLoadedUrl());

		// the list page links the article; tapping it opens the article, whose script reports its counts to the bridge
		Matcher link = Pattern.compile("href=\"([^\"]*detail[^\"]*)\"").matcher(load(web));
		assertTrue(link.find());
		// Handing the link to the client stands for a tap inside the page; the next load then
		// fetches whatever address the client told the view to load.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
		load(web);
		// The counts bar shows only once the article's shareCheck call has reached the bridge.
		assertEquals(View.VISIBLE, view.findViewById(R.id.ll_num).getVisibility());
		assertEquals("0赞 0评论 0分享", counts(view));

		view.findViewById(R.id.tv_start_detail_num).performClick();
		// The like goes to the server asynchronously, and it lands when this news item's set of
		// starring users contains the signed-in user.
		LocalServerHelper.idleUntil(() -> server.store.mine.newsStars.getOrDefault(news, java.util.Set.of()).contains(app.user.getId()));

		view.findViewById(R.id.tv_message_detail_num).performClick();
		((EditText) view.findViewById(R.id.et_input_comments)).setText("好球拍");
		view.findViewById(R.id.btn_input_comments).performClick();
		// The app hands the new comment to the page by loading a javascript: URL with three quoted
		// arguments, ending in the nickname and the text.
		LocalServerHelper.idleUntil(() -> "javascript:onComment('null','Ace','好球拍')".equals(shadowOf(web).getLastLoadedUrl()));
		assertEquals("好球拍", server.store.mine.newsReplies.get(0).get("content"));

		view.findViewById(R.id.tv_share_detail_num).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
		LocalServerHelper.idleUntil(() -> server.store.mine.newsShares.getOrDefault(news, 0) == 1);
		// After the QQ share is counted, each of the three counters has gone from 0 to 1.
		assertEquals("1赞 1评论 1分享", counts(view));

		// a WeChat share counts on the return to the app, once: later returns count nothing
		view.findViewById(R.id.tv_share_detail_num).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Three pause and resume cycles stand for leaving for the share app and coming back, yet
		// only the first return adds to the share count.
		screen.pause().resume().pause().resume().pause().resume();
		assertEquals("1赞 1评论 2分享", counts(view));
		// The on-screen count changes at once, while the server's share total reaches 2 only after
		// the report arrives.
		LocalServerHelper.idleUntil(() -> server.store.mine.newsShares.getOrDefault(news, 0) == 2);

		// the check-in shortcut
		view.findViewById(R.id.iv_right).performClick();
		// The title's right icon opens the check-in screen from the host.
		assertEquals(SignInActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theNewsListPageIsSharedThoughItGivesNoShareCount() throws Exception {
		server.store.mine.publishNews("新球拍评测", "轻一点，稳一点");
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		PraCenterFragment tab = new PraCenterFragment();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		shadowOf(Looper.getMainLooper()).idle();
		View view = tab.getView();
		// Loading the list page runs its bridge call, if it has one, before the test shares from
		// that page.
		load((WebView) view.findViewById(R.id.in_wv_content));

		view.findViewById(R.id.tv_share_detail_num).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Here the share counter shows only the share figure, with no like or comment counts
		// beside it.
		assertEquals("1分享", ((TextView) view.findViewById(R.id.tv_share_detail_num)).getText().toString());
	}

	/** The main screen with its 发现 tab chosen, once the page's items have arrived; returns the tab's view. */
	private View openDiscover() throws Exception {
		main = Robolectric.buildActivity(StartPracticeCenterActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((ViewGroup) main.findViewById(R.id.ll_practice)).getChildAt(1).performClick();
		// The second entry of the bottom bar is the discover tab, and idling lets its fragment
		// attach.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) main.findViewById(R.id.gv_found_item);
		// The three published columns arrive from the server after the tab opens, so the wait ends
		// when all three cells are laid out.
		LocalServerHelper.idleUntil(() -> grid.getChildCount() == 3);
		// The root view lets later lookups find the banner, notice and recommend views anywhere in
		// the window.
		return grid.getRootView();
	}

	private static String columnNames(View tab) {
		GridView grid = (GridView) tab.findViewById(R.id.gv_found_item);
		StringBuilder names = new StringBuilder();
		// An empty grid gives an empty string, and the first title gets no leading space.
		for (int i = 0; i < grid.getChildCount(); i++) {
			names.append(i == 0 ? "" : " ").append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_iten_fount_title)).getText());
		}
		return names.toString();
	}

	/** The address of the page the app's browser was last started with. */
	private String webPage() {
		Intent next = shadowOf(main).getNextStartedActivity();
		// Fails the test unless the next started screen is the app's browser.
		assertEquals(CommonWabView.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra(CommonWabView.URL);
	}

	private static String counts(View view) {
		// Joins the like, comment and share labels with spaces, for example "0赞 0评论 0分享".
		return ((TextView) view.findViewById(R.id.tv_start_detail_num)).getText() + " " + ((TextView) view.findViewById(R.id.tv_message_detail_num)).getText()
				+ " " + ((TextView) view.findViewById(R.id.tv_share_detail_num)).getText();
	}

	/**
	 * Plays the web view's part: fetches the page it was last told to load, with the headers it was given, and runs the
	 * page's bridge call (usense.shareCheck, when the view has the bridge) between the start and the end of the load. Returns the page.
	 */
	private static String load(WebView web) throws Exception {
		ShadowWebView shadow = shadowOf(web);
		String url = shadow.getLastLoadedUrl();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Headers that the app gave loadUrl, such as clientId, go on the real request so the
		// server answers as it would answer the app.
		shadow.getLastAdditionalHttpHeaders().forEach(connection::setRequestProperty);
		String html;
		try (InputStream in = connection.getInputStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// onPageStarted comes before the bridge call and onPageFinished after it, so the client
		// sees the counts arrive during the load.
		shadow.getWebViewClient().onPageStarted(web, url, null);
		// The lazy .*? stops at the first closing brace and . does not cross line breaks, so only
		// a flat, one-line object literal is captured.
		Matcher check = Pattern.compile("shareCheck\\(JSON\\.stringify\\((\\{.*?\\})\\)\\)").matcher(html);
		// This is null when the view has no usense interface, and then the page's call is skipped.
		JGWebView.JavascriptInterface bridge = (JGWebView.JavascriptInterface) shadow.getJavascriptInterface("usense");
		if (check.find() && bridge != null) {
			// Gson's parser reads the JavaScript literal and writes it back as JSON text, the kind
			// of string JSON.stringify would pass.
			bridge.shareCheck(JsonParser.parseString(check.group(1)).toString());
		}
		shadow.getWebViewClient().onPageFinished(web, url);
		// Runs the UI updates that the callbacks posted, so the counts are on screen when load
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
		return html;
	}
}
