/*
 * Drives the tennis practice screen with a simulated racket linked and a local stub server. Each
 * test builds PracticeActivity, makes the racket report swings, and waits until the swing counter
 * moves. It then checks one area: what the screen shows, what reaches the server, what is kept
 * locally when the server is down, how back is handled after a hit, or how the share card is drawn
 * and uploaded. setUp creates a server user, puts it into app.user, starts the sensor link and
 * connects the racket. tearDown destroys the screen first, so it stops listening before the racket
 * is unlinked and powered off. It then stops the server and clears the shares recorded in
 * ShareSDK.shared. value and text read a UnitNumView's number or a TextView's text as a string.
 */
package com.solnonia.usense.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.PracticeActivity;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.data.bean.TennisBallBean;
import com.solnonia.usense.data.bean.dao.TennisBallBeanDao;
import com.solnonia.usense.data.bean.dao.TennisBallBeanHelper;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.view.widget.UnitNumView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import stubs.sensor.SimulatedSensor;
import stubs.sensor.Swing;
import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {
	private final SimulatedSensor racket = SimulatedSensor.tennis("C8:FD:19:00:06:02", "USENSE T1");
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
	private LocalServer server;
	private int userId;
	/**
	 * Each test assigns this as it builds the screen, so tearDown can take that screen through
	 * pause, stop and destroy.
	 */
	private ActivityController<PracticeActivity> screen;

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
		userId = server.store.addUser("player@mail.example", "0123456789abcdef0123456789abcdef");
		app.user = new User();
		app.user.setId(userId);
		racket.powerOn();
		// the title-right button hands no user to the sensor link: it keeps its default, 1
		SensorUtils.getInitialization(1);
		SensorScreens.connect(racket, SimulatedSensor.TENNIS);
	}

	@After
	public void tearDown() {
		// the screen stops listening to the sensor as it does when left
		screen.pause().stop().destroy();
		SensorScreens.reset();
		racket.powerOff();
		server.stop();
		ShareSDK.shared.clear();
	}

	@Test
	public void showsEachSwingUploadsItAndKeepsItWhenTheServerIsDown() throws Exception {
		PracticeActivity practice = (screen = Robolectric.buildActivity(PracticeActivity.class).setup()).get();

		// Shot type 6 at speed 100; the screen later shows it as 平击 (flat).
		Swing flat = new Swing(100000 + 1000 + 1, 6, 100);
		// A forehand value of 2 is shown below as 反手 (backhand).
		flat.forehand = 2;
		flat.spin = 2;
		flat.gap = 63; // 63 s played
		racket.swing(flat);
		LocalServerHelper.idleUntil(() -> server.store.sport.swings.size() == 1);
		// The upload and the screen update separately, so the test waits for each one in turn.
		LocalServerHelper.idleUntil(() -> value(practice, R.id.unitnv_time_numeric).equals("1"));
		assertEquals("100", value(practice, R.id.unit_current_speed));
		assertEquals("600", value(practice, R.id.unit_rotate)); // 2 steps of 300 rpm
		UnitNumView played = (UnitNumView) practice.findViewById(R.id.unitnv_sport_time);
		// 63 s is 1.05 min, shown with one decimal as 1.1 followed by the unit.
		assertEquals("1.1 min", played.getTvValueNum().getText() + " " + played.getTvUnitString().getText());
		assertEquals("140", value(practice, R.id.unit_potential_speed)); // 100 x 1.4 at 600 rpm
		assertEquals("100", value(practice, R.id.unitnv_average_unit)); // fastest shot
		assertEquals("平击", text(practice, R.id.tv_ball_type_value));
		assertEquals("反手", text(practice, R.id.tv_user_handle));

		racket.swing(new Swing(100000 + 1000 + 2, 2, 150));
		LocalServerHelper.idleUntil(() -> server.store.sport.swings.size() == 2);
		LocalServerHelper.idleUntil(() -> value(practice, R.id.unitnv_time_numeric).equals("2"));
		assertEquals("150", value(practice, R.id.unitnv_max_numeric)); // fastest serve
		// The serve at 150 leaves this at 100, so serves are kept apart from the fastest
		// groundstroke.
		assertEquals("100", value(practice, R.id.unitnv_average_unit));
		assertEquals("发球", text(practice, R.id.tv_ball_type_value));
		// Every uploaded row carries the user from setUp and the sport tennis.
		assertTrue(server.store.sport.swings.stream().allMatch(s -> s.userId == userId && s.sport.equals("tennis")));
		assertEquals(150, server.store.sport.swings.get(1).speed);

		// with the server gone the swing still shows, and waits in the local database
		server.stop();
		Swing third = new Swing(100000 + 1000 + 3, 7, 90);
		// The rally value of 4 comes back as the stored row's round number.
		third.rally = 4;
		racket.swing(third);
		TennisBallBeanDao local = new TennisBallBeanHelper(practice).getBallBeanDao();
		// The count reaching exactly 1 also shows that the two swings uploaded earlier are not
		// kept in the table.
		LocalServerHelper.idleUntil(() -> local.count() == 1);
		assertEquals("3", value(practice, R.id.unitnv_time_numeric));
		// the row read back: speed, shot type, rally, not uploaded (0)
		TennisBallBean kept = local.loadAll().get(0);
		assertEquals("90 7 4 0", kept.getSpeed() + " " + kept.getShotType() + " " + kept.getRoundNo() + " " + kept.getIsUpdate());
		assertEquals(1, new TennisBallBeanHelper(practice).getNoUpdateData().size());
		// Still two: the third swing never reached the stopped server.
		assertEquals(2, server.store.sport.swings.size());
	}

	@Test
	public void showsABackhandServeAsBackhand() throws Exception {
		PracticeActivity practice = (screen = Robolectric.buildActivity(PracticeActivity.class).setup()).get();
		Swing serve = new Swing(100000 + 1000 + 1, 2, 150);
		// A serve hit with forehand 2 must still show as backhand; the hand label follows forehand
		// even for serves.
		serve.forehand = 2;
		racket.swing(serve);
		LocalServerHelper.idleUntil(() -> value(practice, R.id.unitnv_time_numeric).equals("1"));
		assertEquals("发球", text(practice, R.id.tv_ball_type_value));
		assertEquals("反手", text(practice, R.id.tv_user_handle));
	}

	@Test
	public void backAfterAHitAsksBeforeLeaving() throws Exception {
		PracticeActivity practice = (screen = Robolectric.buildActivity(PracticeActivity.class).setup()).get();
		racket.swing(new Swing(100000 + 1000 + 1, 6, 120));
		LocalServerHelper.idleUntil(() -> value(practice, R.id.unitnv_time_numeric).equals("1"));

		practice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Down then up, as a real key press makes, so handlers that act on either event see the
		// full press.
		practice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		// After a recorded hit, back opens a confirmation dialog instead of closing the screen.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(practice.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void sharesThePracticeCardAsAPicture() throws Exception {
		PracticeActivity practice = (screen = Robolectric.buildActivity(PracticeActivity.class).setup()).get();
		racket.swing(new Swing(100000 + 1000 + 1, 6, 120));
		LocalServerHelper.idleUntil(() -> value(practice, R.id.unitnv_time_numeric).equals("1"));

		// The title bar's right icon opens the share card dialog.
		practice.findViewById(R.id.iv_right).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // the card is laid out
		Dialog card = ShadowDialog.getLatestDialog();
		assertEquals("120", ((UnitNumView) card.findViewById(R.id.unitivew_share_speed)).getTvValueNum().getText().toString());
		UnitNumView swings = (UnitNumView) card.findViewById(R.id.unitivew_share_time);
		assertEquals("1", swings.getTvValueNum().getText().toString());
		// The label next to the swing count is the second child of its parent and reads "击球数"
		// (shot count).
		assertEquals("击球数", ((TextView) ((ViewGroup) swings.getParent()).getChildAt(1)).getText().toString());

		// The WeChat button. The ShareSDK stub records the call in ShareSDK.shared with its
		// platform and parameters.
		card.findViewById(R.id.share_for_weixin).performClick();
		LocalServerHelper.idleUntil(() -> !ShareSDK.shared.isEmpty());
		ShareSDK.Shared shared = ShareSDK.shared.get(0);
		assertEquals(Wechat.NAME, shared.platform);
		String image = (String) shared.params.toMap().get("imageUrl");
		assertTrue(image.startsWith(Http.URL_IMG));
		// The image URL is Http.URL_IMG followed by a key. Removing that prefix gives the key the
		// stub server stored the uploaded bytes under.
		byte[] png = server.store.image(image.substring(Http.URL_IMG.length()));
		Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
		int[] pixels = new int[picture.getWidth() * picture.getHeight()];
		picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
		assertTrue(Arrays.stream(pixels).allMatch(pixel -> Color.alpha(pixel) == 255)); // drawn all over, no clear pixel
		// "分享成功" reads "shared successfully".
		LocalServerHelper.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Returns only the number part of a UnitNumView, without its unit; an id that is not a
	 * UnitNumView throws ClassCastException.
	 */
	private static String value(PracticeActivity a, int id) {
		return ((UnitNumView) a.findViewById(id)).getTvValueNum().getText().toString();
	}

	private static String text(PracticeActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
