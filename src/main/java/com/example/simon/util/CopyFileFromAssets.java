package com.example.simon.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 里的文件拷到指定目录（3D 模型和贴图），目录不存在时先建立
 */
public class CopyFileFromAssets {
	private static final String TAG = "CopyFileFromAssets";

	public static void copy(Context context, String assetName, String dirPath, String fileName) {
		File dir = new File(dirPath);
		if (!dir.exists() && !dir.mkdirs()) {
			Log.e(TAG, "无法建立目录 " + dirPath);
			return;
		}
		try {
			InputStream in = context.getAssets().open(assetName);
			OutputStream out = new FileOutputStream(new File(dir, fileName));
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			Log.e(TAG, "拷贝 " + assetName + " 失败: " + e.getMessage());
		}
	}
}
