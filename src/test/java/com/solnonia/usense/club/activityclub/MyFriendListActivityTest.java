/*
 * Checks that a club owner can invite friends from the friend list. Users, mutual follows and the
 * club are made straight through server.paths handlers, and the app's user is set to the owner.
 * The test then selects both friends on screen and saves. The outcome is read back per friend from
 * club/clubDetails.
 */
package com.solnonia.usense.club.activityclub;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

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
public class MyFriendListActivityTest {
	private LocalServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theOwnerInvitesTwoFriendsIntoTheClub() throws Exception {
		server = LocalServerHelper.start();
		// addUser returns the new user's id, which the handlers below take as clientId.
		int owner = server.store.addUser("owner@mail.example", "x");
		int anna = server.store.addUser("anna@mail.example", "x");
		int bo = server.store.addUser("bo@mail.example", "x");
		server.store.user(anna).nickName = "Anna";
		server.store.user(bo).nickName = "Bo";
		// friends follow each other
		for (int friend : new int[]{anna, bo}) {
			follow(owner, friend);
			follow(friend, owner);
		}
		JsonObject club = new JsonObject();
		club.addProperty("clientId", owner);
		club.addProperty("clubName", "周末网球社");
		// club/save answers with a map that holds the new clubId.
		int clubId = (Integer) ((Map<?, ?>) server.paths.get("club/save").handle(new Request(club))).get("clubId");
		// The app's user is set to the owner before the screen is built, so the screen acts for
		// the owner.
		User user = new User();
		user.setId(owner);
		((MyApplication) RuntimeEnvironment.getApplication()).user = user;

		// As the member list's "add" starts it (StartIntentUtils.startMyFriendListActivity).
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFriendListActivity.class).putExtra("CLUB_ID", clubId);
		MyFriendListActivity activity = Robolectric.buildActivity(MyFriendListActivity.class, intent).setup().get();
		ListView friends = (ListView) activity.findViewById(R.id.list_myfriend);
		// Two child rows means both friends have loaded and been laid out, which getChildAt
		// depends on.
		LocalServerHelper.idleUntil(() -> friends.getChildCount() == 2);
		// Each tap selects one friend; tv_right then sends the invites, and the screen finishes
		// once they are done.
		friends.performItemClick(friends.getChildAt(0), 0, 0);
		friends.performItemClick(friends.getChildAt(1), 1, 0);
		activity.findViewById(R.id.tv_right).performClick();
		LocalServerHelper.idleUntil(activity::isFinishing);

		// each friend now sees the club as one they are invited to (status 3)
		assertEquals(3, clubStatus(clubId, anna));
		assertEquals(3, clubStatus(clubId, bo));
	}

	private void follow(int from, int to) {
		JsonObject q = new JsonObject();
		q.addProperty("clientId", from);
		q.addProperty("attentionUserId", to);
		server.paths.get("tweet/attention").handle(new Request(q));
	}

	private int clubStatus(int clubId, int userId) {
		JsonObject q = new JsonObject();
		q.addProperty("clubId", clubId);
		q.addProperty("clientId", userId);
		Map<?, ?> details = (Map<?, ?>) ((Map<?, ?>) server.paths.get("club/clubDetails").handle(new Request(q))).get("clubDetails");
		// userStatus depends on the clientId asked with, so one club can give each user a
		// different value.
		return (Integer) details.get("userStatus");
	}
}
