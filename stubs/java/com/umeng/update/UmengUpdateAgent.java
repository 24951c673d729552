// Stand-in for the Umeng update SDK (an outside update service): update answers with the update the start or a test gives (else a timeout); startDownload downloads its URL to a file with progress.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {
	/** The update the start or a test gives (path = download URL); null: update() answers a timeout. */
	public static UpdateResponse available;

	private static UmengUpdateListener updateListener;
	private static UmengDownloadListener downloadListener;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	/** Answers later on the main looper: 0 (an update) with the given one, else 3 (timeout). */
	public static void update(Context context) {
		final UpdateResponse response = available;
		post(() -> {
			if (updateListener != null) {
				updateListener.onUpdateReturned(response != null ? 0 : 3, response);
			}
		});
	}

	public static void ignoreUpdate(Context context, UpdateResponse response) {
		context.getSharedPreferences("umeng_update", Context.MODE_PRIVATE).edit().putString("ignore", response.version).apply();
	}

	public static File downloadedFile(Context context, UpdateResponse response) {
		File file = file(context, response);
		return file.exists() ? file : null;
	}

	/** Downloads response.path on a thread; the listener hears start, percent and end (1 done, 0 failed) on the main looper. */
	public static void startDownload(Context context, final UpdateResponse response) {
		final UmengDownloadListener listener = downloadListener;
		final File file = file(context, response);
		post(() -> {
			if (listener != null) listener.OnDownloadStart();
		});
		new Thread(() -> {
			File part = new File(file.getPath() + ".part");
			boolean ok = false;
			try {
				file.getParentFile().mkdirs();
				HttpURLConnection c = (HttpURLConnection) new URL(response.path).openConnection();
				try {
					if (c.getResponseCode() / 100 == 2) {
						int total = c.getContentLength();
						try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
							byte[] buf = new byte[8192];
							long done = 0;
							int last = -1;
							for (int n; (n = in.read(buf)) != -1; ) {
								out.write(buf, 0, n);
								done += n;
								final int percent = total > 0 ? (int) (done * 100 / total) : 0;
								if (percent != last && listener != null) {
									last = percent;
									post(() -> listener.OnDownloadUpdate(percent));
								}
							}
						}
						ok = part.renameTo(file);
					}
				} finally {
					c.disconnect();
				}
			} catch (IOException e) {
				ok = false;
			}
			part.delete();
			final int result = ok ? 1 : 0;
			post(() -> {
				if (listener != null) listener.OnDownloadEnd(result, file.getPath());
			});
		}).start();
	}

	public static void startInstall(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static File file(Context context, UpdateResponse response) {
		return new File(context.getFilesDir(), "update/" + response.version + ".apk");
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
