/*
 * Uploads a local file to OSS under the given key, at the storage location Http.URL_IMG, and
 * passes the upload's progress, success and failure on to the caller's SaveCallback on the main
 * thread. uploadFile and uploadVideo both call the same private upload method, so the two do
 * exactly the same thing.
 */
package cn.velbetia.android.ali.oss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.solnonia.usense.http.Http;

/**
 * 上传到OSS：本地文件存在 key 下，之后由 Http.URL_IMG + key 取回。
 * 回调在主线程（调用方在回调里弹提示、发请求）。
 */
public class Upload {
	/**
	 * Bound to the main looper, so each relayed callback runs on the UI thread whatever thread the
	 * OSS SDK reports from.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** 上传图片：path 本地文件，key 存储名；成功时 onSuccess(key)。 */
	public static void uploadFile(String path, String key, SaveCallback callback) {
		upload(path, key, callback);
	}

	/** 上传视频：同 uploadFile。 */
	public static void uploadVideo(String path, String key, SaveCallback callback) {
		upload(path, key, callback);
	}

	private static void upload(String path, String key, final SaveCallback callback) {
		OSSFile file = new OSSFile(Http.URL_IMG, key);
		file.setUploadFilePath(path);
		// The caller's callback is wrapped rather than passed on directly, so its methods can be
		// re-posted to MAIN.
		file.uploadInBackground(new SaveCallback() {
			@Override
			public void onSuccess(final String objectKey) {
				MAIN.post(() -> callback.onSuccess(objectKey));
			}

			@Override
			public void onProgress(final String objectKey, final int byteCount, final int totalSize) {
				MAIN.post(() -> callback.onProgress(objectKey, byteCount, totalSize));
			}

			@Override
			public void onFailure(final String objectKey, final OSSException e) {
				MAIN.post(() -> callback.onFailure(objectKey, e));
			}
		});
	}
}
