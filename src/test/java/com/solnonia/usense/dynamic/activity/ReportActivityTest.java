/*
 * Checks that reporting a post sends the chosen reason type, the typed text, the post, its author
 * and the reporter to the stub server. The test seeds three report types, has a separate account
 * publish through Http.publish, then logs in and drives ReportActivity with the extras a post's
 * detail screen passes.
 */
package com.solnonia.usense.dynamic.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnonia.usense.LocalServerHelper;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.ParamsPublish;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubs.server.LocalServer;
import stubs.server.Social;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServerHelper.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void reportsAPostWithTheChosenReason() throws Exception {
		server.store.social.publishReportType("广告");
		// publishReportType returns the new type's id; only this one is kept because it is the
		// second type, the row the test picks.
		int abuse = server.store.social.publishReportType("辱骂");
		server.store.social.publishReportType("色情");
		// Someone's post, published as the app does.
		int author = server.store.addUser("author@example.com", "e10adc3949ba59abbe56e057f20f883e");
		ParamsPublish post = new ParamsPublish();
		post.setClientId(author);
		post.setContent("买球拍找我");
		boolean[] published = {false};
		// Only success sets the flag; the other callbacks do nothing, so the wait below ends only
		// on a successful publish.
		new Http().publish(RuntimeEnvironment.getApplication(), post, new HttpCallbackListener() {
			public void noNetwork() {
			}

			public void unknownError(String msg) {
			}

			public void failure(int requestId, String msg) {
			}

			public void success(int requestId, Object obj) {
				published[0] = true;
			}
		});
		LocalServerHelper.idleUntil(() -> published[0]);
		Social.Tweet tweet = server.store.social.tweets().get(0);

		// Logging in after the publish makes the reporter the logged-in account, not the author.
		PublishActivityTest.logIn(server);
		int me = ((MyApplication) RuntimeEnvironment.getApplication()).user.getId();
		// As the post's detail screen opens it.
		Intent intent = new Intent();
		intent.putExtra("tweetId", tweet.id);
		intent.putExtra("beReporterId", tweet.userId);
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
		ListView reasons = (ListView) report.findViewById(R.id.report_lv);
		// The reasons load from the server, so the list is polled until all three seeded types are
		// shown in the seeded order.
		LocalServerHelper.idleUntil(() -> reasons.getAdapter().getCount() == 3);
		assertEquals("辱骂", ((TextView) reasons.getAdapter().getView(1, null, reasons).findViewById(R.id.item_report_tv)).getText().toString());

		// Row 1 is the type whose id was kept above, hence filed.typeId must equal abuse.
		reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
		((EditText) report.findViewById(R.id.report_et)).setText("在评论里骂人");
		// tv_right submits the report; the screen is expected to finish once the report is stored.
		report.findViewById(R.id.tv_right).performClick();

		LocalServerHelper.idleUntil(() -> server.store.social.reports().size() == 1 && report.isFinishing());
		Social.Report filed = server.store.social.reports().get(0);
		assertEquals(abuse, filed.typeId);
		assertEquals("在评论里骂人", filed.reason);
		assertEquals(tweet.id, filed.tweetId);
		assertEquals(author, filed.beReporterId);
		assertEquals(me, filed.userId);
	}
}
