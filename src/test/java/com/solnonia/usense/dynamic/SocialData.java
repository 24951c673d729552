package com.solnonia.usense.dynamic;

import com.google.gson.JsonObject;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.data.bean.User;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.LocalServer;
import stubs.server.Request;
import stubs.server.Social;

/** Accounts, posts and follows made through the local server's own paths, and the logged-in user as the login sets it. */
public final class SocialData {
	private SocialData() {
	}

	private static int chatAccounts;

	/** A new account with that nickname and a chat account of its own ("<name>_<user id>", as the chat list reads it). */
	public static int user(LocalServer server, String nickName) {
		int id = server.store.addUser(nickName + "@mail.example", "e10adc3949ba59abbe56e057f20f883e");
		server.store.user(id).nickName = nickName;
		server.store.user(id).gender = "F";
		server.store.user(id).huanxinUserName = "chat" + ++chatAccounts + "_" + id;
		return id;
	}

	public static void logIn(LocalServer server, int id) {
		User user = new User();
		user.setId(id);
		user.setNickName(server.store.user(id).nickName);
		user.setHuanxinUserName(server.store.user(id).huanxinUserName);
		user.setHuanxinPassword(server.store.user(id).huanxinPassword);
		((MyApplication) RuntimeEnvironment.getApplication()).user = user;
	}

	/** Calls a server path as that account with the given keys and values; returns its reply. */
	public static Object call(LocalServer server, String path, int clientId, Object... keysAndValues) {
		JsonObject q = new JsonObject();
		q.addProperty("clientId", clientId);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			q.addProperty((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
		}
		return server.paths.get(path).handle(new Request(q));
	}

	/**
	 * Publishes a post with one photo, or with what the keys give as the app's publish sends them (images, tags, activityIds,
	 * videoUrl...); returns it.
	 */
	public static Social.Tweet post(LocalServer server, int userId, String content, Object... keysAndValues) {
		Object[] all = new Object[keysAndValues.length + 4];
		all[0] = "content";
		all[1] = content;
		all[2] = "images";
		all[3] = keysAndValues.length == 0 ? server.baseUrl() + "img/photo.jpg" : "";
		System.arraycopy(keysAndValues, 0, all, 4, keysAndValues.length);
		call(server, "tweet/publish", userId, all);
		List<Social.Tweet> tweets = server.store.social.tweets();
		return tweets.get(tweets.size() - 1);
	}
}
