// Stand-in for the ShareSDK sign-in and share SDK (third-party apps can't be had here): the account data of a platform.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
	private final HashMap<String, String> values = new HashMap<String, String>();

	public void put(String key, String value) {
		values.put(key, value);
	}

	public String get(String key) {
		return values.get(key);
	}

	public String getToken() {
		return get("token");
	}

	public String getUserGender() {
		return get("gender");
	}

	public String getUserIcon() {
		return get("icon");
	}

	public String getUserId() {
		return get("userID");
	}

	public String getUserName() {
		return get("nickname");
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
