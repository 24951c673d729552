/*
 * Checks that the owner of a club can edit its notice on ClubChangeNoticeActivity. The test
 * creates a club through the stub server's club/save handler and signs its owner in. It opens the
 * screen with the extras the club info screen passes, types a notice and saves it, then checks
 * both the result handed back to the caller and the notice the server now returns from
 * club/findClubInfo.
 */
package com.solnonia.usense.club.activityclub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.LocalServer;
import stubs.server.Request;

@RunWith(RobolectricTestRunner.class)
public class ClubChangeNoticeActivityTest {
	private LocalServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theOwnerEditsTheClubNotice() throws Exception {
		server = LocalServerHelper.start();
		int owner = server.store.addUser("owner@mail.example", "x");
		JsonObject club = new JsonObject();
		club.addProperty("clientId", owner);
		club.addProperty("clubName", "周末网球社");
		// The club is created by calling the handler directly with only an owner and a name, and
		// the returned clubId is passed to the screen.
		int clubId = (Integer) ((Map<?, ?>) server.paths.get("club/save").handle(new Request(club))).get("clubId");
		User user = new User();
		user.setId(owner);
		((MyApplication) RuntimeEnvironment.getApplication()).user = user;

		// As the club info screen's "change notice" starts it (StartIntentUtils.startChangeInfoActivity, type 1).
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubChangeNoticeActivity.class)
				.putExtra(ClubChangeNoticeActivity.TITLENAME, "修改社团公告")
				.putExtra(ClubChangeNoticeActivity.CHANGE_MAXLENGTH, 120)
				.putExtra(ClubChangeNoticeActivity.EDITTEXT, "")
				.putExtra(ClubChangeNoticeActivity.TYPEID, 1)
				.putExtra(ClubChangeNoticeActivity.CLUB_ID, clubId);
		ClubChangeNoticeActivity activity = Robolectric.buildActivity(ClubChangeNoticeActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.et_user_nickname)).setText("每周六下午三点训练");
		// tv_right saves the text, and the screen finishes only after that, so the test waits for
		// isFinishing.
		activity.findViewById(R.id.tv_right).performClick();
		LocalServerHelper.idleUntil(activity::isFinishing);

		// The caller receives RESULT_ID and the new text under RESULT_STRING.
		assertEquals(ClubChangeNoticeActivity.RESULT_ID, shadowOf(activity).getResultCode());
		assertEquals("每周六下午三点训练", shadowOf(activity).getResultIntent().getStringExtra(ClubChangeNoticeActivity.RESULT_STRING));
		JsonObject find = new JsonObject();
		find.addProperty("id", clubId);
		Map<?, ?> info = (Map<?, ?>) ((Map<?, ?>) server.paths.get("club/findClubInfo").handle(new Request(find))).get("clubInfo");
		assertEquals("每周六下午三点训练", info.get("notice"));
	}
}
