// Local replacement of the app's backend (which can't be had here): the "mine" area's state (feedback, check-ins, each user's shares, phone captchas, news likes/replies/shares) and the operator's published content.
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class MineData {
	private final Object lock;
	/** Feedback question types {id, name}, as published. */
	public final List<Map<String, Object>> questionTypes = new ArrayList<>();
	/** Feedback sent with user/addQuestion: userId, questionTypeId, question, contact, images, createTime. */
	public final List<Map<String, Object>> questions = new ArrayList<>();
	/** User id -> the days that user checked in. */
	public final Map<Integer, TreeSet<LocalDate>> punches = new HashMap<>();
	/** "userId/phone" -> the captcha sent to bind that phone. */
	public final Map<String, String> phoneCaptchas = new HashMap<>();
	/** News id -> the users who like it. */
	public final Map<Integer, Set<Integer>> newsStars = new HashMap<>();
	/** Replies to news: newsId, userId, content, createTime. */
	public final List<Map<String, Object>> newsReplies = new ArrayList<>();
	/** News id -> times shared. */
	public final Map<Integer, Integer> newsShares = new HashMap<>();
	/** User id -> the day of each share that user made (of a post or a news article). */
	public final Map<Integer, List<LocalDate>> shares = new HashMap<>();
	// what the operator published (null or empty until then)
	Map<String, Object> popUp;
	Map<String, Object> startImage;
	final List<Map<String, Object>> banners = new ArrayList<>();
	final List<Map<String, Object>> columns = new ArrayList<>();
	final List<Map<String, Object>> recommends = new ArrayList<>();
	final List<Map<String, Object>> notices = new ArrayList<>();
	/** News articles {id, title, content}; the news pages list them and show each with its likes, replies and shares. */
	final List<Map<String, Object>> news = new ArrayList<>();

	MineData(Object lock) {
		this.lock = lock;
	}

	/** A feedback question type listed by user/findAllQuestion; returns its id. */
	public int publishQuestionType(String name) {
		synchronized (lock) {
			int id = questionTypes.size() + 1;
			questionTypes.add(map("id", id, "name", name));
			return id;
		}
	}

	/** The promotion user/popUpActivity shows from now on (url is a path under the app's domain URL); returns its id. */
	public int publishPopUp(String name, String image, String popUpImage, String url, String startTime, String endTime) {
		synchronized (lock) {
			int id = popUp == null ? 1 : (int) popUp.get("id") + 1;
			popUp = map("id", id, "name", name, "image", image, "popUpImage", popUpImage, "url", url, "startTime", startTime,
					"endTime", endTime, "createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "isDel", 0);
			return id;
		}
	}

	/** The start image version/startImage answers from now on. */
	public void publishStartImage(String image, String url) {
		synchronized (lock) {
			startImage = map("image", image, "url", url);
		}
	}

	/** A banner of the discovery page (discovery/getList). */
	public void publishBanner(String photo, String url) {
		synchronized (lock) {
			banners.add(map("photo", photo, "url", url));
		}
	}

	/** A column (grid entry) of the discovery page. */
	public void publishColumn(String name, int hot, String photo, String url) {
		synchronized (lock) {
			columns.add(map("name", name, "Hot", hot, "photo", photo, "url", url));
		}
	}

	/** A recommended item of the discovery page (the page shows the first). */
	public void publishRecommend(String name, String photo, String url) {
		synchronized (lock) {
			recommends.add(map("name", name, "photo", photo, "url", url));
		}
	}

	/** A notice of the discovery page's scrolling line. */
	public void publishNotice(String name, String remark, String url) {
		synchronized (lock) {
			notices.add(map("name", name, "remark", remark, "url", url));
		}
	}

	/** A news article (h5/news/newsIndex links to h5/news/detail/<id>); returns its id. */
	public int publishNews(String title, String content) {
		synchronized (lock) {
			int id = news.size() + 1;
			news.add(map("id", id, "title", title, "content", content));
			return id;
		}
	}

	/** Keys and values in turn; keeps the order and allows null values. */
	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}
}
