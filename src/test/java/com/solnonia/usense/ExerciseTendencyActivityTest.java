package com.solnonia.usense;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.solnonia.usense.data.bean.PlayTrendView;
import com.solnonia.usense.data.bean.TennisBallBean;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.view.widget.MyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTendencyActivityTest {
	private LocalServer server;
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		server = LocalServerHelper.start();
		User user = new User();
		user.setId(server.store.addUser("player@example.com", "0"));
		app.user = user;
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void theTrendPagesShowTheTrendOfTheDaysPlayed() throws Exception {
		upload("2024-05-01", 60, 70);
		upload("2024-05-02", 80, 90, 100);
		upload("2024-05-03", 120, 130);

		// As a trend chart of the statistics tab opens it: the trend it shows, and the tapped page (speed).
		Intent intent = new Intent(app, ExerciseTendencyActivity.class);
		intent.putParcelableArrayListExtra("infolist", new ArrayList<PlayTrendView>());
		intent.putExtra("currentItem", 0);
		ExerciseTendencyActivity activity = Robolectric.buildActivity(ExerciseTendencyActivity.class, intent).setup().get();
		MyViewPager pager = (MyViewPager) activity.findViewById(R.id.vpViewPage);
		LocalServerHelper.idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 3);

		// Speed page: the maxima and averages of the three days, and the comment on the last day against the days before it.
		View speed = page(pager, 0);
		LineData data = ((LineChart) speed.findViewById(R.id.chart)).getData();
		assertEquals("[70.0, 100.0, 130.0]", values(data, 0));
		assertEquals("[65.0, 90.0, 125.0]", values(data, 1));
		assertEquals("最近一次的平均速度比之前提高了。", ((TextView) speed.findViewById(R.id.tv_comments)).getText().toString());
		// Swing page: the swings of each day; the last day had fewer than the days before it.
		View swings = page(pager, 1);
		assertEquals("[2.0, 3.0, 2.0]", values(((LineChart) swings.findViewById(R.id.chart)).getData(), 0));
		assertEquals("最近一次的挥拍次数比之前下降了。", ((TextView) swings.findViewById(R.id.tv_comments)).getText().toString());
	}

	/** Uploads one session of forehand flat shots on that day, a second apart, as the practice screen does. */
	private void upload(String day, int... speeds) throws Exception {
		List<TennisBallBean> list = new ArrayList<>();
		for (int i = 0; i < speeds.length; i++) {
			TennisBallBean b = new TennisBallBean();
			b.setUserId(app.user.getId());
			b.setMatchNo(1);
			b.setSwingNo(i + 1);
			b.setShotType(6);
			b.setForehand(1);
			b.setSpeed(speeds[i]);
			b.setRoundNo(i + 1);
			b.setShotTime(day + " 10:00:0" + i);
			list.add(b);
		}
		LocalServerHelper.uploadTennis(server, list);
	}

	private static View page(MyViewPager pager, int position) {
		return ((android.app.Fragment) ((com.solnonia.usense.fragment.FragmentPagerAdapter) pager.getAdapter()).getItem(position)).getView();
	}

	private static String values(LineData data, int set) {
		List<Float> out = new ArrayList<>();
		for (Entry e : data.getDataSets().get(set).getYVals()) {
			out.add(e.getVal());
		}
		return out.toString();
	}
}
