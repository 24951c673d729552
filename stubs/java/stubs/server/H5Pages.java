// Local replacement of the app's backend (which can't be had here): the H5 pages its web views load (under /usense/h5/, news articles at news/detail/<id>), plain HTML made from the store, with the JS bridge call (usense.shareCheck) the app expects.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
				StringBuilder list = new StringBuilder("<p>网球资讯</p><ul>");
				for (Map<String, Object> n : s.mine.news) {
					list.append("<li><a href=\"").append(h5Url).append("news/detail/").append(n.get("id")).append("\">")
							.append(esc((String) n.get("title"))).append("</a></li>");
				}
				return html("资讯", u, list.append("</ul>").toString(), h5Url + path);
			case "news/discoverIndex":
				// the app sends links holding the Youzan address through phone binding to the shop
				return html("发现", u, "<p><a href=\"" + h5Url + "shop/index?from=https://wap.koudaitong.com/\">商城</a></p>"
						+ "<p><a href=\"" + h5Url + "mall/mallIndex\">积分商城</a></p>", h5Url + path);
			case "rank/day":
				StringBuilder rows = new StringBuilder("<ol>");
				for (User r : ranking(s)) {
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
				return path.startsWith("news/detail/") ? news(s, u, path, h5Url) : null;
			}
		}
	}

	/** The users in the day ranking's order: most U-coins first. */
	static List<User> ranking(Store s) {
		List<User> users = new ArrayList<>(s.users.values());
		users.sort((a, b) -> b.ucoin - a.ucoin);
		return users;
	}

	/** An article with the share check the news tab reads: likes, replies and shares as the store keeps them, and the calls back. */
	private static String news(Store s, User u, String path, String h5Url) {
		Map<String, Object> n = null;
		for (Map<String, Object> item : s.mine.news) {
			n = path.equals("news/detail/" + item.get("id")) ? item : n;
		}
		if (n == null) {
			return null;
		}
		int id = (int) n.get("id");
		Set<Integer> stars = s.mine.newsStars.getOrDefault(id, Set.of());
		long replies = s.mine.newsReplies.stream().filter(r -> r.get("newsId").equals(id)).count();
		String title = esc((String) n.get("title"));
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
				+ esc((String) n.get("content")) + "</p><ul id=\"replies\"></ul><script>function onComment(photo, name, text) {"
				+ " var li = document.createElement('li'); li.textContent = name + ': ' + text; document.getElementById('replies').appendChild(li); }"
				+ " if (window.usense) usense.shareCheck(JSON.stringify({shareTitle:'" + title + "',shareDesc:'" + title + "',shareUrl:'" + h5Url + path
				+ "',shareTo:'255',newsId:'" + id + "',isStar:'" + (u != null && stars.contains(u.id) ? 1 : 0) + "',starNum:'" + stars.size()
				+ "',commentNum:'" + replies + "',commentCallback:'onComment',shareId:'" + id + "',shareNum:'" + s.mine.newsShares.getOrDefault(id, 0)
				+ "',shareCallback:'m/news/share'}));</script></body></html>";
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
