/*
 * Walks a user without a phone through binding one and on to the shop page. The test types a
 * number, asks the stub server for a code and reads that code back from the server's store, as the
 * text message would carry it. It then submits the code and checks that the server and app.user
 * both hold the phone and that the screen opens H5Activity on the URL it was given. Last, it
 * checks that the shop page, fetched with the web view's cookies, names the bound phone.
 */
package com.solnonia.usense.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.wabview.H5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class CaptchaPhoneActivityTest {
	private static final String PHONE = "13800000003";
	private LocalServer server;
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		User user = new User();
		user.setId(server.store.addUser("player@mail.example", "x"));
		// The nickname is set only on the app's copy of the user.
		user.setNickName("Rafa");
		app.user = user;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void bindingAPhoneLeadsToTheShop() throws Exception {
		// the discover page's shop link, as PraFoundFragment hands it on for a user without a phone
		String shop = Http.URL_DOMAIN + "h5/shop/index?from=https://wap.koudaitong.com/";
		CaptchaPhoneActivity activity = Robolectric.buildActivity(CaptchaPhoneActivity.class,
				new Intent(app, CaptchaPhoneActivity.class).putExtra("URL", shop)).setup().get();
		((EditText) activity.findViewById(R.id.et_user)).setText(PHONE);
		activity.findViewById(R.id.btn_getcaptcha).performClick();
		// The server stores each code under "<user id>/<phone>".
		String key = app.user.getId() + "/" + PHONE;
		// The wait ends when the screen disables the button, after which the code is read from the
		// store.
		LocalServerHelper.idleUntil(() -> !activity.findViewById(R.id.btn_getcaptcha).isEnabled());

		// the code the text message brings
		((EditText) activity.findViewById(R.id.et_input_email)).setText(server.store.mine.phoneCaptchas.get(key));
		activity.findViewById(R.id.btn_next).performClick();
		// The screen finishes once the bind has gone through.
		LocalServerHelper.idleUntil(activity::isFinishing);
		assertEquals(PHONE, server.store.user(app.user.getId()).telephone);
		assertEquals(PHONE, app.user.getTel());

		// The URL extra passes on to H5Activity, which must load exactly that URL.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
		H5Activity h5 = Robolectric.buildActivity(H5Activity.class, next).setup().get();
		WebView web = (WebView) h5.findViewById(R.id.webView);
		LocalServerHelper.idleUntil(() -> shop.equals(shadowOf(web).getLastLoadedUrl()));

		// what the web view fetches with the shop's cookies: the shop knows the user and the bound phone
		HttpURLConnection page = (HttpURLConnection) new URL(shop).openConnection();
		// Sends the cookies held for the shop URL, so the server can tie the request to this user.
		page.setRequestProperty("Cookie", String.valueOf(CookieManager.getInstance().getCookie(shop)));
		try (InputStream in = page.getInputStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("已绑定手机：" + PHONE));
		}
	}
}
