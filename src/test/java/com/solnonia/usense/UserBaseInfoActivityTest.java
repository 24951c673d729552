/*
 * Walks the first login wizard under Robolectric with native graphics. The walk goes from the
 * basic info screen, through gender, age and hand, to the main screen, and then checks what the
 * local stub server saved and what the main screen shows. The next helper waits for each started
 * intent and builds the screen it names, and the drag helper moves a picker wheel with a down,
 * move and up sequence. A real PNG written to the cache directory is used as the avatar, so its
 * bytes can be compared with the image the server stored.
 */
package com.solnonia.usense;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.view.HorizontalPickerView;

import cn.velbetia.android.imageselecter.SelectPicPopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserBaseInfoActivityTest {
	private LocalServer server;
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Waits until the application has recorded a started activity, checks that it is the expected
	 * screen, and builds that screen from the same intent. Taking the intent removes it, so each
	 * call sees the start that follows.
	 */
	private <T extends Activity> T next(Class<T> screen) throws InterruptedException {
		LocalServerHelper.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Drags a picker wheel sideways by dx and lets go. */
	private static void drag(View wheel, float dx) {
		// The gesture starts at the wheel's centre and ends dx to the side 100 ms later, so a dx
		// of 0 acts as a tap.
		long t = SystemClock.uptimeMillis();
		float x = wheel.getWidth() / 2f;
		float y = wheel.getHeight() / 2f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	@Test
	public void theFirstLoginWizardIsSavedOnTheServerAndShownOnTheMainScreen() throws Exception {
		// The server is started inside the test, and tearDown stops it.
		server = LocalServerHelper.start();
		// the framework's clock (which the year picker reads) starts in 1970 here: set it to today
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.RECORD_AUDIO);
		// as a registration leaves the user
		int id = server.store.addUser("13800000007", "x");
		app.user = new User();
		app.user.setId(id);
		// An 8 by 8 bitmap compressed to PNG gives a real image file for the album pick, and its
		// bytes are kept for the final comparison.
		File picture = new File(app.getCacheDir(), "avatar.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		byte[] png = Files.readAllBytes(picture.toPath());

		UserBaseInfoActivity info = Robolectric.buildActivity(UserBaseInfoActivity.class, new Intent(app, UserBaseInfoActivity.class)).setup().get();
		// the avatar: the picture panel, its album, a picture picked there
		info.findViewById(R.id.ci_header).performClick();
		// The avatar click starts the picture panel for a result, and the same request is later
		// used to hand the panel's result back to the info screen.
		IntentForResult panelRequest = shadowOf(info).getNextStartedActivityForResult();
		SelectPicPopupWindow panel = Robolectric.buildActivity(SelectPicPopupWindow.class, panelRequest.intent).setup().get();
		panel.findViewById(R.id.btn_pick_photo).performClick();
		// The album request the panel started is answered with the file's URI, which the panel
		// then returns as its own result.
		shadowOf(panel).receiveResult(shadowOf(panel).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		shadowOf(info).receiveResult(panelRequest.intent, shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
		// The panel and album starts are removed, so the next call sees only the wizard's
		// following screen.
		shadowOf(app).clearNextStartedActivities();
		((EditText) info.findViewById(R.id.et_user_nickname)).setText("小绿球");
		info.findViewById(R.id.btn_next).performClick();

		ChangeGenderActivity gender = next(ChangeGenderActivity.class);
		gender.findViewById(R.id.rb_female).performClick();
		gender.findViewById(R.id.btn_next).performClick();

		// the wheels open on 1990年7月15日: the year tapped as it is, the day dragged two days on, then the month one on,
		// which puts the day wheel back on the 1st
		ChangeAgeActivity age = next(ChangeAgeActivity.class);
		drag(age.findViewById(R.id.hpv_year), 0);
		View day = age.findViewById(R.id.hpv_day);
		// One item's travel on the wheel, negative so a drag moves to the next value, taken from
		// HorizontalPickerView.MARGIN_ALPHA and the day wheel's height.
		float step = -HorizontalPickerView.MARGIN_ALPHA * day.getHeight() / 2.5f / 1.6f;
		drag(day, 2 * step);
		drag(age.findViewById(R.id.hpv_month), step);
		age.findViewById(R.id.btn_next).performClick();

		ChangeHandActivity hand = next(ChangeHandActivity.class);
		hand.findViewById(R.id.rb_female).performClick();
		hand.findViewById(R.id.btn_next).performClick();

		StartPracticeCenterActivity main = next(StartPracticeCenterActivity.class);
		stubs.server.User saved = server.store.user(id);
		assertEquals("小绿球", saved.nickName);
		assertEquals("F", saved.gender);
		// The stored birthday has no zero padding, and month 7 moved one on with the day reset
		// gives 1990-8-1.
		assertEquals("1990-8-1", saved.birthday);
		assertEquals("R", saved.hand);
		// The saved photo is URL_IMG followed by the key under which the server kept the upload,
		// and the bytes stored there must match the PNG.
		assertArrayEquals(png, server.store.image(saved.photo.substring(Http.URL_IMG.length())));
		// All four wizard screens must have finished once the main screen opens.
		assertEquals(true, gender.isFinishing() && age.isFinishing() && hand.isFinishing() && info.isFinishing());

		// 我的 shows the new nickname
		LocalServerHelper.idleUntil(() -> !main.getFragmentManager().getFragments().isEmpty());
		((ViewGroup) main.findViewById(R.id.ll_practice)).getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		LocalServerHelper.idleUntil(() -> main.findViewById(R.id.tv_myother_sex) != null
				&& "小绿球".equals(((TextView) main.findViewById(R.id.tv_myother_sex)).getText().toString()));
	}
}
