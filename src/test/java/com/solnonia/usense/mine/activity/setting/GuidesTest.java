/*
 * Opens the set-up guide and quick-start guide screens under Robolectric and checks that each one
 * pages through the expected steps. For each screen it compares the pager's page count with a list
 * of string resources. It then turns to every page in order and checks that the page shown holds
 * that step's text. page does the turning and waiting, pager finds the ViewPager by its id, and
 * texts gathers every TextView string under a page.
 */
package com.solnonia.usense.mine.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.fragment.FragmentPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuidesTest {
	/**
	 * The test writes the application's user field directly, which needs the cast to
	 * MyApplication.
	 */
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Each test starts from a fresh, empty User in the shared application object, so no user
		// state carries over from another test.
		app.user = new User();
	}

	@Test
	public void setUpAndQuickStartGuidesPageThroughTheirSteps() {
		// settings ▸ how to set up the sensor: the last five steps of the set-up guide
		Activity setUp = Robolectric.buildActivity(HowToSetUpActivity.class, new Intent(app, HowToSetUpActivity.class)).setup().get();
		int[] setUpTexts = {R.string.str_tennis_set_3, R.string.str_tennis_set_4, R.string.str_tennis_set_5,
				R.string.str_tennis_set_6, R.string.str_tennis_set_7};
		// There must be exactly one page per expected text. An extra or missing page fails here,
		// before the loop turns any page.
		assertEquals(setUpTexts.length, pager(setUp).getAdapter().getCount());
		for (int i = 0; i < setUpTexts.length; i++) {
			// This uses contains rather than equals because a step's text may sit anywhere among
			// the page's TextViews, next to other labels.
			assertTrue(texts(page(setUp, i)).contains(setUp.getString(setUpTexts[i])));
		}

		// settings ▸ quick guide: seven pages
		Activity quick = Robolectric.buildActivity(QuickStartActivity.class, new Intent(app, QuickStartActivity.class)).setup().get();
		int[] quickTitles = {R.string.str_quick_start_title_1, R.string.str_quick_start_title_2, R.string.str_quick_start_title_3,
				R.string.str_quick_start_title_4, R.string.str_quick_start_title_5, R.string.str_quick_start_title_6,
				R.string.str_quick_start_title_7};
		assertEquals(quickTitles.length, pager(quick).getAdapter().getCount());
		for (int i = 0; i < quickTitles.length; i++) {
			// Quick-start pages are matched by their title view only, so any other text on a page
			// is not checked.
			assertEquals(quick.getString(quickTitles[i]),
					((TextView) page(quick, i).findViewById(R.id.tv_quick_start_title)).getText().toString());
		}
	}

	private static ViewPager pager(Activity activity) {
		return (ViewPager) activity.findViewById(R.id.viewpage);
	}

	/** Turns to page i, as a swipe does, and gives the page shown. */
	private static View page(Activity activity, int i) {
		ViewPager pager = pager(activity);
		pager.setCurrentItem(i);
		// Lets any work that the page change posted to the main looper run before the page's
		// fragment and view are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(i, pager.getCurrentItem());
		// If getItem built a new fragment on each call, that fragment would not be added, and the
		// isAdded check below would fail.
		Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
		assertTrue(shown.isAdded());
		return shown.getView();
	}

	private static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		// Walks the tree depth first. A TextView, including subclasses such as Button or EditText,
		// adds its own text. A ViewGroup adds its children's texts in child order. Any other view,
		// or null, adds nothing, so a page without text gives an empty list.
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
