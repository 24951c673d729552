// Local replacement of the app's backend (which can't be had here): feedback, check-in and the day's U-coin tasks, phone binding, the discovery page, news likes/replies/shares and the start image.
package stubs.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.MineData.map;

class MinePaths {
	/** U-coins for the daily check-in (the app adds the same on its side). */
	static final int PUNCH_COIN = 5;
	private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static void add(Map<String, Handler> paths, Store s) {
		MineData d = s.mine;
		paths.put("user/addQuestion", r -> {
			User u = s.need(r.num("clientId"));
			if (r.str("question") == null || r.str("question").trim().isEmpty()) {
				throw new Refused("describe the problem");
			}
			d.questions.add(map("userId", u.id, "questionTypeId", r.has("questionTypeId") ? r.num("questionTypeId") : 0,
					"question", r.str("question"), "contact", r.str("contact"), "images", r.str("images"),
					"createTime", LocalDateTime.now().format(SECOND)));
			return null;
		});
		paths.put("user/findAllQuestion", r -> map("list", d.questionTypes));
		paths.put("user/addPunch", r -> {
			User u = s.need(r.num("clientId"));
			if (!d.punches.computeIfAbsent(u.id, k -> new TreeSet<>()).add(LocalDate.now())) {
				throw new Refused("already checked in today");
			}
			u.ucoin += PUNCH_COIN;
			return null;
		});
		paths.put("user/findUcoinCurrentDay", r -> {
			// today's tasks of the points page: the check-in and its streak, follows, posts, shares, uploaded matches, likes and replies,
			// a post of today on the hot feed's first page, a place among the ranking's first ten
			User u = s.need(r.num("clientId"));
			Social x = s.social;
			TreeSet<LocalDate> days = d.punches.getOrDefault(u.id, new TreeSet<>());
			int streak = streak(days);
			Map<String, Object> day = map("sumCoin", 0, "maxSumCoin", 0);
			task(day, "isPunch", days.contains(LocalDate.now()) ? 1 : 0, 1, PUNCH_COIN);
			day.put("isPunch", days.contains(LocalDate.now()));
			task(day, "continuesPunchDays", streak >= 5 ? 1 : 0, 1, 5);
			day.put("continuesPunchDays", streak);
			List<Social.Tweet> hot = SocialPaths.hot(x);
			task(day, "todayHotTweetNum", hot.subList(0, Math.min(SocialPaths.PAGE, hot.size())).stream()
					.filter(t -> t.userId == u.id && today(t.time)).count(), 1, 20);
			task(day, "rankInTenNum", H5Pages.ranking(s).indexOf(u) < 10 ? 1 : 0, 1, 50);
			task(day, "attentionNum", x.follows.stream().filter(f -> f.from == u.id && today(f.time)).count(), 5, 2);
			task(day, "todayTweetNum", x.tweets.values().stream().filter(t -> t.userId == u.id && today(t.time)).count(), 2, 10);
			task(day, "todayShareTimes", d.shares.getOrDefault(u.id, List.of()).stream().filter(LocalDate.now()::equals).count(), 3, 5);
			task(day, "uploadPlayRecordNum", s.sport.swings.stream().filter(w -> w.userId == u.id && w.shotTime.toLocalDate().equals(LocalDate.now()))
					.map(w -> w.sport + w.matchNo).distinct().count(), 1, 5);
			task(day, "starAndReplyNum", x.tweets.values().stream().flatMap(t -> t.stars.stream()).filter(st -> st.userId == u.id && today(st.time))
					.count() + x.comments.stream().filter(c -> c.userId == u.id && today(c.time)).count(), 10, 2);
			return map("todayUcoin", day);
		});
		paths.put("user/punchPage", r -> {
			TreeSet<LocalDate> days = d.punches.getOrDefault(s.need(r.num("clientId")).id, new TreeSet<>());
			Matcher m = Pattern.compile("(\\d+)\\D+(\\d+)").matcher(r.str("yearMonth") == null ? "" : r.str("yearMonth"));
			if (!m.find()) {
				throw new Refused("bad yearMonth");
			}
			List<Object> list = new ArrayList<>();
			for (LocalDate day : days) {
				if (day.getYear() == Integer.parseInt(m.group(1)) && day.getMonthValue() == Integer.parseInt(m.group(2))) {
					list.add(map("createTime", day.toString()));
				}
			}
			return map("list", list, "continuePunchDays", streak(days), "isPunchToday", days.contains(LocalDate.now()));
		});
		paths.put("user/popUpActivity", r -> {
			if (d.popUp == null) {
				throw new Refused("no promotion now");
			}
			return map("data", d.popUp);
		});
		paths.put("user/validatePhone", r -> {
			User u = s.need(r.num("clientId"));
			String phone = r.str("phone");
			if (phone == null || phone.trim().isEmpty()) {
				throw new Refused("phone number is required");
			}
			for (User other : s.users.values()) {
				if (other.id != u.id && phone.equals(other.telephone)) {
					throw new Refused("this phone is bound to another account");
				}
			}
			String captcha = String.format("%06d", s.random.nextInt(1000000));
			d.phoneCaptchas.put(u.id + "/" + phone, captcha);
			return map("captcha", captcha);
		});
		paths.put("user/bindPhone", r -> {
			User u = s.need(r.num("clientId"));
			String key = u.id + "/" + r.str("phone");
			if (d.phoneCaptchas.get(key) == null || !Objects.equals(d.phoneCaptchas.get(key), r.str("captcha"))) {
				throw new Refused("wrong captcha");
			}
			d.phoneCaptchas.remove(key);
			u.telephone = r.str("phone");
			return null;
		});
		paths.put("discovery/getList", r -> map("bannerList", d.banners, "columnList", d.columns, "recommend", d.recommends,
				"noticeList", d.notices));
		paths.put("news/star", r -> {
			// a second like takes it back, as the page toggles
			int user = s.need(r.num("clientId")).id;
			Set<Integer> stars = d.newsStars.computeIfAbsent(r.num("newsId"), k -> new HashSet<>());
			if (!stars.remove(user)) {
				stars.add(user);
			}
			return null;
		});
		paths.put("news/reply", r -> {
			int user = s.need(r.num("clientId")).id;
			if (r.str("content") == null || r.str("content").trim().isEmpty()) {
				throw new Refused("the reply is empty");
			}
			d.newsReplies.add(map("newsId", r.num("newsId"), "userId", user, "content", r.str("content"),
					"createTime", LocalDateTime.now().format(SECOND)));
			return null;
		});
		paths.put("news/share", r -> {
			d.shares.computeIfAbsent(s.need(r.num("clientId")).id, k -> new ArrayList<>()).add(LocalDate.now());
			d.newsShares.merge(r.num("shareId"), 1, Integer::sum);
			return null;
		});
		paths.put("version/startImage", r -> {
			if (d.startImage == null) {
				throw new Refused("no start image");
			}
			return d.startImage;
		});
	}

	/** Puts a daily task's count, its U-coins (coin a time, up to max times) and its share of the totals into the day's figures. */
	private static void task(Map<String, Object> day, String key, long count, int max, int coin) {
		day.put(key, count);
		day.put(key + "Coin", (int) Math.min(count, max) * coin);
		day.put("sumCoin", (int) day.get("sumCoin") + (int) Math.min(count, max) * coin);
		day.put("maxSumCoin", (int) day.get("maxSumCoin") + max * coin);
	}

	private static boolean today(long millis) {
		return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
	}

	/** Days checked in one after another up to today (or up to yesterday when not yet today). */
	private static int streak(TreeSet<LocalDate> days) {
		LocalDate day = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
		int n = 0;
		while (days.contains(day)) {
			n++;
			day = day.minusDays(1);
		}
		return n;
	}
}
