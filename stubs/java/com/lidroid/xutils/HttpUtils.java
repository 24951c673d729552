// Replacement for xUtils 2.x download (not served here): the download is handed on to OkHttp; the callback runs on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HttpUtils {
	private static final OkHttpClient client = new OkHttpClient();

	/** Downloads url to the target file; a failed download leaves no file behind. */
	public void download(String url, String target, final RequestCallBack<File> callBack) {
		final File file = new File(target);
		final Handler main = new Handler(Looper.getMainLooper());
		client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				fail(e.toString());
			}

			@Override
			public void onResponse(Response response) throws IOException {
				if (!response.isSuccessful()) {
					response.body().close();
					fail("HTTP " + response.code());
					return;
				}
				try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1; ) {
						out.write(buf, 0, n);
					}
				} catch (IOException e) {
					fail(e.toString());
					return;
				}
				main.post(() -> callBack.onSuccess(new ResponseInfo<File>(file)));
			}

			private void fail(String msg) {
				file.delete();
				main.post(() -> callBack.onFailure(new HttpException(msg), msg));
			}
		});
	}
}
