// Local replacement of the app's backend (which can't be had here): the social paths (posts, tags, likes, comments, follows, events, reports, messages).
package stubs.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.regex.Pattern;

import stubs.server.Social.Comment;
import stubs.server.Social.Event;
import stubs.server.Social.Follow;
import stubs.server.Social.Image;
import stubs.server.Social.Msg;
import stubs.server.Social.Report;
import stubs.server.Social.Star;
import stubs.server.Social.Tag;
import stubs.server.Social.Tweet;

class SocialPaths {
	static final int PAGE = 10;
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static void add(Map<String, Handler> paths, Store s) {
		Social x = s.social;

		// tags and events
		paths.put("tweet/findHotTags", r -> {
			Map<Integer, Integer> uses = tagUses(x);
			List<Tag> list = new ArrayList<>();
			for (Tag t : x.tags.values()) {
				if (uses.getOrDefault(t.id, 0) > 0) {
					list.add(t);
				}
			}
			list.sort(Comparator.comparingInt((Tag t) -> -uses.get(t.id)));
			return Map.of("tags", tagRows(list.subList(0, Math.min(PAGE, list.size())), uses));
		});
		paths.put("tweet/findAllTags", r -> Map.of("tags", tagRows(x.tags.values(), tagUses(x))));
		paths.put("tweet/findTagsByName", r -> {
			Map<Integer, Integer> uses = tagUses(x);
			String name = r.has("tagName") ? r.str("tagName").toLowerCase() : "";
			List<Tag> list = new ArrayList<>();
			for (Tag t : x.tags.values()) {
				if (t.name.toLowerCase().contains(name)) {
					list.add(t);
				}
			}
			list.sort(Comparator.comparingInt((Tag t) -> -uses.getOrDefault(t.id, 0)));
			return Map.of("tags", tagRows(list, uses));
		});
		paths.put("tweet/findActivies", r -> Map.of("list", eventRows(x)));
		paths.put("tweet/findActivity", r -> Map.of("list", eventRows(x)));
		paths.put("tweet/findActivityById", r -> Map.of("activity", eventRow(x, event(x, r.num("activityId")), r)));

		// posts
		paths.put("tweet/publish", r -> {
			User u = s.need(r.num("clientId"));
			Tweet t = new Tweet();
			t.id = x.id();
			t.userId = u.id;
			t.content = r.str("content");
			t.time = System.currentTimeMillis();
			t.location = r.str("location");
			t.province = r.str("province");
			t.city = r.str("city");
			t.area = r.str("area");
			t.country = u.country;
			if (r.has("videoUrl") && !r.str("videoUrl").isEmpty()) {
				t.videoUrl = r.str("videoUrl");
				t.videoImage = r.str("videoImage");
			}
			for (String url : split(r.str("images"), "/-/")) {
				Image i = new Image();
				i.id = x.id();
				i.url = url;
				t.images.add(i);
			}
			for (String name : split(r.str("tags"), ",")) {
				Tag tag = x.tags.get(name);
				if (tag == null) {
					tag = new Tag();
					tag.id = x.id();
					tag.name = name;
					x.tags.put(name, tag);
				}
				if (!t.tagIds.contains(tag.id)) {
					t.tagIds.add(tag.id);
				}
			}
			for (String id : split(r.str("activityIds"), ",")) {
				t.eventIds.add(event(x, Integer.parseInt(id)).id);
			}
			x.tweets.put(t.id, t);
			return null;
		});
		paths.put("tweet/findTweetByCreateTime", r -> {
			String tag = r.has("tagName") ? r.str("tagName") : "";
			return tweetPage(x, r, t -> tag.isEmpty() || hasTag(x, t, tag));
		});
		paths.put("tweet/findTweetByUserId", r -> {
			int userId = r.num("userId");
			return tweetPage(x, r, t -> t.userId == userId);
		});
		paths.put("tweet/findTweetByActivity", r -> {
			int eventId = r.num("activityId");
			return tweetPage(x, r, t -> t.eventIds.contains(eventId));
		});
		paths.put("tweet/findTweetByHot", r -> {
			List<Tweet> all = hot(x);
			int from = Math.min(r.has("pageNum") ? r.num("pageNum") : 0, all.size());
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Tweet t : all.subList(from, Math.min(from + PAGE, all.size()))) {
				rows.add(tweetRow(x, t, r));
			}
			return paged(rows, from + rows.size());
		});
		paths.put("tweet/findTweetById", r -> Map.of("tweet", tweetRow(x, tweet(x, r.num("tweetId")), r)));
		paths.put("tweet/delTweetById", r -> {
			Tweet t = tweet(x, r.num("tweetId"));
			if (t.userId != r.num("clientId")) {
				throw new Refused("only the author can delete a post");
			}
			x.tweets.remove(t.id);
			x.comments.removeIf(c -> c.tweetId == t.id);
			x.msgs.removeIf(m -> (m.type == Social.STAR || m.type == Social.REPLY) && m.sourceId == t.id);
			return null;
		});
		paths.put("tweet/shareTimes", r -> {
			tweet(x, r.num("tweetId")).shareTimes++;
			s.mine.shares.computeIfAbsent(r.num("clientId"), k -> new ArrayList<>()).add(LocalDate.now());
			return null;
		});

		// likes and comments
		paths.put("tweet/clickStar", r -> {
			User u = s.need(r.num("clientId"));
			Tweet t = tweet(x, r.num("sourceId"));
			Star star = x.star(t, u.id);
			if (star != null) {
				t.stars.remove(star);
				x.msgs.removeIf(m -> m.type == Social.STAR && m.to == t.userId && m.from == u.id && m.sourceId == t.id);
			} else {
				star = new Star();
				star.id = x.id();
				star.userId = u.id;
				star.time = System.currentTimeMillis();
				t.stars.add(star);
				if (t.userId != u.id) {
					x.message(t.userId, Social.STAR, u.id, t.id);
				}
			}
			return null;
		});
		paths.put("tweet/starList", r -> {
			Tweet t = tweet(x, r.num("tweetId"));
			int me = r.has("clientId") ? r.num("clientId") : 0;
			List<Star> page = page(newest(t.stars), r, st -> st.id);
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Star st : page) {
				rows.add(starRow(x, st, me, r));
			}
			return paged(rows, next(page, r, st -> st.id));
		});
		paths.put("tweet/reply", r -> {
			User u = s.need(r.num("clientId"));
			Tweet t = tweet(x, r.num("tweetId"));
			if (r.str("content") == null || r.str("content").trim().isEmpty()) {
				throw new Refused("empty comment");
			}
			Comment c = new Comment();
			c.id = x.id();
			c.tweetId = t.id;
			c.userId = u.id;
			c.repliedUserId = r.has("repliedUserId") ? r.num("repliedUserId") : 0;
			if (c.repliedUserId != 0) {
				s.need(c.repliedUserId);
			}
			c.content = r.str("content");
			c.time = System.currentTimeMillis();
			x.comments.add(c);
			if (t.userId != u.id) {
				x.message(t.userId, Social.REPLY, u.id, t.id);
			}
			if (c.repliedUserId != 0 && c.repliedUserId != u.id && c.repliedUserId != t.userId) {
				x.message(c.repliedUserId, Social.REPLY, u.id, t.id);
			}
			return Map.of("reply", commentRow(x, c, r));
		});
		paths.put("tweet/findReplyByTweetId", r -> {
			Tweet t = tweet(x, r.num("tweetId"));
			List<Comment> all = new ArrayList<>();
			for (Comment c : x.comments) {
				if (c.tweetId == t.id) {
					all.add(c);
				}
			}
			List<Comment> page = page(newest(all), r, c -> c.id);
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Comment c : page) {
				rows.add(commentRow(x, c, r));
			}
			return paged(rows, next(page, r, c -> c.id));
		});

		// follows and people
		paths.put("tweet/attention", r -> {
			User me = s.need(r.num("clientId"));
			User other = s.need(r.num("attentionUserId"));
			if (me.id == other.id) {
				throw new Refused("you cannot follow yourself");
			}
			if (x.follows(me.id, other.id)) {
				x.follows.removeIf(f -> f.from == me.id && f.to == other.id);
				x.msgs.removeIf(m -> m.type == Social.FOLLOW && m.to == other.id && m.from == me.id);
				me.attentionNum--;
				other.funsNum--;
			} else {
				Follow f = new Follow();
				f.id = x.id();
				f.from = me.id;
				f.to = other.id;
				f.time = System.currentTimeMillis();
				x.follows.add(f);
				x.message(other.id, Social.FOLLOW, me.id, me.id);
				me.attentionNum++;
				other.funsNum++;
			}
			return Map.of("isAttention", x.attention(me.id, other.id));
		});
		paths.put("user/findMyAttention", r -> followPage(x, r, true));
		paths.put("user/findFunsByUserId", r -> followPage(x, r, false));
		paths.put("user/findUserByName", r -> {
			int me = r.num("clientId");
			String name = r.has("nickName") ? r.str("nickName").toLowerCase() : "";
			List<User> found = new ArrayList<>();
			for (User u : s.users.values()) {
				if (u.id != me && u.nickName != null && u.nickName.toLowerCase().contains(name)) {
					found.add(u);
				}
			}
			int from = Math.min(Math.max(0, (r.has("pageNum") ? r.num("pageNum") : 1) - 1) * PAGE, found.size());
			List<Map<String, Object>> rows = new ArrayList<>();
			for (User u : found.subList(from, Math.min(from + PAGE, found.size()))) {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("id", u.id);
				m.put("nickName", u.nickName);
				m.put("photo", u.photo);
				m.put("jobIcon", u.jobIcon);
				m.put("location", u.location);
				m.put("isAttention", x.attention(me, u.id));
				rows.add(m);
			}
			return Map.of("list", rows);
		});
		paths.put("user/recommendUser", r -> {
			int me = r.num("clientId");
			String gender = r.str("gender");
			String city = r.str("city");
			List<User> found = new ArrayList<>();
			for (User u : s.users.values()) {
				if (u.id != me && !x.follows(me, u.id)) {
					found.add(u);
				}
			}
			// the same city first, then the same gender, then the newest accounts
			found.sort(Comparator.comparingInt((User u) -> -((city != null && city.equals(u.city) ? 2 : 0) + (gender != null && gender.equals(u.gender) ? 1 : 0)))
					.thenComparingInt(u -> -u.id));
			List<Map<String, Object>> rows = new ArrayList<>();
			for (User u : found.subList(0, Math.min(PAGE, found.size()))) {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("userId", u.id);
				m.put("isAttention", x.attention(me, u.id));
				person(m, u);
				List<Map<String, Object>> images = new ArrayList<>();
				for (Tweet t : newest(x.tweets.values())) {
					for (Image i : t.userId == u.id ? t.images : List.<Image>of()) {
						if (images.size() < 3) {
							images.add(row("tweetId", t.id, "thumbUrl", i.url, "url", i.url));
						}
					}
				}
				m.put("images", images);
				rows.add(m);
			}
			return Map.of("list", rows);
		});
		paths.put("user/findHotUserTagByUserId", r -> {
			int userId = r.num("clientId");
			Map<Integer, Integer> uses = new HashMap<>();
			for (Tweet t : x.tweets.values()) {
				if (t.userId == userId) {
					t.tagIds.forEach(id -> uses.merge(id, 1, Integer::sum));
				}
			}
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Tag t : x.tags.values()) {
				if (uses.containsKey(t.id)) {
					rows.add(row("id", t.id, "userId", userId, "tagName", t.name, "useTimes", uses.get(t.id)));
				}
			}
			rows.sort(Comparator.comparingInt(m -> -(int) m.get("useTimes")));
			return Map.of("list", rows);
		});

		// reports
		paths.put("tweet/findAllReportsType", r -> {
			List<Map<String, Object>> rows = new ArrayList<>();
			x.reportTypes.forEach((id, name) -> rows.add(row("id", id, "name", name)));
			return Map.of("list", rows);
		});
		paths.put("tweet/addReports", r -> {
			Report p = new Report();
			p.userId = s.need(r.num("clientId")).id;
			p.tweetId = tweet(x, r.num("tweetId")).id;
			p.typeId = r.num("typeId");
			if (!x.reportTypes.containsKey(p.typeId)) {
				throw new Refused("no such report type");
			}
			p.id = x.id();
			p.beReporterId = r.has("beReporterId") ? r.num("beReporterId") : 0;
			p.reason = r.str("reason");
			p.time = System.currentTimeMillis();
			x.reports.add(p);
			return null;
		});

		// messages
		paths.put("user/unReadMsgCount", r -> {
			int me = r.num("clientId");
			int[] n = new int[5];
			for (Msg m : x.msgs) {
				if (m.to == me && !m.read) {
					n[Math.min(m.type, 4)]++;
				}
			}
			return Map.of("allUnReadNum", row("unReadAttentionNum", n[Social.FOLLOW], "unReadNoticeNum", n[4],
					"unReadReplyNum", n[Social.REPLY], "unReadStarNum", n[Social.STAR]));
		});
		paths.put("user/starAndReplyList", r -> msgPage(x, r, m -> m.type == Social.STAR || m.type == Social.REPLY));
		paths.put("user/msgAttentionList", r -> msgPage(x, r, m -> m.type == Social.FOLLOW));
		paths.put("user/systemMsg", r -> msgPage(x, r, m -> m.type > Social.FOLLOW));
		paths.put("user/readMsg", r -> {
			int me = r.num("clientId");
			int id = r.num("id");
			for (Msg m : x.msgs) {
				if (m.id == id && m.to == me) {
					m.read = true;
					return null;
				}
			}
			throw new Refused("no such message");
		});
		paths.put("user/readAllMsg", r -> {
			int me = r.num("clientId");
			List<String> types = split(r.str("type"), ",");
			for (Msg m : x.msgs) {
				if (m.to == me && (types.isEmpty() || types.contains(String.valueOf(m.type)))) {
					m.read = true;
				}
			}
			return null;
		});
	}

	static Tweet tweet(Social x, int id) {
		Tweet t = x.tweets.get(id);
		if (t == null) {
			throw new Refused("no such post");
		}
		return t;
	}

	static Event event(Social x, int id) {
		Event e = x.events.get(id);
		if (e == null) {
			throw new Refused("no such event");
		}
		return e;
	}

	static boolean hasTag(Social x, Tweet t, String name) {
		Tag tag = x.tags.get(name);
		return tag != null && t.tagIds.contains(tag.id);
	}

	static Map<Integer, Integer> tagUses(Social x) {
		Map<Integer, Integer> uses = new HashMap<>();
		for (Tweet t : x.tweets.values()) {
			t.tagIds.forEach(id -> uses.merge(id, 1, Integer::sum));
		}
		return uses;
	}

	static List<Map<String, Object>> tagRows(Iterable<Tag> tags, Map<Integer, Integer> uses) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Tag t : tags) {
			rows.add(row("id", t.id, "tagName", t.name, "useTimes", uses.getOrDefault(t.id, 0)));
		}
		return rows;
	}

	/** Events still open (not past their end day), newest first. */
	static List<Map<String, Object>> eventRows(Social x) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Event e : newest(x.events.values())) {
			if (endDays(e) >= 0) {
				rows.add(row("id", e.id, "name", e.name, "url", e.url, "thumbUrl", e.thumbUrl, "startTime", e.startTime, "endTime", e.endTime));
			}
		}
		return rows;
	}

	static Map<String, Object> eventRow(Social x, Event e, Request r) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", e.id);
		m.put("name", e.name);
		m.put("content", e.content);
		m.put("url", e.url);
		m.put("thumbUrl", e.thumbUrl);
		m.put("startTime", e.startTime);
		m.put("endTime", e.endTime);
		m.put("endDays", endDays(e));
		m.put("createTime", time(e.time));
		m.put("friendlyTime", friendly(e.time, r));
		m.put("isDel", 0);
		m.put("userId", e.userId);
		person(m, x.store.users.get(e.userId));
		List<Integer> joined = new ArrayList<>();
		for (Tweet t : x.tweets.values()) {
			if (t.eventIds.contains(e.id) && !joined.contains(t.userId)) {
				joined.add(t.userId);
			}
		}
		m.put("joinPersonNum", joined.size());
		return m;
	}

	static int endDays(Event e) {
		return e.endTime == null ? Integer.MAX_VALUE : (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(e.endTime.substring(0, 10)));
	}

	/** A page of posts, newest first, continuing below nextId: {list, pageSize, nextId}. */
	static Map<String, Object> tweetPage(Social x, Request r, Predicate<Tweet> which) {
		List<Tweet> all = new ArrayList<>();
		for (Tweet t : x.tweets.values()) {
			if (which.test(t)) {
				all.add(t);
			}
		}
		List<Tweet> page = page(newest(all), r, t -> t.id);
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Tweet t : page) {
			rows.add(tweetRow(x, t, r));
		}
		return paged(rows, next(page, r, t -> t.id));
	}

	/** A post as the app's FindTweetByCreateTime / FindTweetByHot / FindTweetById.TweetEntity, seen by clientId. */
	static Map<String, Object> tweetRow(Social x, Tweet t, Request r) {
		int me = r.has("clientId") ? r.num("clientId") : 0;
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", t.id);
		m.put("userId", t.userId);
		person(m, x.store.users.get(t.userId));
		m.put("content", t.content);
		m.put("createTime", time(t.time));
		m.put("friendlyTime", friendly(t.time, r));
		m.put("location", t.location);
		m.put("country", t.country);
		m.put("city", t.city);
		m.put("area", t.area);
		m.put("videoUrl", t.videoUrl);
		m.put("videoImage", t.videoImage);
		m.put("starNum", t.stars.size());
		m.put("replyNum", x.replyNum(t.id));
		m.put("shareTimes", t.shareTimes);
		m.put("isStar", x.star(t, me) != null ? 1 : 0);
		m.put("isAttention", x.attention(me, t.userId));
		m.put("isDel", t.userId == me ? 1 : 0);
		List<Map<String, Object>> tags = new ArrayList<>();
		for (Tag tag : x.tags.values()) {
			if (t.tagIds.contains(tag.id)) {
				tags.add(row("id", tag.id, "tweetId", t.id, "tagName", tag.name));
			}
		}
		m.put("tags", tags);
		List<Map<String, Object>> stars = new ArrayList<>();
		for (Star st : newest(t.stars)) {
			stars.add(starRow(x, st, me, r));
		}
		m.put("stars", stars);
		List<Map<String, Object>> images = new ArrayList<>();
		for (Image i : t.images) {
			images.add(row("id", i.id, "ownerId", t.id, "thumbUrl", i.url, "type", 1, "url", i.url));
		}
		m.put("images", images);
		List<Map<String, Object>> events = new ArrayList<>();
		for (int id : t.eventIds) {
			Event e = x.events.get(id);
			if (e != null) {
				events.add(row("id", e.id, "tweetId", t.id, "name", e.name));
			}
		}
		m.put("activities", events);
		return m;
	}

	static Map<String, Object> starRow(Social x, Star st, int me, Request r) {
		User u = x.store.users.get(st.userId);
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", st.id);
		m.put("userId", st.userId);
		person(m, u);
		m.put("location", u == null ? null : u.location);
		m.put("isAttention", x.attention(me, st.userId));
		m.put("createTime", time(st.time));
		m.put("friendlyTime", friendly(st.time, r));
		return m;
	}

	/** A comment as the app's Reply / FindReplyByTweetId.ListEntity. */
	static Map<String, Object> commentRow(Social x, Comment c, Request r) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", c.id);
		m.put("userId", c.userId);
		person(m, x.store.users.get(c.userId));
		m.put("content", c.content);
		m.put("createTime", time(c.time));
		m.put("friendlyTime", friendly(c.time, r));
		m.put("repliedUserId", c.repliedUserId);
		User replied = x.store.users.get(c.repliedUserId);
		m.put("repliedUserName", replied == null ? null : replied.nickName);
		m.put("repliedPhoto", replied == null ? null : replied.photo);
		return m;
	}

	/** My follows (mine) or my followers, newest first, as the app's FindMyAttention rows: {list, pageSize, nextId}. */
	static Map<String, Object> followPage(Social x, Request r, boolean mine) {
		int me = r.num("clientId");
		List<Follow> all = new ArrayList<>();
		for (Follow f : x.follows) {
			if (mine ? f.from == me : f.to == me) {
				all.add(f);
			}
		}
		List<Follow> page = page(newest(all), r, f -> f.id);
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Follow f : page) {
			int other = mine ? f.to : f.from;
			User u = x.store.users.get(other);
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("id", other);
			m.put("userId", other);
			m.put("attentionUserId", f.to);
			person(m, u);
			m.put("sign", u == null ? null : u.sign);
			m.put("createTime", time(f.time));
			m.put("isAttention", x.attention(me, other));
			rows.add(m);
		}
		return paged(rows, next(page, r, f -> f.id));
	}

	/** My messages of those types, newest first: {list, pageSize, nextId}; the listed ones become read (isRead 1 = was unread). */
	static Map<String, Object> msgPage(Social x, Request r, Predicate<Msg> which) {
		int me = r.num("clientId");
		List<Msg> all = new ArrayList<>();
		for (Msg m : x.msgs) {
			if (m.to == me && which.test(m)) {
				all.add(m);
			}
		}
		List<Msg> page = page(newest(all), r, m -> m.id);
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Msg msg : page) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("id", msg.id);
			m.put("type", msg.type);
			m.put("isRead", msg.read ? 0 : 1);
			m.put("createTime", time(msg.time));
			m.put("friendlyTime", friendly(msg.time, r));
			m.put("sourceId", msg.sourceId);
			if (msg.type > Social.FOLLOW) {
				m.put("userId", me);
				m.put("title", msg.title);
				m.put("content", msg.content);
				m.put("url", msg.url);
				m.put("extra", msg.extra);
			} else {
				m.put("userId", msg.from);
				m.put("sourceUserId", me);
				person(m, x.store.users.get(msg.from));
				m.put("isAttention", x.attention(me, msg.from));
				Tweet t = x.tweets.get(msg.sourceId);
				if (msg.type != Social.FOLLOW && t != null) {
					Image first = t.images.isEmpty() ? null : t.images.get(0);
					m.put("thumbUrl", first != null ? first.url : t.videoImage);
					m.put("url", first != null ? first.url : t.videoUrl);
				}
			}
			rows.add(m);
			msg.read = true;
		}
		return paged(rows, next(page, r, m -> m.id));
	}

	/** The user's nickName, photo, personTag and jobIcon. */
	static void person(Map<String, Object> m, User u) {
		m.put("nickName", u == null ? null : u.nickName);
		m.put("photo", u == null ? null : u.photo);
		m.put("personTag", u == null ? null : u.personTag);
		m.put("jobIcon", u == null ? null : u.jobIcon);
	}

	/** All posts in the hot feed's order: most likes, replies and shares first, the newest first among equals. */
	static List<Tweet> hot(Social x) {
		List<Tweet> all = newest(x.tweets.values());
		all.sort(Comparator.comparingInt((Tweet t) -> -(t.stars.size() + x.replyNum(t.id) + t.shareTimes)));
		return all;
	}

	static <T> List<T> newest(Iterable<T> items) {
		List<T> list = new ArrayList<>();
		items.forEach(list::add);
		Collections.reverse(list);
		return list;
	}

	/** Up to PAGE items (newest first) whose id is below the request's nextId (0 or absent: from the newest). */
	static <T> List<T> page(List<T> newestFirst, Request r, ToIntFunction<T> id) {
		int nextId = r.has("nextId") ? r.num("nextId") : 0;
		List<T> out = new ArrayList<>();
		for (T t : newestFirst) {
			if (out.size() < PAGE && (nextId <= 0 || id.applyAsInt(t) < nextId)) {
				out.add(t);
			}
		}
		return out;
	}

	/** The id to continue from: the last one sent, or the same cursor when the page is empty. */
	static <T> int next(List<T> page, Request r, ToIntFunction<T> id) {
		return page.isEmpty() ? (r.has("nextId") ? r.num("nextId") : 0) : id.applyAsInt(page.get(page.size() - 1));
	}

	static Map<String, Object> paged(List<Map<String, Object>> rows, int nextId) {
		return row("list", rows, "pageSize", PAGE, "nextId", nextId);
	}

	static Map<String, Object> row(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}

	static List<String> split(String text, String separator) {
		List<String> out = new ArrayList<>();
		if (text != null) {
			for (String part : text.split(Pattern.quote(separator))) {
				if (!part.trim().isEmpty()) {
					out.add(part.trim());
				}
			}
		}
		return out;
	}

	static String time(long millis) {
		return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
	}

	/** "刚刚", "5分钟前", ... (English when the request's sysLanguage is not Chinese); the date after 30 days. */
	static String friendly(long millis, Request r) {
		String lang = r.str("sysLanguage");
		boolean zh = lang == null || lang.isEmpty() || lang.startsWith("zh");
		long s = (System.currentTimeMillis() - millis) / 1000;
		if (s < 60) {
			return zh ? "刚刚" : "just now";
		} else if (s < 3600) {
			return s / 60 + (zh ? "分钟前" : " min ago");
		} else if (s < 86400) {
			return s / 3600 + (zh ? "小时前" : " h ago");
		} else if (s < 30 * 86400L) {
			return s / 86400 + (zh ? "天前" : " days ago");
		}
		return time(millis).substring(0, 10);
	}
}
