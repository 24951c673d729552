// Stand-in for the ShareSDK sign-in and share SDK (third-party apps can't be had here): holds the accounts the start or a test gives, and what was shared.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareSDK {
	/** Third-party accounts by platform name (QQ.NAME, Wechat.NAME, SinaWeibo.NAME); authorize on a platform without one cancels. */
	public static final Map<String, PlatformDb> accounts = new HashMap<String, PlatformDb>();
	/** Every share, in order. */
	public static final List<Shared> shared = new ArrayList<Shared>();

	public static class Shared {
		public final String platform;
		public final Platform.ShareParams params;

		Shared(String platform, Platform.ShareParams params) {
			this.platform = platform;
			this.params = params;
		}
	}

	/** Gives the account a platform signs in with; more fields (e.g. "gender", "unionid") go in with put on the returned PlatformDb. */
	public static PlatformDb setAccount(String platformName, String userId, String userName, String userIcon) {
		PlatformDb db = new PlatformDb();
		db.put("userID", userId);
		db.put("nickname", userName);
		db.put("icon", userIcon);
		accounts.put(platformName, db);
		return db;
	}

	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}

	public static Platform getPlatform(String name) {
		switch (name) {
			case Wechat.NAME:
				return new Wechat();
			case WechatMoments.NAME:
				return new WechatMoments();
			case QQ.NAME:
				return new QQ();
			case QZone.NAME:
				return new QZone();
			case SinaWeibo.NAME:
				return new SinaWeibo();
		}
		return null;
	}
}
