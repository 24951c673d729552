package com.solnonia.usense.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.baidu.location.LocationClient;
import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.Http;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.LocalServer;
import stubs.server.Social;

// Robolectric's clock stands still in the screens of this package, so the photos of a post are uploaded in the same millisecond.
@Config(instrumentedPackages = "com.solnonia.usense.dynamic.activity")
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		// The screens bind their views in AsyncTask.doInBackground, which a device runs before the window is attached.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = LocalServerHelper.start();
		logIn(server);
		LocationClient.giveLocation(31.2, 121.4, "中国", "上海市", "上海市", "徐汇区", "漕溪北路");
	}

	@After
	public void tearDown() {
		LocationClient.givenLocation = null;
		server.stop();
	}

	/** The logged-in user, as the app's login sets it. */
	static void logIn(LocalServer server) {
		User user = new User();
		user.setId(server.store.addUser("player@example.com", "e10adc3949ba59abbe56e057f20f883e"));
		user.setNickName("player");
		((MyApplication) RuntimeEnvironment.getApplication()).user = user;
	}

	/** Opens the tag screen from a publish screen, types a new tag, adds it and hands it back as the app does. */
	static void addTag(Activity publish, String name) throws Exception {
		publish.findViewById(R.id.rl_publish_addtag).performClick();
		ShadowActivity.IntentForResult request = shadowOf(publish).getNextStartedActivityForResult();
		assertEquals(AddTagActivity.class.getName(), request.intent.getComponent().getClassName());
		AddTagActivity tags = Robolectric.buildActivity(AddTagActivity.class, request.intent).setup().get();
		LocalServerHelper.idleUntil(() -> tags.findViewById(R.id.lv_search_tag) != null && ((android.widget.ListView) tags.findViewById(R.id.lv_search_tag)).getAdapter() != null);
		((EditText) tags.findViewById(R.id.et_input_tag)).setText(name);
		tags.findViewById(R.id.lin_add_tag).performClick();
		tags.findViewById(R.id.tv_title_right).performClick();
		assertTrue(tags.isFinishing());
		shadowOf(publish).receiveResult(request.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
	}

	@Test
	public void publishesAPhotoPostWithItsPicturesTextAndTag() throws Exception {
		// Nine photos in the album, newest first; the first three are picked, and the picker hands their paths on.
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		for (int i = 0; i < 9; i++) {
			ContentValues photo = new ContentValues();
			photo.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + i + ".jpg");
			photo.put(MediaStore.Images.Media.SIZE, 20000);
			photo.put(MediaStore.Images.Media.DATE_MODIFIED, 1700000000L - i);
			try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo))) {
				out.write(new byte[] {(byte) i, 7});
			}
		}
		SelectPicActivity picker = pick(3);
		picker.findViewById(R.id.tv_right_text).performClick();
		Intent intent = shadowOf(picker).getNextStartedActivityForResult().intent;
		PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
		GridView photos = (GridView) publish.findViewById(R.id.publish_mlv);
		LocalServerHelper.idleUntil(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 4);

		((EditText) publish.findViewById(R.id.et_publish_content)).setText("今天的比赛");
		addTag(publish, "双打");
		publish.findViewById(R.id.tv_publish).performClick();

		LocalServerHelper.idleUntil(() -> server.store.social.tweets().size() == 1 && publish.isFinishing());
		Social.Tweet post = server.store.social.tweets().get(0);
		assertEquals("今天的比赛", post.content);
		assertEquals(List.of("双打"), server.store.social.tagNames(post));
		assertEquals("漕溪北路", post.location);
		// each photo is stored under its own key; uploads finish in any order
		Set<String> stored = new HashSet<>();
		for (Social.Image image : post.images) {
			assertTrue(image.url.startsWith(Http.URL_IMG));
			stored.add(Arrays.toString(server.store.image(image.url.substring(Http.URL_IMG.length()))));
		}
		assertEquals(Set.of("[0, 7]", "[1, 7]", "[2, 7]"), stored);

		// the next post's album starts with nothing ticked: nine taps pick eight photos, and the ninth is refused
		pick(9);
		assertEquals(8, ((MyApplication) RuntimeEnvironment.getApplication()).map.size());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_max_select), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedPhotoUploadIsSentAgainAndAPostWithoutPhotosAsText() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File photo = new File(app.getCacheDir(), "court.jpg"); // not there yet: its upload fails
		PublishActivity publish = open(photo.getPath());
		addTag(publish, "双打");
		publish.findViewById(R.id.tv_publish).performClick();
		LocalServerHelper.idleUntil(() -> app.getString(R.string.send_img_fail).equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Files.write(photo.toPath(), new byte[] {3, 7});
		publish.findViewById(R.id.tv_publish).performClick();
		LocalServerHelper.idleUntil(() -> server.store.social.tweets().size() == 1 && publish.isFinishing());
		assertEquals(1, server.store.social.tweets().get(0).images.size());

		// every photo deleted before publishing
		PublishActivity textOnly = open();
		((EditText) textOnly.findViewById(R.id.et_publish_content)).setText("只有文字");
		addTag(textOnly, "单打");
		textOnly.findViewById(R.id.tv_publish).performClick();
		LocalServerHelper.idleUntil(() -> server.store.social.tweets().size() == 2 && textOnly.isFinishing());
		assertEquals("只有文字", server.store.social.tweets().get(1).content);
		assertTrue(server.store.social.tweets().get(1).images.isEmpty());
	}

	/** The publish screen as the picker opens it, with these photos. */
	private static PublishActivity open(String... photos) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
				.putStringArrayListExtra("imagelists", new ArrayList<>(Arrays.asList(photos)));
		return Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
	}

	/** Opens the album picker and taps its first photos. */
	private static SelectPicActivity pick(int taps) {
		SelectPicActivity picker = Robolectric.buildActivity(SelectPicActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) picker.findViewById(R.id.gv_pic);
		for (int i = 0; i < taps; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_photo).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return picker;
	}
}
