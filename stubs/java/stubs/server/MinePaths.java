// Local replacement of the app's backend (which can't be had here): feedback, check-in and U-coins, phone binding, the discovery page, news likes/replies/shares and the start image.
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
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
			// today's tasks as far as this server keeps them: the check-in
			TreeSet<LocalDate> days = d.punches.getOrDefault(s.need(r.num("clientId")).id, new TreeSet<>());
			boolean punched = days.contains(LocalDate.now());
			return map("todayUcoin", map("isPunch", punched, "isPunchCoin", punched ? PUNCH_COIN : 0, "continuesPunchDays", streak(days),
					"sumCoin", punched ? PUNCH_COIN : 0, "maxSumCoin", PUNCH_COIN));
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
			s.need(r.num("clientId"));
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
