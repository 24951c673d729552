package com.solnonia.usense;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.solnonia.usense.data.bean.TennisBallBean;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.youzan.sdk.YouzanSDK;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.LocalServer;

/**
 * Starts the local API server and points the app's base URLs (and the shop stand-in's) at it.
 */
public final class LocalServerHelper {
	private LocalServerHelper() {
	}

	public static LocalServer start() throws IOException {
		LocalServer server = LocalServer.start();
		Http.URL_H5 = server.baseUrl();
		Http.URL_HTTP = server.baseUrl() + "usense/m/";
		Http.URL_IMG = server.baseUrl() + "img/";
		Http.URL_DOMAIN = server.baseUrl() + "usense/";
		Http.URL_INFORMATION = Http.URL_DOMAIN + "h5/news/newsIndex";
		Http.URL_DISCOVER = Http.URL_DOMAIN + "h5/news/discoverIndex";
		Http.URL_RANKING = Http.URL_DOMAIN + "h5/rank/day";
		Http.URL_VIDEO = Http.URL_DOMAIN + "h5/news/videoIndex";
		Http.URL_WEBSITE = Http.URL_DOMAIN + "h5/site/index";
		YouzanSDK.shopUrl = Http.URL_DOMAIN + "h5/shop/";
		return server;
	}

	/**
	 * Runs the main looper until the condition holds: replies from the server arrive on OkHttp's threads and reach the
	 * screens through the main looper.
	 */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Uploads the swings through the app's own tennis upload and waits until the server holds them. */
	public static void uploadTennis(LocalServer server, List<TennisBallBean> swings) throws InterruptedException {
		int before = server.store.sport.swings.size();
		new Http().uploadTennis(RuntimeEnvironment.getApplication(), swings, new HttpCallbackListener<Object>() {
			public void success(int id, Object obj) {
			}

			public void failure(int code, String error) {
			}

			public void unknownError(String error) {
			}

			public void noNetwork() {
			}
		});
		idleUntil(() -> server.store.sport.swings.size() == before + swings.size());
	}
}
