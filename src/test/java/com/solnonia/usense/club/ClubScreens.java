package com.solnonia.usense.club;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import cn.velbetia.android.imageselecter.SelectPicPopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.StartPracticeCenterActivity;
import com.solnonia.usense.club.activityclub.ClubChangeNoticeActivity;
import com.solnonia.usense.data.bean.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.LocalServer;
import stubs.server.Request;

/** What the club tests share: server calls to set the scene, the signed-in user, and screens opened by the Intents the app starts. */
public final class ClubScreens {
	private ClubScreens() {
	}

	/** Calls a server path as the app would, with keys and values in turn. */
	public static Map<?, ?> call(LocalServer server, String path, Object... kv) {
		JsonObject q = new Gson().toJsonTree(mapOf(kv)).getAsJsonObject();
		return (Map<?, ?>) server.paths.get(path).handle(new Request(q));
	}

	private static Map<String, Object> mapOf(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** A new user, with that nickname; signs in when asked. */
	public static int user(LocalServer server, String nickName, boolean signIn) {
		int id = server.store.addUser(nickName + "@mail.example", "x");
		server.store.user(id).nickName = nickName;
		if (signIn) {
			User user = new User();
			user.setId(id);
			user.setNickName(nickName);
			((MyApplication) RuntimeEnvironment.getApplication()).user = user;
		}
		return id;
	}

	/** A club created by that user in 深圳市, at that place. */
	public static int club(LocalServer server, int owner, String name, String lat, String lng) {
		return (Integer) call(server, "club/save", "clientId", owner, "clubName", name, "city", "深圳市", "arena", name + "球场",
				"addres", "深圳市南山区", "latitude", lat, "longitude", lng, "descriptaion", "每周打球").get("clubId");
	}

	/** An activity of that club in that city, from that time for two hours, 8 places, 30 and 20 yuan; its id. */
	public static int activity(LocalServer server, int admin, int clubId, String name, String city, LocalDateTime start) {
		return activity(server, admin, clubId, name, city, start, 30, 20);
	}

	/** The same with those fees for a man and a woman. */
	public static int activity(LocalServer server, int admin, int clubId, String name, String city, LocalDateTime start, int mCost, int wCost) {
		DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
		call(server, "club/saveClubActivity", "clientId", admin, "clubId", clubId, "name", name, "startDate", start.format(f),
				"endDate", start.plusHours(2).format(f), "activityArena", "深圳湾体育中心", "city", city, "numbers", 8, "mCost", mCost,
				"wCost", wCost, "phone", "13800000000", "latitude", "22.5231", "longitude", "113.9533", "addres", "滨海大道3001号", "remark", "双打");
		List<?> all = (List<?>) call(server, "club/clubDetails", "clientId", admin, "clubId", clubId).get("activityDetails");
		return ((Number) ((Map<?, ?>) all.get(0)).get("id")).intValue();
	}

	/** Taps the entry at that position of the pop-up list last shown. */
	public static void pick(int position) {
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		list.performItemClick(null, position, 0);
	}

	/** The screen the discover tab's link with that action opens. */
	public static <T extends Activity> T fromDiscoverTab(LocalServer server, String action) throws Exception {
		server.store.mine.publishColumn("社团", 0, "club.png", "usense://{\"action\":\"" + action + "\",\"type\":1}");
		StartPracticeCenterActivity main = Robolectric.buildActivity(StartPracticeCenterActivity.class).setup().get();
		((ViewGroup) main.findViewById(R.id.ll_practice)).getChildAt(1).performClick();
		LocalServerHelper.idleUntil(() -> main.findViewById(R.id.gv_found_item) != null
				&& ((AdapterView<?>) main.findViewById(R.id.gv_found_item)).getAdapter() != null);
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_found_item);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		return open(next());
	}

	/** Moves an activity a week back, as if it had ended (the server takes sign-ups only while an activity is open). */
	public static void aWeekAgo(LocalServer server, int activityId) throws Exception {
		Object handler = server.paths.get("clubActivity/myActivityOver");
		for (Field f : handler.getClass().getDeclaredFields()) {
			f.setAccessible(true);
			if (f.getType().getSimpleName().equals("ClubData")) {
				Object activity = ((Map<?, ?>) field(f.get(handler), "activities")).get(activityId);
				for (String time : new String[]{"startDate", "endDate"}) {
					Field t = activity.getClass().getDeclaredField(time);
					t.setAccessible(true);
					t.set(activity, ((LocalDateTime) t.get(activity)).minusWeeks(1));
				}
			}
		}
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The last screen the app started (from any activity), after the main looper ran. */
	public static Intent next() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	/** Opens the screen that one started for a result, lets the user act on it, and hands its result back. */
	public static <T extends Activity> void answer(Activity caller, Act<T> user) throws Exception {
		Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
		T callee = open(started);
		user.on(callee);
		LocalServerHelper.idleUntil(callee::isFinishing);
		shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}

	/** What the user does on a screen. */
	public interface Act<T> {
		void on(T screen) throws Exception;
	}

	/** Answers the picture panel with a picture picked from the album. */
	public static void pickPicture(Activity caller) throws Exception {
		File picture = File.createTempFile("club", ".png");
		Files.copy(new File("src/main/res/mipmap-xhdpi/app_icon.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		answer(caller, (SelectPicPopupWindow panel) -> {
			panel.findViewById(R.id.btn_pick_photo).performClick();
			Intent pick = shadowOf(panel).getNextStartedActivityForResult().intent;
			shadowOf(panel).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		});
	}

	/** Answers the text editor (ClubChangeNoticeActivity) with that text. */
	public static void writeText(Activity caller, String text) throws Exception {
		answer(caller, (ClubChangeNoticeActivity editor) -> {
			((EditText) editor.findViewById(R.id.et_user_nickname)).setText(text);
			editor.findViewById(R.id.tv_right).performClick();
		});
	}

	/** Opens the screen the Intent names, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}
}
