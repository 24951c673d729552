/*
 * Fills in and sends the feedback form, then checks what reaches the server. setUp publishes one
 * question type on the stub server, and the test waits for the screen to fetch it and picks it
 * from the popup list. It then hands two small files back as the album's result, types a
 * description and a contact, and presses send. The stored question must carry those fields, type
 * id 1, and an images string whose parts each lead to an uploaded file with the same bytes.
 */
package com.solnonia.usense.mine.activity.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.dynamic.activity.SelectPicActivity;
import com.solnonia.usense.http.Http;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
// the screen's clock stands still, so its screenshots upload in one millisecond
@Config(instrumentedPackages = "com.solnonia.usense.mine.activity.about")
public class ProblemBackActivityTest {
	private LocalServer server;
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		User user = new User();
		user.setId(server.store.addUser("player@mail.example", "x"));
		app.user = user;
		// The only type, so it is the one at index 0 of the popup; the server gives it id 1, as
		// asserted below.
		server.store.mine.publishQuestionType("Bluetooth");
		// the screen sets up its views in an AsyncTask; run it in step with the screen's start
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void feedbackWithScreenshotsReachesTheQuestionList() throws Exception {
		ArrayList<String> chosen = new ArrayList<>();
		for (String name : new String[]{"first", "second"}) {
			File screenshot = new File(app.getCacheDir(), name + ".png");
			// ISO_8859_1 maps each char to one byte and back, so the bytes read from the server
			// turn back into the same text.
			Files.write(screenshot.toPath(), ("PNG " + name).getBytes(StandardCharsets.ISO_8859_1));
			chosen.add(screenshot.getPath());
		}

		ProblemBackActivity activity = Robolectric.buildActivity(ProblemBackActivity.class, new Intent(app, ProblemBackActivity.class)).setup().get();
		// problemDatas stays null until the types arrive from the server; until then the drop-down
		// has nothing to show.
		LocalServerHelper.idleUntil(() -> problemTypes(activity) != null);

		// the type, from the drop-down list
		activity.findViewById(R.id.rl_problem_type).performClick();
		// The type list is shown in a PopupWindow whose content is a ListView.
		ListView types = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
		// performItemClick needs a row view, so one is built from the adapter for position 0.
		types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
		assertEquals("Bluetooth", ((TextView) activity.findViewById(R.id.tv_problem_text)).getText().toString());

		// the add tile opens the album; it hands back the screenshots
		GridView pictures = (GridView) activity.findViewById(R.id.gv_problem_pic);
		// With no pictures chosen yet, position 0 of the grid is the add tile.
		pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(SelectPicActivity.class.getName(), album.getComponent().getClassName());
		// The album is never run; its result is handed straight back with 131091 as the result
		// code and both file paths under "imagelists".
		shadowOf(activity).receiveResult(album, 131091, new Intent().putStringArrayListExtra("imagelists", chosen));

		((EditText) activity.findViewById(R.id.et_problem_description)).setText("The sensor drops the connection");
		((EditText) activity.findViewById(R.id.et_phone_or_emeil)).setText("13800000004");
		activity.findViewById(R.id.tv_right).performClick();
		// The screen finishes once the question has been sent.
		LocalServerHelper.idleUntil(activity::isFinishing);

		assertEquals(1, server.store.mine.questions.size());
		Map<String, Object> question = server.store.mine.questions.get(0);
		assertEquals("The sensor drops the connection", question.get("question"));
		assertEquals("13800000004", question.get("contact"));
		assertEquals(1, question.get("questionTypeId"));
		// each screenshot under its own key
		Set<String> images = new HashSet<>();
		// The parts are joined by "/-/"; each starts with Http.URL_IMG, and the rest is the key
		// the server stored the file under. A set is used because the order of the parts is not
		// checked.
		for (String image : ((String) question.get("images")).split("/-/")) {
			images.add(new String(server.store.image(image.substring(Http.URL_IMG.length())), StandardCharsets.ISO_8859_1));
		}
		assertEquals(Set.of("PNG first", "PNG second"), images);
	}

	/** The feedback types the screen got from the server (null until they arrive). */
	private static Object problemTypes(ProblemBackActivity activity) {
		// A missing field turns into a test failure instead of a checked exception.
		try {
			Field types = ProblemBackActivity.class.getDeclaredField("problemDatas");
			types.setAccessible(true);
			return types.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
