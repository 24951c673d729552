/*
 * Drives the login screen and the screens it leads to against the local server: password login
 * with remembered credentials, QQ and WeChat login through preset ShareSDK accounts, guest trial,
 * registration and a captcha-based password reset. setUp starts a fresh server and gives the app
 * the place a splash-screen fix would leave. Each login ends by sending that place, and tests wait
 * for the city to show up in the server's store so that no reply arrives after the server stops.
 * tearDown also clears the ShareSDK accounts, so one test's accounts never reach the next.
 */
package com.solnonia.usense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;

import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.mode.bean.LocationModel;
import com.solnonia.usense.utils.SPUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private LocalServer server;
	/**
	 * The Robolectric application is shared across the screens in a test, so user and loginType
	 * set by one screen are seen by the next.
	 */
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		// what the splash screen's location fix leaves
		LocationModel place = new LocationModel();
		place.setContent("中国");
		place.setProvince("广东省");
		place.setCity("深圳市");
		place.setArea("南山区");
		place.setmLocation("深圳湾");
		// Logins send this place to the server, and a user's city becoming "深圳市" is how the tests
		// tell that a login has fully finished.
		app.setmLocationMode(place);
	}

	@After
	public void tearDown() {
		server.stop();
		ShareSDK.accounts.clear();
	}

	/**
	 * A new screen is built on each call, so it reads the stored remembered credentials again.
	 */
	private LoginActivity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Peeking waits without consuming; getNextStartedActivity then removes the intent, so the next
	 * call sees only a later start.
	 */
	private Intent nextScreen() throws InterruptedException {
		LocalServerHelper.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void anAccountLogsInWithItsHashedPasswordAndIsRemembered() throws Exception {
		// the server keeps the MD5 of "secret"
		int id = server.store.addUser("player@mail.example", "5eb65d433a752f20d1da4eb86c784c8a");
		server.store.user(id).nickName = "Ace";
		LoginActivity screen = loginScreen();
		type(screen, R.id.et_user, "player@mail.example");
		// With only the account typed, the button stays disabled.
		assertFalse(screen.findViewById(R.id.btn_login).isEnabled());
		type(screen, R.id.et_password, "  ");
		screen.findViewById(R.id.btn_login).performClick();
		// A password of spaces enables the button, but the click rejects it with a toast and sends
		// nothing.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.et_password, "wrong");
		screen.findViewById(R.id.btn_login).performClick();
		// The server's error text is shown as the toast, and no screen is started.
		LocalServerHelper.idleUntil(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(app).getNextStartedActivity());

		type(screen, R.id.et_password, "secret");
		screen.findViewById(R.id.btn_login).performClick();
		assertEquals(StartPracticeCenterActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertEquals(id, app.user.getId());
		assertTrue(SPUtils.getBoolean(app, "usense", "isAutoLogin", false));
		// kept for the password change as the server takes it, not as typed
		assertEquals("5eb65d433a752f20d1da4eb86c784c8a", SPUtils.getString(app, "usense", "password"));
		// the login ends with the device's place sent (waited for, so that no reply outlives the test)
		LocalServerHelper.idleUntil(() -> "深圳市".equals(server.store.user(id).city));

		// "remember" was on: the next login screen comes filled in
		LoginActivity next = loginScreen();
		// The field is refilled with the typed password, even though the stored copy is the hash.
		assertEquals("player@mail.example", ((EditText) next.findViewById(R.id.et_user)).getText().toString());
		assertEquals("secret", ((EditText) next.findViewById(R.id.et_password)).getText().toString());
	}

	@Test
	public void qqLogsInFirstIntoTheProfileWizardThenStraightToTheMainScreen() throws Exception {
		ShareSDK.setAccount(QQ.NAME, "qq-7001", "小球", server.baseUrl() + "img/qq.png");
		loginScreen().findViewById(R.id.ll_thrid_login_qq).performClick();
		Intent wizard = nextScreen();
		// On a first QQ login the account has no nickname on the server, so it goes to the profile
		// wizard.
		assertEquals(UserBaseInfoActivity.class.getName(), wizard.getComponent().getClassName());
		int id = app.user.getId();
		LocalServerHelper.idleUntil(() -> "深圳市".equals(server.store.user(id).city));
		// the wizard starts from the QQ name
		UserBaseInfoActivity info = Robolectric.buildActivity(UserBaseInfoActivity.class, wizard).setup().get();
		assertEquals("小球", ((EditText) info.findViewById(R.id.et_user_nickname)).getText().toString());

		// once the wizard has saved a nickname, the same QQ account goes to the main screen
		server.store.user(id).nickName = "小球";
		// Clearing the city lets the later wait detect this second login's place upload rather
		// than the first one's.
		server.store.user(id).city = null;
		// Nulling the user puts the app back in its logged-out state before the second QQ login.
		app.user = null;
		loginScreen().findViewById(R.id.ll_thrid_login_qq).performClick();
		assertEquals(StartPracticeCenterActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertEquals(id, app.user.getId());
		LocalServerHelper.idleUntil(() -> "深圳市".equals(server.store.user(id).city));
	}

	@Test
	public void weChatNeedsItsAppInstalled() throws Exception {
		ShareSDK.setAccount(Wechat.NAME, "wx-8001", "微微", server.baseUrl() + "img/wx.png").put("unionid", "union-8001");
		LoginActivity screen = loginScreen();
		screen.findViewById(R.id.ll_thrid_login_wechat).performClick();
		// Without the com.tencent.mm package installed, the click only shows a toast and starts no
		// login.
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.applicationInfo = new ApplicationInfo();
		weChat.applicationInfo.packageName = weChat.packageName;
		shadowOf(app.getPackageManager()).installPackage(weChat);
		screen.findViewById(R.id.ll_thrid_login_wechat).performClick();
		assertEquals(UserBaseInfoActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertEquals("微微", app.user.getNickName());
		LocalServerHelper.idleUntil(() -> "深圳市".equals(server.store.user(app.user.getId()).city));
	}

	@Test
	public void aGuestTriesTheAppOnAFreshInstall() throws Exception {
		assertNull(app.user);
		loginScreen().findViewById(R.id.tv_trial).performClick();
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(StartPracticeCenterActivity.class.getName(), main.getComponent().getClassName());
		// A guest gets user id 1 and login type 1.
		assertEquals(1, app.user.getId());
		assertEquals(1, app.loginType);
		StartPracticeCenterActivity activity = Robolectric.buildActivity(StartPracticeCenterActivity.class, main).setup().get();
		// The main screen must build at least one fragment for a guest user.
		LocalServerHelper.idleUntil(() -> !activity.getFragmentManager().getFragments().isEmpty());

		// after a logout the last user is still in memory: the guest is a new user all the same
		app.user = new User();
		// A stale user with id 7 and a nickname is left in memory; the trial still yields id 1
		// with no nickname, so nothing of the old user carries over.
		app.user.setId(7);
		app.user.setNickName("Ace");
		loginScreen().findViewById(R.id.tv_trial).performClick();
		assertEquals(1, app.user.getId());
		assertNull(app.user.getNickName());
	}

	@Test
	public void aNewAccountRegistersAndCanThenLogIn() throws Exception {
		loginScreen().findViewById(R.id.tv_register).performClick();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		type(register, R.id.et_user, "13800000009");
		type(register, R.id.et_password, "tennis");
		register.findViewById(R.id.btn_register).performClick();
		assertEquals(UserBaseInfoActivity.class.getName(), nextScreen().getComponent().getClassName());
		int id = app.user.getId();
		// The server keeps the password in another form than the typed text.
		assertEquals("1fcca25a5c26c805e6ad46d7b38fa69d", server.store.userByAccount("13800000009").password);
		// The chat password the server created is copied into the app's user.
		assertEquals(server.store.user(id).huanxinPassword, app.user.getHuanxinPassword());
		LocalServerHelper.idleUntil(() -> "深圳市".equals(server.store.user(id).city));

		// still without a nickname, the login leads into the profile wizard
		server.store.user(id).city = null;
		app.user = null;
		LoginActivity login = loginScreen();
		type(login, R.id.et_user, "13800000009");
		type(login, R.id.et_password, "tennis");
		login.findViewById(R.id.btn_login).performClick();
		// A login by account with no nickname saved goes to the wizard, just as registration did.
		assertEquals(UserBaseInfoActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertEquals(id, app.user.getId());
		LocalServerHelper.idleUntil(() -> "深圳市".equals(server.store.user(id).city));
	}

	@Test
	public void aForgottenPasswordIsResetWithTheCaptchaTheServerSent() throws Exception {
		int id = server.store.addUser("13800000008", "5eb65d433a752f20d1da4eb86c784c8a");
		loginScreen().findViewById(R.id.tv_forget_password).performClick();
		CaptchaActivity captcha = Robolectric.buildActivity(CaptchaActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		// no account typed: a warning, and no waiting dialog left open
		captcha.findViewById(R.id.btn_getcaptcha).performClick();
		// The main looper runs so that any dismissal of the waiting dialog posted there takes
		// effect before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		type(captcha, R.id.et_user, "13800000008");
		captcha.findViewById(R.id.btn_getcaptcha).performClick();
		LocalServerHelper.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

		type(captcha, R.id.et_input_email, "12345");
		captcha.findViewById(R.id.btn_next).performClick();
		// The wrong captcha is rejected as soon as it is clicked, with no server round trip
		// awaited.
		assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());

		// The store keeps the captcha it issued for the account, so the test can type the right
		// one.
		type(captcha, R.id.et_input_email, server.store.captcha("13800000008"));
		captcha.findViewById(R.id.btn_next).performClick();
		ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		type(reset, R.id.et_new_pass, "volley");
		reset.findViewById(R.id.btn_sure).performClick();
		LocalServerHelper.idleUntil(reset::isFinishing);
		// Finishing the reset also closes the captcha screen, so the whole forgotten-password flow
		// ends together.
		assertTrue(captcha.isFinishing());
		// The stored password changes to the server's form of the new one.
		assertEquals("f6a4836117de7be14a8feb7f1244280e", server.store.user(id).password);
	}
}
