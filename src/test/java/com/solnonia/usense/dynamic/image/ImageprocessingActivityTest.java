/*
 * Checks that picking a picture and then a filter in the image-editing screen tints the shown
 * picture with exactly the colour matrix that GPUImageFilterTools builds for that filter type. Two
 * blank PNGs are written to a temp folder and passed to the activity as the "imagelists" extra.
 * Each picture gets a fragment tagged with its path, so the test waits on those tags before it
 * reaches into the second fragment's views.
 */
package com.solnonia.usense.dynamic.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.R;
import com.solnonia.usense.dynamic.image.utils.GPUImageFilterTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageprocessingActivityTest {

	@Test
	public void appliesTheChosenFilterToTheChosenPicture() throws Exception {
		// AsyncTask work runs at once on the calling thread, so loading done in tasks finishes
		// inside the calls that start it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File dir = Files.createTempDirectory("photos").toFile();
		ArrayList<String> paths = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			File f = new File(dir, "p" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(f)) {
				// A blank 40×30 bitmap is enough, because the test checks only that a drawable
				// appears and which filter it gets, not its pixels.
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			paths.add(f.getPath());
		}
		Intent intent = new Intent();
		intent.putStringArrayListExtra("imagelists", paths);
		ImageprocessingActivity activity = Robolectric.buildActivity(ImageprocessingActivity.class, intent).setup().get();
		// Fragments are tagged with picture paths, so the first picture's fragment being found
		// means the screen has loaded.
		LocalServerHelper.idleUntil(() -> activity.getFragmentManager().findFragmentByTag(paths.get(0)) != null);

		// Pick the second picture in the row, then the fourth filter ("蛋黄").
		GridView row = (GridView) activity.findViewById(R.id.img_gv_list);
		// Position 1 and id 1 select the second picture, and the item view is taken from the
		// adapter rather than from the grid's children.
		row.performItemClick(row.getAdapter().getView(1, null, row), 1, 1);
		LocalServerHelper.idleUntil(() -> activity.getFragmentManager().findFragmentByTag(paths.get(1)) != null
				&& activity.getFragmentManager().findFragmentByTag(paths.get(1)).getView() != null);
		Fragment second = activity.getFragmentManager().findFragmentByTag(paths.get(1));
		ImageView photo = (ImageView) ((ViewGroup) second.getView().findViewById(R.id.img_image)).getChildAt(0);
		assertNotNull(photo.getDrawable());
		// Before any filter is chosen the photo carries no colour filter, so a filter present
		// afterwards must come from the tap.
		assertNull(photo.getColorFilter());
		TextView filter = (TextView) ((ViewGroup) second.getView().findViewById(R.id.ll_filter_list)).getChildAt(3);
		assertEquals("蛋黄", filter.getText().toString());
		filter.performClick();

		ColorMatrix shown = new ColorMatrix();
		((ColorMatrixColorFilter) photo.getColorFilter()).getColorMatrix(shown);
		ColorMatrix expected = new ColorMatrix();
		GPUImageFilterTools.createFilterForType(GPUImageFilterTools.FilterType.ACV_DANHUANG).getColorMatrix(expected);
		// With a tolerance of 0, every one of the 20 matrix entries must match exactly.
		assertArrayEquals(expected.getArray(), shown.getArray(), 0f);
	}
}
