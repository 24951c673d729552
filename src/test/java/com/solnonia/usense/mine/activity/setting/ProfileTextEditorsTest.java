/*
 * Checks the nickname and signature editors against the user in the shared application. Each
 * editor opens showing the current value from app.user and takes new text. On the title bar's
 * right button, it finishes with the request code as its result and writes the value back to
 * app.user. setUp supplies a user with id 7 and old values for both fields.
 */
package com.solnonia.usense.mine.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTextEditorsTest {
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		User user = new User();
		user.setId(7);
		user.setNickName("Old name");
		user.setSign("Old sign");
		app.user = user;
	}

	@Test
	public void nicknameAndSignatureAreChanged() {
		// as the profile screen opens the editors (it saves the user for these request codes)
		SettingNickNameActivity nick = Robolectric.buildActivity(SettingNickNameActivity.class,
				new Intent(app, SettingNickNameActivity.class).putExtra("request", 65543)).setup().get();
		EditText nickText = (EditText) nick.findViewById(R.id.et_user_nickname);
		assertEquals("Old name", nickText.getText().toString());
		// The spaces are typed on purpose: the saved nickname is expected to come back trimmed as
		// "Ace".
		nickText.setText(" Ace ");
		// The counter reads "13 characters left" straight after setText, so it updates on the text
		// change without any key press.
		assertEquals("还可以输入13字", ((TextView) nick.findViewById(R.id.tv_user_nicknum)).getText().toString());
		nick.findViewById(R.id.tv_right).performClick();
		assertTrue(nick.isFinishing());
		// The result code is the request extra passed in, 65543, not RESULT_OK.
		assertEquals(65543, shadowOf(nick).getResultCode());
		assertEquals("Ace", app.user.getNickName());

		SettingSignatureActivity sign = Robolectric.buildActivity(SettingSignatureActivity.class,
				new Intent(app, SettingSignatureActivity.class).putExtra("request", 65544)).setup().get();
		// The signature editor uses the same et_user_nickname id for its input field.
		EditText signText = (EditText) sign.findViewById(R.id.et_user_nickname);
		assertEquals("Old sign", signText.getText().toString());
		signText.setText("Topspin every day");
		sign.findViewById(R.id.tv_right).performClick();
		assertTrue(sign.isFinishing());
		assertEquals(65544, shadowOf(sign).getResultCode());
		assertEquals("Topspin every day", app.user.getSign());
	}
}
