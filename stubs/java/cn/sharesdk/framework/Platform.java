// Stand-in for the ShareSDK sign-in and share SDK (third-party apps can't be had here): authorize completes with the account given to ShareSDK, else cancels; share completes and is kept in ShareSDK.shared.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
	public static final int SHARE_WEBPAGE = 4;
	static final int ACTION_AUTHORIZING = 1;
	static final int ACTION_SHARE = 9;

	private PlatformActionListener listener;
	private PlatformDb db = new PlatformDb();

	public abstract String getName();

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Completes at once from ShareSDK.accounts, or cancels when none was given, with no sign-in;
	 * ShareSDK's authorize signs in through the platform itself.
	 */
	public void authorize() {
		final PlatformDb account = ShareSDK.accounts.get(getName());
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) {
				return;
			}
			if (account == null) {
				listener.onCancel(this, ACTION_AUTHORIZING);
			} else {
				db = account;
				listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
			}
		});
	}

	/**
	 * Only records the share and reports completion; ShareSDK itself sends the content to the
	 * platform.
	 */
	public void share(ShareParams sp) {
		synchronized (ShareSDK.shared) {
			ShareSDK.shared.add(new ShareSDK.Shared(getName(), sp));
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
			}
		});
	}

	public static class ShareParams {
		private final HashMap<String, Object> values = new HashMap<String, Object>();

		public HashMap<String, Object> toMap() {
			return values;
		}

		public void setShareType(int shareType) {
			values.put("shareType", shareType);
		}

		public void setTitle(String title) {
			values.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			values.put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			values.put("text", text);
		}

		public void setUrl(String url) {
			values.put("url", url);
		}

		public void setImageUrl(String imageUrl) {
			values.put("imageUrl", imageUrl);
		}

		public void setImagePath(String imagePath) {
			values.put("imagePath", imagePath);
		}

		public void setComment(String comment) {
			values.put("comment", comment);
		}

		public void setSite(String site) {
			values.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			values.put("siteUrl", siteUrl);
		}

		@Override
		public String toString() {
			return values.toString();
		}
	}
}
