// Local replacement of the app's backend (which can't be had here): the one in-memory store behind every path.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {
	final Random random = new Random();
	final Map<Integer, User> users = new LinkedHashMap<>();
	final Map<String, Integer> thirdParty = new HashMap<>();
	final Map<String, String> captchas = new HashMap<>();
	final List<Version> versions = new ArrayList<>();
	final Map<String, byte[]> images = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	public final Social social = new Social(this);
	public final SportData sport = new SportData();
	public final MineData mine = new MineData(this);
	private int nextUserId = 2; // 1 is the app's guest user

	/** Adds an account with the password as the app sends it (MD5 hex); returns the new user id. */
	public synchronized int addUser(String account, String md5Password) {
		User u = new User();
		u.id = nextUserId++;
		u.account = account;
		u.password = md5Password;
		u.huanxinUserName = String.valueOf(u.id);
		u.huanxinPassword = String.valueOf(100000 + random.nextInt(900000));
		u.xingeId = String.valueOf(u.id);
		users.put(u.id, u);
		return u.id;
	}

	/** The user with that id, or null. */
	public synchronized User user(int id) {
		return users.get(id);
	}

	/** The user with that account, or null. */
	public synchronized User userByAccount(String account) {
		for (User u : users.values()) {
			if (account != null && account.equals(u.account)) {
				return u;
			}
		}
		return null;
	}

	/** The captcha last sent for that account, or null. */
	public synchronized String captcha(String account) {
		return captchas.get(account);
	}

	public synchronized void publishVersion(int system, int versionCode, String versionName, int forceUpdate, String downloadUrl, String content) {
		Version v = new Version();
		v.system = system;
		v.versionCode = versionCode;
		v.versionName = versionName;
		v.forceUpdate = forceUpdate;
		v.downloadUrl = downloadUrl;
		v.content = content;
		versions.add(v);
	}

	/** The newest release published for that system, or null. */
	public synchronized Version newestVersion(int system) {
		Version best = null;
		for (Version v : versions) {
			if (v.system == system && (best == null || v.versionCode > best.versionCode)) {
				best = v;
			}
		}
		return best;
	}

	/** Serves the bytes at baseUrl() + "files/" + name. */
	public synchronized void publishFile(String name, byte[] bytes) {
		files.put(name, bytes);
	}

	/** The bytes served at baseUrl() + "files/" + name, or null. */
	public synchronized byte[] file(String name) {
		return files.get(name);
	}

	/** Stores the bytes under that storage key, served at baseUrl() + "img/" + key (as PUT /img/<key> does). */
	public synchronized void putImage(String key, byte[] bytes) {
		images.put(key, bytes);
	}

	/** The bytes stored under that storage key (PUT /img/<key>), or null. */
	public synchronized byte[] image(String key) {
		return images.get(key);
	}

	/** The user with that id; refuses the request when there is none. */
	User need(int id) {
		User u = users.get(id);
		if (u == null) {
			throw new Refused("no such user");
		}
		return u;
	}
}
