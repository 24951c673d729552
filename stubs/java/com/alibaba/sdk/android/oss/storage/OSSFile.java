// Replacement for the Alibaba OSS storage SDK, old API (an outside storage server): uploads a file by HTTP PUT to baseUrl + objectKey on a background thread.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OSSFile {
	private final String baseUrl;
	private final String objectKey;
	private String path;

	public OSSFile(String baseUrl, String objectKey) {
		this.baseUrl = baseUrl;
		this.objectKey = objectKey;
	}

	public void setUploadFilePath(String path) {
		this.path = path;
	}

	/** Sends the file's bytes; the callback hears progress, then onSuccess(objectKey) or onFailure, all on the upload's thread. */
	public void uploadInBackground(final SaveCallback cb) {
		new Thread(() -> {
			try {
				File file = new File(path);
				int total = (int) file.length();
				HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + objectKey).openConnection();
				try {
					c.setRequestMethod("PUT");
					c.setDoOutput(true);
					c.setFixedLengthStreamingMode(total);
					try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
						byte[] buf = new byte[8192];
						int sent = 0;
						for (int n; (n = in.read(buf)) != -1; ) {
							out.write(buf, 0, n);
							sent += n;
							cb.onProgress(objectKey, sent, total);
						}
					}
					int code = c.getResponseCode();
					if (code / 100 != 2) {
						cb.onFailure(objectKey, new OSSException("HTTP " + code, null));
						return;
					}
				} finally {
					c.disconnect();
				}
			} catch (IOException e) {
				cb.onFailure(objectKey, new OSSException(e.toString(), e));
				return;
			}
			cb.onSuccess(objectKey);
		}).start();
	}
}
