/*
 * Changes a password through the change-password screen against a local stub server, then proves
 * the change by logging in with the Http client. setUp registers an account whose stored password
 * is the MD5 of the old password. It also sets the application and preferences as a password login
 * leaves them. The test types the new password twice, confirms, waits for the screen to finish,
 * and checks the saved hash. It then checks the server's answers to the new and the old password,
 * through login, which turns the callback's outcome into one word.
 */
package com.solnonia.usense.mine.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.MD5Utils;
import com.solnonia.usense.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class SettingChangePsdActivityTest {
	private static final String ACCOUNT = "13800000001";
	private LocalServer server;
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		// logged in with a password as the login screen keeps it
		User user = new User();
		user.setId(server.store.addUser(ACCOUNT, MD5Utils.md5("oldSecret")));
		app.user = user;
		app.loginType = 3;
		// The saved value is the MD5 hex of the password, the same form the server store holds,
		// not the plain text.
		SPUtils.putString(app, "usense", "password", MD5Utils.md5("oldSecret"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
		// as the profile screen opens it
		Intent intent = new Intent(app, SettingChangePsdActivity.class).putExtra("request", 65552);
		SettingChangePsdActivity activity = Robolectric.buildActivity(SettingChangePsdActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.et_new_pass)).setText("newSecret");
		((EditText) activity.findViewById(R.id.et_sure_pass)).setText("newSecret");
		activity.findViewById(R.id.btn_sure).performClick();
		// The change goes over the network, so the test waits for the screen to finish rather than
		// checking right after the click.
		LocalServerHelper.idleUntil(activity::isFinishing);
		// The new hash replaces the old one under the same key.
		assertEquals(MD5Utils.md5("newSecret"), SPUtils.getString(app, "usense", "password"));

		// the login screen sends the MD5 of what is typed
		assertEquals("ok", login("newSecret"));
		// The old password must now be refused, which shows the server replaced the stored hash.
		assertEquals("refused", login("oldSecret"));
	}

	/**
	 * Each callback adds one word: ok, refused, error or no network. The caller gets that word
	 * back.
	 */
	private String login(String password) throws InterruptedException {
		List<String> answer = new ArrayList<>();
		new Http().login(app, ACCOUNT, MD5Utils.md5(password), new HttpCallbackListener<Object>() {
			public void success(int id, Object obj) {
				answer.add("ok");
			}

			public void failure(int code, String error) {
				answer.add("refused");
			}

			public void unknownError(String error) {
				answer.add("error");
			}

			public void noNetwork() {
				answer.add("no network");
			}
		});
		// Http.login answers asynchronously. The wait runs until any callback has fired.
		LocalServerHelper.idleUntil(() -> !answer.isEmpty());
		// Exactly one outcome is expected by the time the wait ends; two callbacks for one call
		// fail here.
		assertTrue(answer.size() == 1);
		return answer.get(0);
	}
}
