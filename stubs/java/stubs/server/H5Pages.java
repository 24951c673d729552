// Local replacement of the app's backend (which can't be had here): the H5 pages its web views load (under /usense/h5/), plain HTML made from the store, with the JS bridge call (usense.shareCheck) the app expects.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

class H5Pages {
	/** The page at that path under /usense/h5/, for the user named by the clientId header (may be null); null when there is none. */
	static String page(String path, String clientId, Store s, String h5Url) {
		synchronized (s) {
			User u = null;
			try {
				u = clientId == null ? null : s.user(Integer.parseInt(clientId.trim()));
			} catch (NumberFormatException e) {
				u = null;
			}
			switch (path) {
			case "news/videoIndex":
				return html("练习视频", u, "<p>教练视频与训练课程</p>", null);
			case "news/newsIndex":
				return html("资讯", u, "<p>网球资讯</p>", h5Url + path);
			case "news/discoverIndex":
				// the app sends links holding the Youzan address through phone binding to the shop
				return html("发现", u, "<p><a href=\"" + h5Url + "shop/index?from=https://wap.koudaitong.com/\">商城</a></p>"
						+ "<p><a href=\"" + h5Url + "mall/mallIndex\">积分商城</a></p>", h5Url + path);
			case "rank/day":
				List<User> users = new ArrayList<>(s.users.values());
				users.sort((a, b) -> b.ucoin - a.ucoin);
				StringBuilder rows = new StringBuilder("<ol>");
				for (User r : users) {
					rows.append("<li>").append(esc(name(r))).append(" ").append(r.ucoin).append("</li>");
				}
				return html("排行榜", u, rows.append("</ol>").toString(), null);
			case "mall/mallIndex":
				return html("积分商城", u, u == null ? "<p>请先登录</p>" : "<p>我的U币：" + u.ucoin + "</p>", null);
			case "shop/index":
				return html("商城", u, u == null || u.telephone == null ? "<p>请先绑定手机</p>" : "<p>已绑定手机：" + esc(u.telephone) + "</p>", null);
			case "site/index":
				return html("USense", null, "<p>网球传感器</p>", null);
			default:
				return null;
			}
		}
	}

	/** A page with the title, the user's name, the body, and (for a shareable page) the share check. */
	private static String html(String title, User u, String body, String shareUrl) {
		StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
				.append("</title></head><body><h1>").append(title).append("</h1>");
		if (u != null) {
			page.append("<p class=\"user\">").append(esc(name(u))).append("</p>");
		}
		page.append(body);
		if (shareUrl != null) {
			page.append("<script>if (window.usense) usense.shareCheck(JSON.stringify({shareTitle:'").append(title)
					.append("',shareDesc:'").append(title).append("',shareUrl:'").append(shareUrl).append("',shareTo:'255'}));</script>");
		}
		return page.append("</body></html>").toString();
	}

	private static String name(User u) {
		return u.nickName != null ? u.nickName : String.valueOf(u.id);
	}

	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
