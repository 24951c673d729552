/*
 * Opens the 3D screen from a plain host activity the way SensorUtils does. It checks that the
 * screen shows its not-supported message and that the 3D model file copied at start exists in the
 * app's files directory.
 */
package com.solnonia.usense.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Usense3D2ActivityTest {

	@Test
	public void theThreeDScreenSaysTheNativeViewIsNotSupported() {
		// A bare Activity serves only as the launcher whose started intent is captured.
		Activity practice = Robolectric.buildActivity(Activity.class).setup().get();
		SensorUtils.getInitialization().startActivityTo3D(practice);
		Intent intent = shadowOf(practice).getNextStartedActivity();

		Usense3D2Activity screen = Robolectric.buildActivity(Usense3D2Activity.class, intent).setup().get();

		TextView message = screen.findViewById(com.solnonia.usense3d.R.id.tv_name);
		assertEquals("此手机不支持3D显示", message.getText().toString());
		// the 3D files the app copies at start
		assertTrue(new File(screen.getFilesDir(), "simon/bat.pmh").isFile());
	}
}
