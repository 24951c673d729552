/*
 * Gathers local storage helpers. It keeps the practice target under one key of a private
 * preferences file and lists the device's videos from the media store, newest first. It writes
 * thumbnails as JPEG files under videoImagecatch and cuts text to a byte limit. It also holds soft
 * keyboard and density conversion helpers.
 */
package com.solnonia.usense.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solnonia.usense.mode.bean.VideoEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储：下载的视频、视频缩略图、练习目标；以及软键盘和尺寸的小工具
 */
public class StorageUtil {
    /**
     * 下载的视频目录
     */
    public static String folder = Environment.getExternalStorageDirectory() + "/usense/video/";
    /**
     * 视频缩略图目录
     */
    public static String videoImagecatch = Environment.getExternalStorageDirectory() + "/usense/videoImage/";

    /**
     * getTarget and saveTarget both use this file and key, so a value saved by one is what the
     * other reads back.
     */
    private static final String TARGET_FILE = "usense";
    private static final String TARGET_KEY = "target";

    /**
     * @return 保存的练习目标，没有保存过时为def
     */
    public static int getTarget(Context context, int def) {
        return context.getSharedPreferences(TARGET_FILE, Context.MODE_PRIVATE).getInt(TARGET_KEY, def);
    }

    public static void saveTarget(Context context, int target) {
        context.getSharedPreferences(TARGET_FILE, Context.MODE_PRIVATE).edit().putInt(TARGET_KEY, target).apply();
    }

    /**
     * 手机里的视频，标题为不带扩展名的文件名，fileMasker为所在文件夹
     */
    public static List<VideoEntity> getVideoFile(Context context) {
        List<VideoEntity> list = new ArrayList<>();
        // The projection order fixes the column indexes read below: 0 is the path, 1 the title, 2
        // the duration and 3 the folder name. Sorting by DATE_ADDED descending puts the latest
        // added video first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list instead of an exception.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            VideoEntity entity = new VideoEntity();
            entity.filePath = cursor.getString(0);
            entity.title = cursor.getString(1);
            entity.duration = cursor.getInt(2);
            entity.fileMasker = cursor.getString(3);
            list.add(entity);
        }
        cursor.close();
        return list;
    }

    /**
     * 把缩略图存为videoImagecatch下的name.jpg
     */
    public static boolean saveMyBitmap(Bitmap bitmap, String name) {
        File file = new File(videoImagecatch + name + ".jpg");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting, and the result is compress's own success
            // flag. Any IOException, including one from closing the stream, returns false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 按字节截取，不截断字符
     */
    public static String substring(String text, int bytes) {
        // Walks whole code points, adding each one's encoded byte length, and stops before the one
        // that would pass the limit. In UTF-8, "ab中文" with 5 bytes adds a=1, b=2 and 中=5, then 文=8
        // is over the limit, so "ab中" is returned. A limit below the first character's size
        // returns "".
        int end = 0;
        int length = 0;
        while (end < text.length()) {
            // charCount keeps a surrogate pair together, so a character outside the basic plane is
            // kept or dropped whole.
            int count = Character.charCount(text.codePointAt(end));
            length += text.substring(end, end + count).getBytes().length;
            if (length > bytes) {
                break;
            }
            end += count;
        }
        return text.substring(0, end);
    }

    public static void openSoftKey(Activity activity, EditText editText) {
        // Focus comes first because showSoftInput only acts for the view that has focus.
        editText.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    public static void closeSoftKey(Activity activity, EditText editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dip at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
