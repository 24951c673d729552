/*
 * Drives the video-post flow end to end under Robolectric against a local stub server. One test
 * goes from the camera screen's video capture to PublishVideoActivity and checks that the clip and
 * a thumbnail are uploaded before the post is stored. The other covers pressing publish again
 * after attempts that store no post. setUp runs paused AsyncTasks inline, starts the server, logs
 * in and fixes a location, and tearDown clears that location and stops the server, so each test
 * starts from the same state.
 */
package com.solnonia.usense.dynamic.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.baidu.location.LocationClient;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.R;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.utils.StorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubs.server.LocalServer;
import stubs.server.Social;

@RunWith(RobolectricTestRunner.class)
public class PublishVideoActivityTest {
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		// AsyncTask work runs on the calling thread, so the background parts of publishing finish
		// inside the idle loops below rather than on a pool the test cannot drive.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = LocalServerHelper.start();
		// Publishing needs a logged-in user; this reuses PublishActivityTest's login helper
		// against this server.
		PublishActivityTest.logIn(server);
		// Gives the stubbed LocationClient a fixed place to report, so the post's location does
		// not depend on the environment.
		LocationClient.giveLocation(31.2, 121.4, "中国", "上海市", "上海市", "徐汇区", "漕溪北路");
	}

	@After
	public void tearDown() {
		// givenLocation is static, so clearing it keeps this test's location out of later tests.
		LocationClient.givenLocation = null;
		server.stop();
	}

	@Test
	public void recordsAVideoAndPublishesItWithItsThumbnail() throws Exception {
		// The "post a video" entry: shoot with the system camera.
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent()).setup().get();
		camera.findViewById(R.id.camera_video).performClick();
		// The click must start the system video recorder for a result; the EXTRA_OUTPUT Uri it
		// passes is where the app expects the clip to be written.
		ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
		File video = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// Known bytes are written to the output path so the server's stored copy can be compared
		// byte for byte below.
		byte[] recorded = {10, 20, 30, 40, 50, 60};
		Files.write(video.toPath(), recorded);
		// What the device's decoder reads from the clip: its size, length and the frame at its middle.
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		// The frame is registered at 1,000,000 microseconds, the middle of the 2000 ms duration:
		// MediaMetadataRetriever frame times are in microseconds while METADATA_KEY_DURATION is in
		// milliseconds.
		ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
		// The metadata is registered before the result is delivered, so it is already there when
		// the camera screen handles RESULT_OK and starts the publish screen.
		shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());

		Intent next = shadowOf(camera).getNextStartedActivity();
		assertEquals(PublishVideoActivity.class.getName(), next.getComponent().getClassName());
		// The started Intent is replayed into a real PublishVideoActivity, carrying whatever
		// extras the camera screen put in it.
		PublishVideoActivity publish = Robolectric.buildActivity(PublishVideoActivity.class, next).setup().get();
		((EditText) publish.findViewById(R.id.et_publish_content)).setText("发球练习");
		PublishActivityTest.addTag(publish, "发球");
		publish.findViewById(R.id.tv_publish).performClick();

		// Waits for the stored post and for both screens to close; the camera screen closing shows
		// that publishing also ends the capture flow.
		LocalServerHelper.idleUntil(() -> server.store.social.tweets().size() == 1 && publish.isFinishing() && camera.isFinishing());
		Social.Tweet post = server.store.social.tweets().get(0);
		assertEquals("发球练习", post.content);
		assertEquals(List.of("发球"), server.store.social.tagNames(post));
		assertTrue(post.images.isEmpty());
		// The clip is stored under its own file name, and the post's videoUrl is that name under
		// Http.URL_IMG.
		assertEquals(Http.URL_IMG + video.getName(), post.videoUrl);
		assertArrayEquals(recorded, server.store.image(video.getName()));
		// The thumbnail's name is not known in advance, so it is recovered by stripping the
		// URL_IMG prefix and then looked up in the store.
		assertTrue(post.videoImage.startsWith(Http.URL_IMG));
		assertNotNull(server.store.image(post.videoImage.substring(Http.URL_IMG.length())));
	}

	@Test
	public void aFailedUploadClosesTheWaitAndIsSentAgain() throws Exception {
		// The activity is opened directly with the videopath and videoname extras, skipping the
		// camera screen.
		File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rally.mp4"); // not there yet
		Intent intent = new Intent().putExtra("videopath", video.getPath()).putExtra("videoname", video.getName());
		PublishVideoActivity publish = Robolectric.buildActivity(PublishVideoActivity.class, intent).setup().get();
		PublishActivityTest.addTag(publish, "发球");
		publish.findViewById(R.id.tv_publish).performClick();
		// With no file at the path the first press stores nothing, and the wait dialog must still
		// be dismissed rather than left showing.
		LocalServerHelper.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

		// the video goes up, but no thumbnail was made from it
		Files.write(video.toPath(), new byte[] {1, 2});
		publish.findViewById(R.id.tv_publish).performClick();
		// Waits for both the stored clip and the closed dialog, so the empty tweet list is checked
		// only after this attempt has ended.
		LocalServerHelper.idleUntil(() -> server.store.image(video.getName()) != null && !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(server.store.social.tweets().isEmpty());

		// The thumbnail is looked for in StorageUtil.videoImagecatch under the video's base name
		// with .jpg, so rally.mp4 maps to rally.jpg.
		File thumbnail = new File(StorageUtil.videoImagecatch, "rally.jpg");
		// The cache folder may not exist yet in a fresh test environment.
		thumbnail.getParentFile().mkdirs();
		Files.write(thumbnail.toPath(), new byte[] {3, 4});
		publish.findViewById(R.id.tv_publish).performClick();
		// With both the clip and the thumbnail present, the third press stores the post and the
		// screen finishes.
		LocalServerHelper.idleUntil(() -> server.store.social.tweets().size() == 1 && publish.isFinishing());
	}
}
