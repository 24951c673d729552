/*
 * Opens the calendar dialog, moves it to the previous month, taps that month's 15th on the visible
 * card by working out its grid cell from the weekday of the 1st, and expects the dialog to finish
 * with that date in yyyy-MM-dd form.
 */
package com.solnonia.usense.calendardialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.solnonia.usense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarDialogActivityTest {

    @Test
    public void tappingADayReturnsThatDate() {
        // As the statistics tab starts it (startActivityForResult with no extras).
        CalendarDialogActivity activity = Robolectric.buildActivity(CalendarDialogActivity.class, new Intent()).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_calendar);
        activity.findViewById(R.id.btnPreMonth).performClick();
        // The adapter keeps three cards in turn, so the current page modulo 3 picks the card on
        // screen.
        CalendarCard card = ((CalendarViewAdapter<CalendarCard>) pager.getAdapter()).getAllItems()[pager.getCurrentItem() % 3];

        // The 15th of last month: its cell in the 7 x 7 grid (a row of week names, then weeks from Sunday).
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, -1);
        // The index counts week rows without the name row, and the 15th falls exactly two weeks
        // after the 1st. For a month whose 1st is a Wednesday, 4 - 1 + 14 gives cell 17, which is
        // column 3 of the third week.
        int cell = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + 14;
        float x = card.getWidth() / 7f * (cell % 7 + 0.5f);
        // Adding 1.5 rows skips the name row and aims at the middle of the cell.
        float y = card.getHeight() / 7f * (cell / 7 + 1.5f);
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(String.format("%04d-%02d-15", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1),
                shadowOf(activity).getResultIntent().getExtras().getString("data"));
    }
}
