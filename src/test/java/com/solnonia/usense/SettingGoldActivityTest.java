package com.solnonia.usense;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.solnonia.usense.utils.StorageUtil;
import com.solnonia.usense.view.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingGoldActivityTest {

	@Test
	public void theChosenGoalIsKept() {
		// As the practice screen opens it (startActivityForResult, no extras).
		SettingGoldActivity activity = Robolectric.buildActivity(SettingGoldActivity.class, new Intent()).setup().get();
		PickerView picker = (PickerView) activity.findViewById(R.id.pv_gold_num);

		// Drag the wheel down by a bit more than one row (rows are 2.8 x a seventh of half its height apart): 150, the goal the label shows, → 200.
		float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f, row = picker.getHeight() / 7f / 2f * 2.8f;
		long now = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + row * 1.2f, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y + row * 1.2f, 0));
		assertEquals("200", ((TextView) activity.findViewById(R.id.tv_arrow_goldnum)).getText().toString());

		activity.findViewById(R.id.btn_sure).performClick();

		assertEquals(200, StorageUtil.getTarget(activity, 0));
		assertEquals(1, shadowOf(activity).getResultCode());
		assertEquals("200", shadowOf(activity).getResultIntent().getStringExtra("index"));
	}
}
