// Local replacement of the app's backend (which can't be had here): the sport area's state (the uploaded swings, the match results set, the coaching videos published).
package stubs.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SportData {
	/** Every uploaded swing of both sports, in upload order. */
	public final List<Swing> swings = new ArrayList<>();
	/** "sport/userId/matchNo" -> "W", "L" or "T" as set by setMatchStatus; a match without one is "T" (practice). */
	public final Map<String, String> statuses = new HashMap<>();
	/** Coaching videos as published; the reports suggest those of a group their figures call for. */
	final List<Video> videos = new CopyOnWriteArrayList<>();

	/**
	 * A coaching video the reports may suggest. Its group is a shot family as the reports name it (e.g. "截击", "杀球"), a skill
	 * score's name (e.g. "稳定性", "体能"), "速度" (suggested while the speed level is 6 or less) or "回合" (while rallies average
	 * under 3 shots). Returns its id.
	 */
	public int publishVideo(String groupName, String title, String link, String image) {
		Video v = new Video();
		v.id = videos.size() + 1;
		v.groupName = groupName;
		v.title = title;
		v.link = link;
		v.image = image;
		videos.add(v);
		return v.id;
	}

	static class Video {
		int id;
		String groupName, title, link, image;
	}

	public static class Swing {
		/** "tennis" or "badminton" */
		public String sport;
		public int userId;
		public int matchNo;
		public int swingNo;
		public int shotType;
		public int shotCategory;
		public int forehand;
		public int speed;
		public int power;
		public int moveFigure;
		public int shotInterval;
		public int duration;
		public long playInterval;
		public int jump;
		public int hitBall;
		public int roundNo;
		public LocalDateTime shotTime;
	}
}
