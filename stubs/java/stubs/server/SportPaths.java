// Local replacement of the app's backend (which can't be had here): the tennis/* and badminton/* paths and user/playStatisticsOf, all figures computed from the uploaded swings.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.SportData.Swing;

class SportPaths {
	private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm");
	private static final int TREND_DAYS = 7;

	/** A shot family: its key in the app's beans, its name, and the sensor's shot types in it. */
	private static class Kind {
		final String key, name;
		final int[] types;

		Kind(String key, String name, int... types) {
			this.key = key;
			this.name = name;
			this.types = types;
		}
	}

	private static final Kind[] TENNIS = {new Kind("serve", "发球", 2, 3, 4), new Kind("fhit", "平击", 6), new Kind("topspin", "上旋", 7),
			new Kind("cutting", "切削", 8), new Kind("volley", "截击", 5), new Kind("hpressuer", "高压球", 1)};
	private static final Kind[] BADMINTON = {new Kind("smash", "杀球", 2), new Kind("clear", "高远球", 6), new Kind("drive", "平抽", 5),
			new Kind("netShot", "网前球", 3), new Kind("lift", "挑球", 4), new Kind("serve", "发球", 1)};

	static void add(Map<String, Handler> paths, Store s) {
		SportData d = s.sport;
		for (String sport : new String[] {"tennis", "badminton"}) {
			paths.put(sport + "/upload", r -> {
				int user = s.need(r.num("clientId")).id;
				for (JsonElement e : r.json.getAsJsonArray("list")) {
					Swing w = swing(sport, user, e.getAsJsonObject());
					if (d.swings.stream().noneMatch(o -> o.sport.equals(w.sport) && o.userId == w.userId && o.matchNo == w.matchNo
							&& o.swingNo == w.swingNo && Objects.equals(o.shotTime, w.shotTime))) {
						d.swings.add(w);
					}
				}
				return null;
			});
			paths.put(sport + "/playTrendView", r -> map("list", trend(d, sport, r.num("clientId"))));
			paths.put(sport + "/playStaOfDay", r -> {
				// no date: the last day played
				int user = r.num("clientId");
				TreeMap<LocalDate, List<Swing>> days = byDay(of(d, sport, user));
				LocalDate day = blank(r.str("date")) ? (days.isEmpty() ? null : days.lastKey()) : date(r.str("date"));
				List<Swing> list = day == null ? new ArrayList<>() : days.getOrDefault(day, new ArrayList<>());
				Map<String, Object> daySta = figures(sport, list);
				daySta.put("swingList", swingList(list));
				String text = day == null ? "" : day.toString();
				return map("date", text, "playDate", text, "daySta", daySta, "matchList", matchList(d, sport, user, list, true));
			});
			paths.put(sport + "/playDaysOfMonth", r -> {
				List<Object> list = new ArrayList<>();
				for (Map.Entry<LocalDate, List<Swing>> e : byDay(of(d, sport, r.num("clientId"))).entrySet()) {
					if (e.getKey().getYear() == r.num("year") && e.getKey().getMonthValue() == r.num("month")) {
						list.add(map("playDate", e.getKey().toString(), "matchCnt", byMatch(e.getValue()).size()));
					}
				}
				return map("list", list);
			});
			paths.put(sport + "/adviceOfMatchSta", r -> {
				List<Swing> list = match(d, sport, r.num("clientId"), r.num("matchNo"));
				Map<String, Object> matchSta = figures(sport, list);
				matchSta.put("playTime", list.get(0).shotTime.format(HOUR));
				matchSta.put("speedList", swingList(list));
				Map<String, Object> reply = map("matchSta", matchSta);
				comments(d, sport, list, reply, matchSta);
				return reply;
			});
			paths.put(sport + "/setMatchStatus", r -> {
				int user = r.num("clientId");
				match(d, sport, user, r.num("matchNo"));
				d.statuses.put(sport + "/" + user + "/" + r.num("matchNo"), r.str("status"));
				return null;
			});
			paths.put(sport + "/deleteMatch", r -> {
				int user = r.num("clientId");
				d.swings.removeAll(match(d, sport, user, r.num("matchNo")));
				d.statuses.remove(sport + "/" + user + "/" + r.num("matchNo"));
				return null;
			});
			paths.put(sport + "/adviceOfDaySta", r -> {
				int user = r.num("clientId");
				TreeMap<LocalDate, List<Swing>> days = byDay(of(d, sport, user));
				LocalDate day = date(r.str("date"));
				List<Swing> list = days.get(day);
				if (list == null) {
					throw new Refused("no data on " + day);
				}
				Map<String, Object> daySta = figures(sport, list);
				Map<String, Object> reply = map("preDay", days.lowerKey(day) == null ? null : days.lowerKey(day).toString(),
						"nextDay", days.higherKey(day) == null ? null : days.higherKey(day).toString(), "daySta", daySta,
						"matchList", matchList(d, sport, user, list, false));
				comments(d, sport, list, reply, daySta);
				Map<String, Object> comment = "tennis".equals(sport) ? tennisScores(list, daySta) : badmintonScores(d, user, list, daySta);
				reply.put("comment", comment);
				((Map<String, Object>) reply.get("videos")).put("minScoreVideos", videos(d, (String) comment.remove("minScoreName")));
				return reply;
			});
			paths.put(sport + "/adviceOfPlayTrend", r -> {
				List<Map<String, Object>> list = trend(d, sport, r.num("clientId"));
				return map("list", list, "speedComment", trendComment(list, "avgSpeed", "平均速度"),
						"swingComment", trendComment(list, "swing", "挥拍次数"), "playIntervalComment", trendComment(list, "playInterval", "运动时长"));
			});
		}
		paths.put("user/playStatisticsOf", r -> {
			// the app keeps entry 0 for badminton and entry 1 for tennis
			User u = s.need(r.num("clientId"));
			List<Object> list = new ArrayList<>();
			for (String sport : new String[] {"badminton", "tennis"}) {
				List<Swing> all = of(d, sport, u.id);
				Map<String, Object> f = figures(sport, all);
				// calories: MET x body weight (kg) x hours played
				double met = "tennis".equals(sport) ? 7.3 : 5.5;
				int kcal = (int) Math.round(met * (u.weight > 0 ? u.weight : 60) * (int) f.get("playInterval") / 3600.0);
				list.add(map("name", "tennis".equals(sport) ? "网球" : "羽毛球", "swing", f.get("swing"), "maxSpeed", f.get("maxSpeed"),
						"playInterval", f.get("playInterval"), "totalFigure", f.get("moveFigure"), "calorie", kcal, "playDays", byDay(all).size()));
			}
			return map("list", list);
		});
	}

	private static Swing swing(String sport, int user, JsonObject o) {
		Swing w = new Swing();
		w.sport = sport;
		w.userId = user;
		w.matchNo = num(o, "matchNo");
		w.swingNo = num(o, "swingNo");
		w.shotType = num(o, "shotType");
		w.shotCategory = num(o, "shotCategory");
		w.forehand = num(o, "forehand");
		w.speed = num(o, "speed");
		w.power = num(o, "power");
		w.moveFigure = num(o, "moveFigure");
		w.shotInterval = num(o, "shotInterval");
		w.duration = num(o, "duration");
		w.playInterval = o.has("playInterval") ? o.get("playInterval").getAsLong() : 0;
		w.jump = num(o, "jump");
		w.hitBall = num(o, "hitBall");
		w.roundNo = num(o, "roundNo");
		w.shotTime = o.has("shotTime") ? LocalDateTime.parse(o.get("shotTime").getAsString(), SECOND) : LocalDateTime.now();
		return w;
	}

	/** That user's swings of that sport, by shot time. */
	private static List<Swing> of(SportData d, String sport, int user) {
		List<Swing> list = new ArrayList<>();
		for (Swing w : d.swings) {
			if (w.sport.equals(sport) && w.userId == user) {
				list.add(w);
			}
		}
		list.sort(Comparator.comparing((Swing w) -> w.shotTime));
		return list;
	}

	private static TreeMap<LocalDate, List<Swing>> byDay(List<Swing> list) {
		TreeMap<LocalDate, List<Swing>> days = new TreeMap<>();
		for (Swing w : list) {
			days.computeIfAbsent(w.shotTime.toLocalDate(), k -> new ArrayList<>()).add(w);
		}
		return days;
	}

	/** Matches in the order they started. */
	private static Map<Integer, List<Swing>> byMatch(List<Swing> list) {
		Map<Integer, List<Swing>> matches = new LinkedHashMap<>();
		for (Swing w : list) {
			matches.computeIfAbsent(w.matchNo, k -> new ArrayList<>()).add(w);
		}
		return matches;
	}

	private static List<Swing> match(SportData d, String sport, int user, int matchNo) {
		List<Swing> list = byMatch(of(d, sport, user)).get(matchNo);
		if (list == null) {
			throw new Refused("no such match");
		}
		return list;
	}

	private static List<Object> matchList(SportData d, String sport, int user, List<Swing> day, boolean withSwings) {
		List<Object> list = new ArrayList<>();
		for (Map.Entry<Integer, List<Swing>> e : byMatch(day).entrySet()) {
			Map<String, Object> m = figures(sport, e.getValue());
			m.put("matchNo", e.getKey());
			m.put("playTime", e.getValue().get(0).shotTime.format(HOUR));
			m.put("status", d.statuses.getOrDefault(sport + "/" + user + "/" + e.getKey(), "T"));
			if (withSwings) {
				m.put("swingList", swingList(e.getValue()));
			}
			list.add(m);
		}
		return list;
	}

	private static List<Object> swingList(List<Swing> list) {
		List<Object> out = new ArrayList<>();
		for (Swing w : list) {
			out.add(map("speed", w.speed, "shotType", w.shotType, "shotCategory", w.shotCategory));
		}
		return out;
	}

	/** One entry per day played, the last TREND_DAYS of them, oldest first. */
	private static List<Map<String, Object>> trend(SportData d, String sport, int user) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map.Entry<LocalDate, List<Swing>> e : byDay(of(d, sport, user)).descendingMap().entrySet()) {
			if (list.size() == TREND_DAYS) {
				break;
			}
			Map<String, Object> f = figures(sport, e.getValue());
			f.put("playDate", e.getKey().toString());
			list.add(0, f);
		}
		return list;
	}

	/**
	 * The figures of a set of swings under the keys of the app's statistics beans: counts, speeds (km/h), seconds played (first
	 * to last shot of each match), shot families with their shares, rally lengths, a level 1-9 from the average speed and the
	 * string tension that suits it.
	 */
	private static Map<String, Object> figures(String sport, List<Swing> list) {
		boolean tennis = "tennis".equals(sport);
		Kind[] kinds = tennis ? TENNIS : BADMINTON;
		int n = list.size();
		int max = 0, maxServe = 0, moveFigure = 0;
		long sum = 0;
		for (Swing w : list) {
			max = Math.max(max, w.speed);
			sum += w.speed;
			moveFigure += w.moveFigure;
			if (kind(kinds, w.shotType) != null && kind(kinds, w.shotType).key.equals("serve")) {
				maxServe = Math.max(maxServe, w.speed);
			}
		}
		int avg = n == 0 ? 0 : (int) Math.round((double) sum / n);
		Map<String, Object> f = new LinkedHashMap<>();
		f.put("swing", n);
		f.put("ballCount", n);
		f.put("maxSpeed", max);
		f.put("avgSpeed", avg);
		f.put("maxHSpeed", max);
		f.put("avgHSpeed", avg);
		f.put("maxSSpeed", maxServe);
		f.put("playInterval", seconds(list));
		f.put("moveFigure", moveFigure);
		Kind top = null;
		int topCount = 0;
		for (Kind k : kinds) {
			int c = count(list, k);
			f.put(k.key, c);
			f.put(k.key + "Persent", percent(c, n));
			if (c > topCount) {
				top = k;
				topCount = c;
			}
		}
		int overHead = 0, underArm = 0;
		for (Swing w : list) {
			overHead += w.shotCategory == 1 ? 1 : 0;
			underArm += w.shotCategory == 2 ? 1 : 0;
		}
		f.put("overHead", overHead);
		f.put("underArm", underArm);
		f.put("overHeadPersent", percent(overHead, n));
		f.put("underArmPersent", percent(underArm, n));
		// roundNo is the shot's place in its rally: a rally ends where the next shot's place doesn't grow
		List<Integer> rallies = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			Swing w = list.get(i);
			if (i == n - 1 || list.get(i + 1).matchNo != w.matchNo || list.get(i + 1).roundNo <= w.roundNo) {
				rallies.add(w.roundNo);
			}
		}
		double avgRound = rallies.stream().mapToInt(Integer::intValue).average().orElse(0);
		int maxRound = rallies.stream().mapToInt(Integer::intValue).max().orElse(0);
		f.put("maxRoundNo", maxRound);
		f.put("avgRoundNo", Math.round(avgRound * 10) / 10.0);
		int level = tennis ? clamp(1 + (avg - 30) / 15, 1, 9) : clamp(1 + (avg - 60) / 25, 1, 9);
		f.put("level", level);
		f.put("pounds", tennis ? 45 + 2 * (level - 1) : 19 + level);
		f.put("hitType", top == null ? "" : top.name);
		f.put("hitAdvice", hitTypeComment(kinds, list).get("advice"));
		f.put("roundAdvice", maxRound == 0 ? "还没有回合数据。" : avgRound < 3 ? "回合较短，多练习稳定的相持球。" : "回合保持得不错，继续加强连续击球。");
		return f;
	}

	/**
	 * Adds speedComment, hitTypeComment and the suggested videos to a match or day report: "速度" videos while the level is 6 or
	 * less, those of the least played shot family, "回合" videos while rallies average under 3 shots.
	 */
	private static void comments(SportData d, String sport, List<Swing> list, Map<String, Object> reply, Map<String, Object> f) {
		int level = (int) f.get("level");
		List<Object> speedVideos = list.isEmpty() || level > 6 ? new ArrayList<>() : videos(d, "速度");
		List<Object> typeVideos = list.isEmpty() ? new ArrayList<>() : videos(d, least("tennis".equals(sport) ? TENNIS : BADMINTON, list).name);
		List<Object> roundVideos = list.isEmpty() || (double) f.get("avgRoundNo") >= 3 ? new ArrayList<>() : videos(d, "回合");
		String[] speed = (int) f.get("swing") == 0 ? new String[] {"还没有挥拍数据。", "戴上传感器打一场吧。"}
				: level <= 3 ? new String[] {"挥拍速度偏慢。", "多做发力练习，注意转体带动手臂。"}
				: level <= 6 ? new String[] {"挥拍速度中等。", "保持节奏，逐步提高击球力量。"}
				: new String[] {"挥拍速度很快。", "注意动作稳定，避免受伤。"};
		reply.put("speedComment", map("comments", speed[0], "advice", speed[1], "videoList", speedVideos));
		String hit = f.get("hitType").equals("") ? "还没有击球数据。" : "击球以" + f.get("hitType") + "最多。";
		reply.put("hitTypeComment", map("comments", hit, "advice", f.get("hitAdvice"), "videoList", typeVideos));
		reply.put("videos", map("typeVideos", typeVideos, "minScoreVideos", new ArrayList<>(), "speedVideos", speedVideos,
				"avgRoundVideos", roundVideos));
	}

	/** The published videos of that group, as the reports' video beans read them. */
	private static List<Object> videos(SportData d, String group) {
		List<Object> out = new ArrayList<>();
		for (SportData.Video v : d.videos) {
			if (v.groupName.equals(group)) {
				out.add(map("id", v.id, "title", v.title, "groupName", v.groupName, "link", v.link, "image", v.image));
			}
		}
		return out;
	}

	/** The shot family played least (the first of them on a tie). */
	private static Kind least(Kind[] kinds, List<Swing> list) {
		Kind least = kinds[0];
		for (Kind k : kinds) {
			least = count(list, k) < count(list, least) ? k : least;
		}
		return least;
	}

	private static Map<String, Object> hitTypeComment(Kind[] kinds, List<Swing> list) {
		Kind top = null, least = least(kinds, list);
		for (Kind k : kinds) {
			if (top == null || count(list, k) > count(list, top)) top = k;
		}
		if (list.isEmpty()) {
			return map("advice", "戴上传感器打一场吧。");
		}
		return percent(count(list, top), list.size()) > 60 ? map("advice", "击球类型比较单一，多练习" + least.name + "。")
				: map("advice", "击球类型比较均衡，继续保持。");
	}

	/** Tennis day scores 0-100: each family's average speed against 150 km/h, and steadiness from the spread of speeds. */
	private static Map<String, Object> tennisScores(List<Swing> list, Map<String, Object> f) {
		String[] names = {"发球", "截击", "平击", "上旋", "切削", "稳定性"};
		int[] scores = {speedScore(list, TENNIS[0], 150), speedScore(list, TENNIS[4], 150), speedScore(list, TENNIS[1], 150),
				speedScore(list, TENNIS[2], 150), speedScore(list, TENNIS[3], 150), steadiness(list)};
		Map<String, Object> m = map("serveScore", scores[0], "volleyScore", scores[1], "fhitScore", scores[2], "topspinScore", scores[3],
				"cuttingScore", scores[4], "stableScore", scores[5], "levelAdvice", levelAdvice((int) f.get("level")));
		best(m, names, scores);
		return m;
	}

	/** Badminton day scores 0-100 in the order of the screen: smash, attack, defend, win, strength, stamina. */
	private static Map<String, Object> badmintonScores(SportData d, int user, List<Swing> list, Map<String, Object> f) {
		int n = list.size();
		int wins = 0, games = 0, maxPower = 0;
		long power = 0;
		for (int matchNo : byMatch(list).keySet()) {
			String status = d.statuses.getOrDefault("badminton/" + user + "/" + matchNo, "T");
			wins += status.equals("W") ? 1 : 0;
			games += status.equals("W") || status.equals("L") ? 1 : 0;
		}
		for (Swing w : list) {
			power += w.power;
			maxPower = Math.max(maxPower, w.power);
		}
		String[] names = {"杀球", "进攻", "防守", "胜率", "力量", "体能"};
		int[] scores = {speedScore(list, BADMINTON[0], 300), percent((int) f.get("smash") + (int) f.get("drive"), n),
				percent((int) f.get("clear") + (int) f.get("lift") + (int) f.get("netShot"), n), percent(wins, games),
				maxPower == 0 ? 0 : (int) (power * 100 / n / maxPower), Math.min(100, (int) f.get("playInterval") * 100 / 3600)};
		Map<String, Object> m = map("smash", scores[0], "attack", scores[1], "defend", scores[2], "win", scores[3], "strength", scores[4],
				"stamina", scores[5], "comments", levelAdvice((int) f.get("level")));
		best(m, names, scores);
		return m;
	}

	/** Adds the highest and lowest score (type = 1-based place) with their advice, the average, and the lowest one's name. */
	private static void best(Map<String, Object> m, String[] names, int[] scores) {
		int hi = 0, lo = 0, sum = 0;
		for (int i = 0; i < scores.length; i++) {
			hi = scores[i] > scores[hi] ? i : hi;
			lo = scores[i] < scores[lo] ? i : lo;
			sum += scores[i];
		}
		m.put("maxScore", scores[hi]);
		m.put("maxScoreType", hi + 1);
		m.put("minScore", scores[lo]);
		m.put("minScoreType", lo + 1);
		m.put("skillAvgScore", sum / scores.length);
		m.put("maxScoreAdvice", names[hi] + "是你最好的一项（" + scores[hi] + "分），继续保持。");
		m.put("minScoreAdvice", names[lo] + "是你最弱的一项（" + scores[lo] + "分），多加练习。");
		m.put("minScoreName", names[lo]);
	}

	private static String levelAdvice(int level) {
		return level <= 3 ? "目前处在入门水平，先把动作练扎实。" : level <= 6 ? "已经有不错的基础，可以加强速度和变化。" : "水平很高，注意保持状态和合理休息。";
	}

	/** The last day against the days before it in the trend. */
	private static Map<String, Object> trendComment(List<Map<String, Object>> list, String key, String what) {
		if (list.size() < 2) {
			return map("comments", "数据还不够，多运动几天再看" + what + "的变化。", "advice", "坚持每周运动几次。");
		}
		double before = 0;
		for (int i = 0; i < list.size() - 1; i++) {
			before += (int) list.get(i).get(key);
		}
		before /= list.size() - 1;
		int last = (int) list.get(list.size() - 1).get(key);
		if (last > before * 1.05) {
			return map("comments", "最近一次的" + what + "比之前提高了。", "advice", "保持现在的练习方法。");
		}
		if (last < before * 0.95) {
			return map("comments", "最近一次的" + what + "比之前下降了。", "advice", "注意休息，下次再加把劲。");
		}
		return map("comments", "最近的" + what + "保持稳定。", "advice", "可以尝试更有挑战的练习。");
	}

	private static Kind kind(Kind[] kinds, int shotType) {
		for (Kind k : kinds) {
			for (int t : k.types) {
				if (t == shotType) {
					return k;
				}
			}
		}
		return null;
	}

	private static int count(List<Swing> list, Kind k) {
		int c = 0;
		for (Swing w : list) {
			for (int t : k.types) {
				c += t == w.shotType ? 1 : 0;
			}
		}
		return c;
	}

	private static int speedScore(List<Swing> list, Kind k, int full) {
		long sum = 0;
		int c = 0;
		for (Swing w : list) {
			for (int t : k.types) {
				if (t == w.shotType) {
					sum += w.speed;
					c++;
				}
			}
		}
		return c == 0 ? 0 : (int) Math.min(100, sum * 100 / c / full);
	}

	/** 100 when every speed is the same, less as they spread (coefficient of variation). */
	private static int steadiness(List<Swing> list) {
		double mean = list.stream().mapToInt(w -> w.speed).average().orElse(0);
		if (mean == 0) {
			return 0;
		}
		double var = list.stream().mapToDouble(w -> (w.speed - mean) * (w.speed - mean)).average().orElse(0);
		return clamp((int) Math.round(100 - Math.sqrt(var) / mean * 100), 0, 100);
	}

	/** Seconds from the first to the last shot of each match, added up. */
	private static int seconds(List<Swing> list) {
		long total = 0;
		for (List<Swing> match : byMatch(list).values()) {
			total += Duration.between(match.get(0).shotTime, match.get(match.size() - 1).shotTime).getSeconds();
		}
		return (int) total;
	}

	private static int percent(int part, int whole) {
		return whole == 0 ? 0 : (int) Math.round(part * 100.0 / whole);
	}

	private static int clamp(int v, int lo, int hi) {
		return Math.max(lo, Math.min(hi, v));
	}

	private static int num(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
	}

	/** "2024-05-03" or "2024-5-3" */
	private static LocalDate date(String text) {
		Matcher m = Pattern.compile("(\\d+)\\D+(\\d+)\\D+(\\d+)").matcher(text == null ? "" : text);
		if (!m.find()) {
			throw new Refused("bad date: " + text);
		}
		return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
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
