// Local replacement of the app's backend (which can't be had here): the sport area's state (the uploaded swings and the match results set).
package stubs.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportData {
	/** Every uploaded swing of both sports, in upload order. */
	public final List<Swing> swings = new ArrayList<>();
	/** "sport/userId/matchNo" -> "W", "L" or "T" as set by setMatchStatus; a match without one is "T" (practice). */
	public final Map<String, String> statuses = new HashMap<>();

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
