/*
 * Logs to logcat at debug or error level. While JGApplicationContext.isDebug is on, each line is
 * also appended to an in-memory buffer. logToFile writes the whole buffer to log.txt in the
 * external cache directory and replaces what the file held before.
 */
package cn.velbetia.android.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import cn.velbetia.android.base.JGApplicationContext;

/**
 * 日志，调试模式下另存一份，logToFile()写到文件
 */
public class JGLog {
	/**
	 * Never cleared, so it grows for the life of the process and each logToFile writes everything
	 * kept so far.
	 */
	private static final StringBuilder buffer = new StringBuilder();

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
		keep("D", tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
		keep("E", tag, msg);
	}

	private static synchronized void keep(String level, String tag, String msg) {
		if (JGApplicationContext.isDebug) {
			buffer.append(level).append('/').append(tag).append(": ").append(msg).append('\n');
		}
	}

	public static String getLogFilePath() {
		return new File(JGApplicationContext.appContext.getExternalCacheDir(), "log.txt").getAbsolutePath();
	}

	public static synchronized void logToFile() {
		try (FileWriter writer = new FileWriter(getLogFilePath())) {
			writer.write(buffer.toString());
		} catch (IOException e) {
			Log.e("JGLog", String.valueOf(e.getMessage()));
		}
	}
}
