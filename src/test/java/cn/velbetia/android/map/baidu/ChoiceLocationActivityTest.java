/*
 * Checks the place picker against a location client that returns a preset fix. With a fix, typing
 * a name brings up suggestions, picking the first fills the result pager, and the done button
 * returns that place with RESULT_OK as a parcelable "RESULT" extra. Without a fix, done leaves the
 * screen open and sets no result. The preset fix is static, so tearDown clears it after every
 * test.
 */
package cn.velbetia.android.map.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import android.support.v4.view.ViewPager;

import com.baidu.location.LocationClient;
import com.solnonia.usense.LocalServerHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoiceLocationActivityTest {
	private ActivityController<ChoiceLocationActivity> controller;

	@After
	public void tearDown() {
		// The activity is taken through pause, stop and destroy so that it is released before the
		// next test builds a new one.
		controller.pause().stop().destroy();
		LocationClient.givenLocation = null;
	}

	@Test
	public void searchingAPlaceByNameReturnsItsNameAndPosition() throws Exception {
		LocationClient.giveLocation(22.5400, 113.9500, "中国", "广东省", "深圳市", "南山区", "滨海大道");
		// As BaiduMapManger.startToChoice starts it.
		controller = Robolectric.buildActivity(ChoiceLocationActivity.class, new Intent()).setup();
		ChoiceLocationActivity activity = controller.get();
		// The fix arrives through the main looper, not during setup, so the looper runs until
		// JGLocationClient holds a city before the search starts.
		LocalServerHelper.idleUntil(() -> JGLocationClient.mBdLocation.getCity() != null);

		((EditText) activity.findViewById(R.id.et_search)).setText("深圳湾");
		ListView suggestions = (ListView) activity.findViewById(R.id.lv_search_suggest);
		// Suggestions arrive asynchronously, so the list has to be both visible and non-empty
		// before a row can be clicked.
		LocalServerHelper.idleUntil(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getCount() > 0);
		// performItemClick needs a row view; taking it from the adapter at position 0 picks the
		// first suggestion.
		suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
		ViewPager results = (ViewPager) activity.findViewById(R.id.vp_poi);
		LocalServerHelper.idleUntil(() -> results.getAdapter().getCount() > 0);
		// Done is pressed only once the pager holds at least one place, so there is something to
		// return.
		activity.findViewById(R.id.tv_right).performClick();

		assertEquals(ChoiceLocationActivity.RESULT_OK, shadowOf(activity).getResultCode());
		JGPoiInfo place = shadowOf(activity).getResultIntent().getExtras().getParcelable("RESULT");
		assertEquals("深圳湾体育中心", place.getName());
		// Coordinates are compared within 1e-6 because they come back as doubles.
		assertEquals(22.5231, place.getLatitude(), 1e-6);
		assertEquals(113.9533, place.getLongitude(), 1e-6);
	}

	@Test
	public void doneBeforeAnyPlaceIsFoundReturnsNothing() {
		// no fix: the map stays where it is and no place is chosen
		LocationClient.givenLocation = null;
		controller = Robolectric.buildActivity(ChoiceLocationActivity.class, new Intent()).setup();
		ChoiceLocationActivity activity = controller.get();
		activity.findViewById(R.id.tv_right).performClick();

		// With no fix and no search, done neither finishes the screen nor sets a result intent.
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getResultIntent());
	}
}
