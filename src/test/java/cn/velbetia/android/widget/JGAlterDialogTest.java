/*
 * Shows a JGAlterDialog over a plain JGBaseActivity and checks that it shows its message, that the
 * yes and normal buttons each call their own listener and then hide the dialog, and that a hidden
 * dialog can be shown again.
 */
package cn.velbetia.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.velbetia.android.app.JGBaseActivity;
import cn.velbetia.android.base.R;

@RunWith(RobolectricTestRunner.class)
public class JGAlterDialogTest {

	@Test
	public void showsItsLayoutAndEachButtonCallsItsListenerThenCloses() {
		JGBaseActivity activity = Robolectric.buildActivity(JGBaseActivity.class).setup().get();
		final List<String> clicked = new ArrayList<>();
		JGAlterDialog dialog = new JGAlterDialog(activity, "Delete?", "Yes", "No");
		dialog.setOnYesOnClickListener(new JGAlterDialog.OnYesOnClickListener() {
			public void onClick(View v) {
				clicked.add("yes");
			}
		});
		dialog.setOnNoOnClickListener(new JGAlterDialog.OnNoOnClickListener() {
			public void onClick(View v) {
				clicked.add("no");
			}
		});
		dialog.show();
		assertTrue(dialog.isShow());
		assertEquals("Delete?", ((TextView) dialog.rootView.findViewById(R.id.tv_message)).getText().toString());

		// tv_yes should fire only the yes listener and close the dialog, which is shown again
		// before tv_normal is tried.
		dialog.rootView.findViewById(R.id.tv_yes).performClick();
		assertFalse(dialog.isShow());
		dialog.show();
		dialog.rootView.findViewById(R.id.tv_normal).performClick();
		assertFalse(dialog.isShow());
		// One entry is added per click, in order, so a listener that fires twice or on the wrong
		// button changes this string.
		assertEquals("[yes, no]", clicked.toString());
	}
}
