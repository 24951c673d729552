// Local replacement of the app's backend (which can't be had here): the club area's state (clubs, members, club activities, sign-ups).
package stubs.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ClubData {
	final Map<Integer, Club> clubs = new LinkedHashMap<>();
	final Map<Integer, Activity> activities = new LinkedHashMap<>();
	int nextClubId = 1;
	int nextActivityId = 1;
	int nextApplyId = 1;

	static class Club {
		int id;
		int createBy;
		String clubName, country, province, city, arena, arenaName, addres, latitude, longitude, descriptaion, photo, notice;
		LocalDateTime createDate;
		/** Member user id -> is an admin; the creator is a member and an admin. */
		final Map<Integer, Boolean> members = new LinkedHashMap<>();
	}

	static class Activity {
		int id;
		int clubId;
		int createBy;
		String name, activityArena, arenaName, remark, phone, longitude, latitude, country, province, city, addres;
		LocalDateTime startDate, endDate, createDate;
		int numbers, type, paymentMode;
		double mCost, wCost;
		final List<Apply> applies = new ArrayList<>();
	}

	static class Apply {
		int id;
		int userId;
		int number;
		int paymentMode;
		double cost;
		LocalDateTime createTime;
	}
}
