/*
 * Stores a swing with its check value, reads it back through the not-yet-uploaded query, then
 * changes the stored speed underneath and shows the check fails. The check is encrypt(),
 * recomputed from the fields as read, compared with getSafety().
 */
package com.solnonia.usense.data.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.solnonia.usense.data.bean.dao.BallBeanDao;
import com.solnonia.usense.data.bean.dao.BallBeanHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoredSwingTamperTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void storedSwingFailsItsCheckWhenAFieldChanges() {
		// a swing kept for a later upload, as the data utils store it
		BadmintonBallBean ball = new BadmintonBallBean();
		ball.setUserId(7L);
		ball.setMatchNo(2L);
		ball.setSwingNo(45L);
		ball.setShotType(3L);
		ball.setShotCategory(1L);
		ball.setForehand(1L);
		ball.setSpeed(120L);
		ball.setPower(80L);
		ball.setMoveFigure(4L);
		ball.setShotTime("2024-05-01 10:00:00");
		ball.setShotInterval(200L);
		ball.setDuration(5L);
		ball.setPlayInterval(5L);
		ball.setSensorVersion(1L);
		ball.setIsUpdate(0L);
		// The check value is computed from the fields set above, so it must come after all of
		// them.
		ball.setSafety(ball.encrypt());
		new BallBeanHelper(context).insert(ball);

		// the check RetryUpdateData makes before uploading
		List<BadmintonBallBean> stored = new BallBeanHelper(context).getNoUpdateData();
		assertEquals(1, stored.size());
		assertEquals(stored.get(0).encrypt(), stored.get(0).getSafety());

		// someone edits the stored speed
		new BallBeanHelper(context).getBallBeanDao().getDatabase()
				.execSQL("UPDATE BALL_BEAN SET SPEED = ?", new Object[]{200L ^ BallBeanDao.key});
		List<BadmintonBallBean> edited = new BallBeanHelper(context).getNoUpdateData();
		assertEquals(200L, edited.get(0).getSpeed().longValue());
		assertNotEquals(edited.get(0).encrypt(), edited.get(0).getSafety());
	}
}
