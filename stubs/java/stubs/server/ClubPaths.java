// Local replacement of the app's backend (which can't be had here): the club/* and clubActivity/* paths.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.ClubData.Activity;
import stubs.server.ClubData.Apply;
import stubs.server.ClubData.Club;

class ClubPaths {
	static final int NOTICE_CLUB_INVITE = 30;
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	// the screens show what follows the year mark, e.g. "05月03日 09:00-10:30"
	private static final DateTimeFormatter CLUB_TIME = DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm");
	private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm");
	private static final Gson GSON = new Gson();

	static void add(Map<String, Handler> paths, Store s) {
		ClubData d = new ClubData();

		paths.put("club/save", r -> {
			User u = s.need(r.num("clientId"));
			if (blank(r.str("clubName"))) {
				throw new Refused("club name is required");
			}
			Club c = new Club();
			c.id = d.nextClubId++;
			c.createBy = u.id;
			c.clubName = r.str("clubName");
			c.country = r.str("country");
			c.province = r.str("province");
			c.city = r.str("city");
			c.arena = r.str("arena");
			c.arenaName = r.str("arenaName");
			c.addres = r.str("addres");
			c.latitude = r.str("latitude");
			c.longitude = r.str("longitude");
			c.descriptaion = r.str("descriptaion");
			c.photo = r.str("photo");
			c.createDate = LocalDateTime.now();
			c.members.put(u.id, true);
			d.clubs.put(c.id, c);
			return map("clubId", c.id);
		});
		paths.put("club/addFriend", r -> {
			User u = s.need(r.num("clientId"));
			Club c = club(d, r.num("clubId"));
			if (c.members.containsKey(u.id)) {
				throw new Refused("already a member of this club");
			}
			c.members.put(u.id, false);
			return null;
		});
		paths.put("club/clubList", r -> {
			int me = s.need(r.num("clientId")).id;
			String filter = r.str("clubName") == null ? "" : r.str("clubName").trim().toLowerCase();
			List<Object> created = new ArrayList<>();
			List<Object> joined = new ArrayList<>();
			for (Club c : d.clubs.values()) {
				if (c.members.containsKey(me) && c.clubName.toLowerCase().contains(filter)) {
					(c.createBy == me ? created : joined).add(clubBean(s, d, c));
				}
			}
			List<Object> groups = new ArrayList<>();
			if (!created.isEmpty()) {
				groups.add(map("clubTitle", "我创建的社团", "clubList", created));
			}
			if (!joined.isEmpty()) {
				groups.add(map("clubTitle", "我加入的社团", "clubList", joined));
			}
			return map("clubList", groups);
		});
		paths.put("club/friendList", r -> {
			// friends are the people I follow who follow me back, read from the social area's own paths
			int me = s.need(r.num("clientId")).id;
			List<Integer> fans = others(paths, "user/findFunsByUserId", me);
			List<Object> list = new ArrayList<>();
			for (int id : new LinkedHashSet<>(others(paths, "user/findMyAttention", me))) {
				User f = s.user(id);
				if (f != null && fans.contains(id)) {
					list.add(map("id", f.id, "nickName", f.nickName, "photo", f.photo));
				}
			}
			return map("list", list);
		});
		paths.put("club/clubDetails", r -> {
			int me = r.num("clientId");
			Club c = club(d, r.num("clubId"));
			int status = c.members.containsKey(me) ? (c.members.get(me) ? 1 : 2) : invited(s, c.id, me) ? 3 : 4;
			List<Object> acts = new ArrayList<>();
			for (Activity a : activitiesOf(d, c.id)) {
				acts.add(activity(s, d, a, me));
			}
			Map<String, Object> details = map("id", c.id, "clubName", c.clubName, "photo", c.photo, "activityNum", acts.size(),
					"menberNum", c.members.size(), "userStatus", status);
			return map("clubDetails", details, "activityDetails", acts);
		});
		paths.put("club/clubMenberList", r -> {
			Club c = club(d, r.num("clubId"));
			List<Object> list = new ArrayList<>();
			for (Map.Entry<Integer, Boolean> m : c.members.entrySet()) {
				User u = s.user(m.getKey());
				boolean owner = m.getKey() == c.createBy;
				list.add(map("clubId", c.id, "userId", m.getKey(), "nickName", u == null ? null : u.nickName, "photo", u == null ? null : u.photo,
						"isOwner", owner ? 1 : 0, "isAdmin", !owner && m.getValue() ? 1 : 0));
			}
			return map("clubMenberList", list);
		});
		paths.put("club/clubUpdateDetails", r -> map("club", clubBean(s, d, club(d, r.num("id")))));
		paths.put("club/findClubInfo", r -> map("clubInfo", clubBean(s, d, club(d, r.num("id")))));
		paths.put("club/setClubMenberIsAdmin", r -> {
			Club c = club(d, r.num("clubId"));
			needAdmin(c, r.num("clientId"));
			int member = r.num("menberId");
			if (!c.members.containsKey(member)) {
				throw new Refused("not a member of this club");
			}
			if (member == c.createBy) {
				throw new Refused("the creator stays an admin");
			}
			c.members.put(member, r.num("isAdmin") == 1);
			return null;
		});
		paths.put("club/delClubMenber", r -> {
			int me = r.num("clientId");
			Club c = club(d, r.num("clubId"));
			needAdmin(c, me);
			List<Integer> ids = ids(r.str("menberIds"));
			for (int id : ids) {
				if (id == c.createBy) {
					throw new Refused("the creator can't be removed");
				}
				if (Boolean.TRUE.equals(c.members.get(id)) && me != c.createBy) {
					throw new Refused("only the creator can remove an admin");
				}
			}
			for (int id : ids) {
				c.members.remove(id);
			}
			return null;
		});
		paths.put("club/updateClub", r -> {
			Club c = club(d, r.num("id"));
			needAdmin(c, r.num("clientId"));
			if (r.has("clubName")) {
				if (blank(r.str("clubName"))) {
					throw new Refused("club name is required");
				}
				c.clubName = r.str("clubName");
			}
			if (r.has("photo")) c.photo = r.str("photo");
			if (r.has("descriptaion")) c.descriptaion = r.str("descriptaion");
			return null;
		});
		paths.put("club/updateClubNotice", r -> {
			Club c = club(d, r.num("id"));
			needAdmin(c, r.num("clientId"));
			c.notice = r.str("notice");
			return null;
		});
		paths.put("club/findMoreClub", r -> {
			// classify: -1 all (newest first), 1 active (most activities, then members), 2 nearby (closest first)
			int classify = r.has("classify") ? r.num("classify") : -1;
			double lng = number(r.str("longitude"));
			double lat = number(r.str("latitude"));
			Set<String> cities = new LinkedHashSet<>();
			List<Club> found = new ArrayList<>();
			for (Club c : d.clubs.values()) {
				if (c.city != null) {
					cities.add(c.city);
				}
				if (sameCity(r.str("city"), c.city)) {
					found.add(c);
				}
			}
			if (classify == 1) {
				found.sort(Comparator.comparingInt((Club c) -> -activitiesOf(d, c.id).size()).thenComparingInt(c -> -c.members.size()));
			} else if (classify == 2) {
				found.sort(Comparator.comparingInt(c -> distance(lng, lat, c.longitude, c.latitude)));
			} else {
				found.sort(Comparator.comparingInt((Club c) -> -c.id));
			}
			List<Object> list = new ArrayList<>();
			for (Club c : found) {
				list.add(map("clubId", c.id, "clubName", c.clubName, "photo", c.photo, "menberNum", c.members.size(), "addres", c.addres,
						"startDate", c.createDate.format(DAY), "distance", distance(lng, lat, c.longitude, c.latitude), "arena", c.arena,
						"ArenaName", c.arenaName, "country", c.country, "province", c.province, "city", c.city));
			}
			return map("citys", cityList(cities), "lsit", list);
		});
		paths.put("club/inviteFriends", r -> {
			// one system notice of type 30 per invitee, with the club id in sourceId and extra
			User me = s.need(r.num("clientId"));
			Club c = club(d, r.num("clubId"));
			if (!c.members.containsKey(me.id)) {
				throw new Refused("only members can invite");
			}
			int sent = 0;
			for (int id : ids(r.str("userIds"))) {
				if (s.user(id) == null || c.members.containsKey(id)) {
					continue;
				}
				String who = me.nickName == null ? "你的好友" : me.nickName;
				s.social.publishNotice(id, NOTICE_CLUB_INVITE, "社团邀请", who + " 邀请你加入社团「" + c.clubName + "」", null, c.id,
						String.valueOf(c.id));
				sent++;
			}
			if (sent == 0) {
				throw new Refused("nobody to invite");
			}
			return null;
		});
		paths.put("club/saveClubActivity", r -> {
			int me = r.num("clientId");
			Club c = club(d, r.num("clubId"));
			needAdmin(c, me);
			if (blank(r.str("name"))) {
				throw new Refused("activity name is required");
			}
			Activity a = new Activity();
			a.clubId = c.id;
			a.createBy = me;
			a.name = r.str("name");
			a.startDate = time(r.str("startDate"));
			a.endDate = time(r.str("endDate"));
			if (a.endDate.isBefore(a.startDate)) {
				throw new Refused("the end is before the start");
			}
			a.activityArena = r.str("activityArena");
			a.numbers = r.has("numbers") ? r.num("numbers") : 0;
			a.type = r.has("type") ? r.num("type") : 0;
			a.mCost = r.has("mCost") ? r.json.get("mCost").getAsDouble() : 0;
			a.wCost = r.has("wCost") ? r.json.get("wCost").getAsDouble() : 0;
			a.paymentMode = r.has("paymentMode") ? r.num("paymentMode") : 0;
			a.remark = r.str("remark");
			a.phone = r.str("phone");
			a.longitude = r.str("longitude");
			a.latitude = r.str("latitude");
			a.arenaName = r.str("ArenaName");
			a.country = r.str("country");
			a.province = r.str("province");
			a.city = r.str("city");
			a.addres = r.str("addres");
			a.createDate = LocalDateTime.now();
			a.id = d.nextActivityId++;
			d.activities.put(a.id, a);
			return null;
		});
		paths.put("clubActivity/clubActivityList", r -> {
			// date: "-1" all, "week" those starting within the next seven days
			int me = r.has("clientId") ? r.num("clientId") : 0;
			LocalDateTime now = LocalDateTime.now();
			Set<String> cities = new LinkedHashSet<>();
			List<Activity> found = new ArrayList<>();
			for (Activity a : d.activities.values()) {
				if (a.city != null) {
					cities.add(a.city);
				}
				boolean inRange = !"week".equals(r.str("date")) || (!a.endDate.isBefore(now) && a.startDate.isBefore(now.plusDays(7)));
				if (sameCity(r.str("city"), a.city) && inRange) {
					found.add(a);
				}
			}
			found.sort(Comparator.comparing((Activity a) -> a.startDate).reversed());
			List<Object> list = new ArrayList<>();
			for (Activity a : found) {
				list.add(activity(s, d, a, me));
			}
			return map("citys", cityList(cities), "list", list);
		});
		paths.put("clubActivity/clubActivityDetails", r -> {
			Activity a = activity(d, r.num("id"));
			List<Object> applies = new ArrayList<>();
			for (Apply p : a.applies) {
				User u = s.user(p.userId);
				applies.add(map("id", p.id, "activityId", a.id, "userId", p.userId, "number", p.number, "paymentMode", p.paymentMode,
						"nickName", u == null ? null : u.nickName, "photo", u == null ? null : u.photo));
			}
			return map("details", activity(s, d, a, r.num("clientId")), "applyUserList", applies, "applyNum", applies.size());
		});
		paths.put("clubActivity/toActivityApply", r -> map("info", activity(s, d, activity(d, r.num("id")), r.num("clientId"))));
		paths.put("clubActivity/activityApply", r -> {
			User u = s.need(r.num("clientId"));
			Activity a = activity(d, r.num("activityId"));
			int number = r.has("number") ? r.num("number") : 0;
			if (!a.endDate.isAfter(LocalDateTime.now())) {
				throw new Refused("the activity has ended");
			}
			if (applyOf(a, u.id) != null) {
				throw new Refused("already signed up");
			}
			if (number < 1) {
				throw new Refused("choose how many people join");
			}
			if (a.numbers > 0 && peopleNum(a) + number > a.numbers) {
				throw new Refused("not enough places left");
			}
			Apply p = new Apply();
			p.id = d.nextApplyId++;
			p.userId = u.id;
			p.number = number;
			p.paymentMode = r.has("paymentMode") ? r.num("paymentMode") : 0;
			p.cost = r.has("cost") ? r.json.get("cost").getAsDouble() : 0;
			p.createTime = LocalDateTime.now();
			a.applies.add(p);
			Club c = d.clubs.get(a.clubId);
			if (r.has("isJoinClub") && r.num("isJoinClub") == 1 && c != null && !c.members.containsKey(u.id)) {
				c.members.put(u.id, false);
			}
			return null;
		});
		paths.put("clubActivity/myActivityWaitJoin", r -> map("list", myActivities(s, d, r.num("clientId"), false)));
		paths.put("clubActivity/myActivityOver", r -> map("list", myActivities(s, d, r.num("clientId"), true)));
		paths.put("clubActivity/activityCancelApply", r -> {
			int me = r.num("clientId");
			Activity a = activity(d, r.num("id"));
			Apply p = applyOf(a, me);
			if (p == null) {
				throw new Refused("not signed up");
			}
			if (!a.endDate.isAfter(LocalDateTime.now())) {
				throw new Refused("the activity has ended");
			}
			a.applies.remove(p);
			return null;
		});
	}

	private static Club club(ClubData d, int id) {
		Club c = d.clubs.get(id);
		if (c == null) {
			throw new Refused("no such club");
		}
		return c;
	}

	private static Activity activity(ClubData d, int id) {
		Activity a = d.activities.get(id);
		if (a == null) {
			throw new Refused("no such activity");
		}
		return a;
	}

	private static void needAdmin(Club c, int userId) {
		if (!Boolean.TRUE.equals(c.members.get(userId))) {
			throw new Refused("only the club's admins can do this");
		}
	}

	/** Has this user a club invitation notice for that club? */
	private static boolean invited(Store s, int clubId, int userId) {
		for (Social.Msg n : s.social.msgs) {
			if (n.type == NOTICE_CLUB_INVITE && n.to == userId && n.sourceId == clubId) {
				return true;
			}
		}
		return false;
	}

	private static List<Activity> activitiesOf(ClubData d, int clubId) {
		List<Activity> list = new ArrayList<>();
		for (Activity a : d.activities.values()) {
			if (a.clubId == clubId) {
				list.add(0, a);
			}
		}
		return list;
	}

	private static Apply applyOf(Activity a, int userId) {
		for (Apply p : a.applies) {
			if (p.userId == userId) {
				return p;
			}
		}
		return null;
	}

	private static int peopleNum(Activity a) {
		int n = 0;
		for (Apply p : a.applies) {
			n += p.number;
		}
		return n;
	}

	private static Map<String, Object> clubBean(Store s, ClubData d, Club c) {
		User owner = s.user(c.createBy);
		return map("clubId", c.id, "clubName", c.clubName, "photo", c.photo, "descriptaion", c.descriptaion, "notice", c.notice,
				"arena", c.arena, "addres", c.addres, "longitude", c.longitude, "latitude", c.latitude,
				"nickName", owner == null ? null : owner.nickName, "tel", owner == null ? null : owner.telephone,
				"createDate", c.createDate.format(DAY), "activityNum", activitiesOf(d, c.id).size(), "menberNum", c.members.size());
	}

	/** One activity as the app's activity beans read it (the keys of all of them), seen by that user. */
	private static Map<String, Object> activity(Store s, ClubData d, Activity a, int userId) {
		Club c = d.clubs.get(a.clubId);
		User creator = s.user(a.createBy);
		LocalDateTime now = LocalDateTime.now();
		boolean open = a.endDate.isAfter(now);
		long days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), a.startDate.toLocalDate()));
		Map<String, Object> m = map("id", a.id, "clubId", a.clubId, "clubName", c == null ? null : c.clubName, "photo", c == null ? null : c.photo,
				"name", a.name, "activityArena", a.activityArena, "ArenaName", a.arenaName, "addres", a.addres, "country", a.country,
				"province", a.province, "city", a.city, "longitude", a.longitude, "latitude", a.latitude, "numbers", a.numbers,
				"peopleNum", peopleNum(a), "type", a.type, "mCost", (int) Math.round(a.mCost), "wCost", (int) Math.round(a.wCost),
				"paymentMode", a.paymentMode, "remark", a.remark, "phone", a.phone, "createBy", a.createBy,
				"nickName", creator == null ? null : creator.nickName, "createDate", a.createDate.format(MINUTE));
		m.put("clubTime", a.startDate.format(CLUB_TIME) + "-" + a.endDate.format(HOUR));
		m.put("clubStatus", open ? 1 : 2);
		m.put("activityFlag", open ? 1 : 2);
		m.put("distTime", (int) days);
		m.put("isApply", applyOf(a, userId) == null ? 0 : 1);
		m.put("isJoinClub", c != null && c.members.containsKey(userId) ? 1 : 0);
		return m;
	}

	private static List<Object> myActivities(Store s, ClubData d, int userId, boolean over) {
		LocalDateTime now = LocalDateTime.now();
		List<Activity> found = new ArrayList<>();
		for (Activity a : d.activities.values()) {
			if (applyOf(a, userId) != null && a.endDate.isAfter(now) != over) {
				found.add(a);
			}
		}
		found.sort(Comparator.comparing((Activity a) -> a.startDate));
		List<Object> list = new ArrayList<>();
		for (Activity a : found) {
			Map<String, Object> m = activity(s, d, a, userId);
			m.put("paymentMode", applyOf(a, userId).paymentMode);
			list.add(m);
		}
		return list;
	}

	/** The user ids ("userId" of each entry) of every page of a social list path, for that user. */
	private static List<Integer> others(Map<String, Handler> paths, String path, int userId) {
		List<Integer> ids = new ArrayList<>();
		Handler h = paths.get(path);
		int nextId = 0;
		for (int page = 0; h != null && page < 1000; page++) {
			JsonObject q = new JsonObject();
			q.addProperty("clientId", userId);
			q.addProperty("nextId", nextId);
			JsonObject reply = GSON.toJsonTree(h.handle(new Request(q))).getAsJsonObject();
			JsonArray list = reply.getAsJsonArray("list");
			for (JsonElement e : list) {
				ids.add(e.getAsJsonObject().get("userId").getAsInt());
			}
			int next = reply.has("nextId") ? reply.get("nextId").getAsInt() : nextId;
			if (list.size() == 0 || next == nextId || (reply.has("pageSize") && list.size() < reply.get("pageSize").getAsInt())) {
				break;
			}
			nextId = next;
		}
		return ids;
	}

	/** "2024-5-3  9:00" (the app's form) or "2024-05-03 09:00[:00]". */
	private static LocalDateTime time(String text) {
		Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
		int[] v = new int[5];
		int n = 0;
		while (n < 5 && m.find()) {
			v[n++] = Integer.parseInt(m.group());
		}
		if (n < 3) {
			throw new Refused("bad date: " + text);
		}
		return LocalDateTime.of(v[0], v[1], v[2], v[3], v[4]);
	}

	/** Empty asks for any city; "深圳" matches "深圳市". */
	private static boolean sameCity(String asked, String city) {
		if (blank(asked)) {
			return true;
		}
		return city != null && (city.contains(asked.trim()) || asked.trim().contains(city));
	}

	private static List<Object> cityList(Set<String> cities) {
		List<Object> list = new ArrayList<>();
		for (String c : cities) {
			list.add(map("city", c));
		}
		return list;
	}

	/** Metres between two points (longitude, latitude); 0 when a club has no place. */
	private static int distance(double lng, double lat, String clubLng, String clubLat) {
		double lng2 = number(clubLng);
		double lat2 = number(clubLat);
		if (Double.isNaN(lng) || Double.isNaN(lat) || Double.isNaN(lng2) || Double.isNaN(lat2)) {
			return 0;
		}
		double dLat = Math.toRadians(lat2 - lat);
		double dLng = Math.toRadians(lng2 - lng);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	/** "3,5,8" -> [3, 5, 8] */
	private static List<Integer> ids(String text) {
		List<Integer> ids = new ArrayList<>();
		for (String part : (text == null ? "" : text).split(",")) {
			if (!part.trim().isEmpty()) {
				ids.add(Integer.parseInt(part.trim()));
			}
		}
		return ids;
	}

	private static boolean blank(String text) {
		return text == null || text.trim().isEmpty();
	}

	/** Keys and values in turn; keeps the order and allows null values. */
	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}
}
