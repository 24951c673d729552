// Local replacement of the app's backend (which can't be had here): the social area's state (posts, tags, likes, comments, follows, events, messages, reports) and its operator methods.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Social {
	/** Message types: a like on my post, a comment on my post (or a reply to my comment), a new follower, a system notice. */
	public static final int STAR = 1, REPLY = 2, FOLLOW = 3;

	final Store store;
	final Map<Integer, Tweet> tweets = new LinkedHashMap<>();
	final Map<String, Tag> tags = new LinkedHashMap<>();
	final List<Comment> comments = new ArrayList<>();
	final List<Follow> follows = new ArrayList<>();
	final Map<Integer, Event> events = new LinkedHashMap<>();
	final List<Msg> msgs = new ArrayList<>();
	final Map<Integer, String> reportTypes = new LinkedHashMap<>();
	final List<Report> reports = new ArrayList<>();
	private int nextId = 1;

	Social(Store store) {
		this.store = store;
	}

	/** Publishes an event (an "activity" of the feed) from that account (0 for none); dates "yyyy-MM-dd" (a time may follow). Returns its id. */
	public int publishEvent(int userId, String name, String content, String url, String thumbUrl, String startTime, String endTime) {
		synchronized (store) {
			Event e = new Event();
			e.id = id();
			e.userId = userId;
			e.name = name;
			e.content = content;
			e.url = url;
			e.thumbUrl = thumbUrl;
			e.startTime = startTime;
			e.endTime = endTime;
			e.time = System.currentTimeMillis();
			events.put(e.id, e);
			return e.id;
		}
	}

	/** Publishes a reason users can pick when reporting a post; returns its id. */
	public int publishReportType(String name) {
		synchronized (store) {
			int id = id();
			reportTypes.put(id, name);
			return id;
		}
	}

	/**
	 * Sends a system notice to that user, or to every user when userId is 0. Types the app shows: 4 a notice (title, and url
	 * or content), 21 an event (sourceId = event id), 22-24 report / delete / reply notices, 30 a club and 31 a club
	 * activity (extra = its id), 32 content.
	 */
	public void publishNotice(int userId, int type, String title, String content, String url, int sourceId, String extra) {
		synchronized (store) {
			for (User u : store.users.values()) {
				if (userId == 0 || u.id == userId) {
					Msg m = message(u.id, type, 0, sourceId);
					m.title = title;
					m.content = content;
					m.url = url;
					m.extra = extra;
				}
			}
		}
	}

	/** The reports users filed, oldest first. */
	public List<Report> reports() {
		synchronized (store) {
			return new ArrayList<>(reports);
		}
	}

	/** The posts, oldest first. */
	public List<Tweet> tweets() {
		synchronized (store) {
			return new ArrayList<>(tweets.values());
		}
	}

	/** The names of that post's tags, in the post's order. */
	public List<String> tagNames(Tweet t) {
		synchronized (store) {
			List<String> names = new ArrayList<>();
			for (int id : t.tagIds) {
				for (Tag tag : tags.values()) {
					if (tag.id == id) {
						names.add(tag.name);
					}
				}
			}
			return names;
		}
	}

	int id() {
		return nextId++;
	}

	Msg message(int to, int type, int from, int sourceId) {
		Msg m = new Msg();
		m.id = id();
		m.to = to;
		m.type = type;
		m.from = from;
		m.sourceId = sourceId;
		m.time = System.currentTimeMillis();
		msgs.add(m);
		return m;
	}

	boolean follows(int from, int to) {
		for (Follow f : follows) {
			if (f.from == from && f.to == to) {
				return true;
			}
		}
		return false;
	}

	/** How me relates to other: 0 not following, 1 following, 2 following each other. */
	int attention(int me, int other) {
		return !follows(me, other) ? 0 : follows(other, me) ? 2 : 1;
	}

	int replyNum(int tweetId) {
		int n = 0;
		for (Comment c : comments) {
			if (c.tweetId == tweetId) {
				n++;
			}
		}
		return n;
	}

	Star star(Tweet t, int userId) {
		for (Star s : t.stars) {
			if (s.userId == userId) {
				return s;
			}
		}
		return null;
	}

	public static class Tweet {
		public int id;
		public int userId;
		public String content;
		public long time;
		public String location, province, city, area, country;
		public String videoUrl, videoImage;
		public List<Image> images = new ArrayList<>();
		public List<Integer> tagIds = new ArrayList<>();
		public List<Integer> eventIds = new ArrayList<>();
		public List<Star> stars = new ArrayList<>();
		public int shareTimes;
	}

	public static class Image {
		public int id;
		public String url;
	}

	public static class Tag {
		public int id;
		public String name;
	}

	public static class Star {
		public int id;
		public int userId;
		public long time;
	}

	public static class Comment {
		public int id;
		public int tweetId;
		public int userId;
		public int repliedUserId;
		public String content;
		public long time;
	}

	public static class Follow {
		public int id;
		public int from;
		public int to;
		public long time;
	}

	public static class Event {
		public int id;
		public int userId;
		public String name, content, url, thumbUrl, startTime, endTime;
		public long time;
	}

	public static class Msg {
		public int id;
		public int to;
		public int type;
		public int from;
		public int sourceId;
		public String title, content, url, extra;
		public long time;
		public boolean read;
	}

	public static class Report {
		public int id;
		public int userId;
		public int tweetId;
		public int beReporterId;
		public int typeId;
		public String reason;
		public long time;
	}
}
