/*
 * Lazily created shared helper that reads the external image table through the context given to
 * init, groups rows by bucket display name into NewImageBucket lists in first-seen order, and
 * caches the result. init must run before the first uncached getImagesBucketList call, since the
 * query goes through the stored context. Calls without refresh return the same cached objects
 * after clearing every item's isSelected flag, so selection from an earlier use starts cleared.
 */
package com.solnonia.usense.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.solnonia.usense.mode.bean.NewImageBucket;
import com.solnonia.usense.mode.bean.NewImageItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册: the device's photos (MediaStore) grouped by folder. The list is read once and kept until
 * a refresh is asked for; each call hands its items out unselected.
 */
public class NewAlbumHelper {
    private static NewAlbumHelper instance;
    private Context context;
    private List<NewImageBucket> buckets;

    public static NewAlbumHelper getHelper() {
        if (instance == null) {
            instance = new NewAlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Stored for later queries; a null context fails on the next uncached list call.
        this.context = context;
    }

    /**
     * 相册列表. Each bucket holds its photos, newest first as the media store gives them;
     * lastModified is in milliseconds and size in bytes.
     */
    public List<NewImageBucket> getImagesBucketList(boolean refresh) {
        // A cached list comes back as the same objects, so callers share them and see each other's
        // changes.
        if (buckets != null && !refresh) {
            for (NewImageBucket bucket : buckets) {
                for (NewImageItem item : bucket.imageList) {
                    item.isSelected = false;
                }
            }
            return buckets;
        }
        // LinkedHashMap keeps buckets in the order their first photo appears, which with the
        // descending sort puts the folder with the newest photo first.
        Map<String, NewImageBucket> map = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_MODIFIED};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // A null cursor skips the loop and leaves an empty bucket list, which is still cached.
        while (cursor != null && cursor.moveToNext()) {
            NewImageItem item = new NewImageItem();
            item.imageId = cursor.getString(0);
            item.imagePath = cursor.getString(1);
            item.size = cursor.getString(3);
            // DATE_MODIFIED is in seconds; times 1000 gives the milliseconds Date expects, so 60
            // becomes 60000.
            item.lastModified = cursor.getLong(4) * 1000;
            // SimpleDateFormat built from a pattern alone uses the device's default locale and
            // time zone.
            item.time = format.format(new Date(item.lastModified));
            String name = cursor.getString(2);
            // Photos whose bucket name is null share one bucket keyed by null, which LinkedHashMap
            // allows.
            NewImageBucket bucket = map.get(name);
            if (bucket == null) {
                bucket = new NewImageBucket();
                bucket.bucketName = name;
                bucket.setmName(name);
                // Set only when the bucket is created, so with the descending order it holds the
                // time of the bucket's newest photo.
                bucket.lastModified = item.lastModified;
                bucket.imageList = new ArrayList<>();
                map.put(name, bucket);
            }
            bucket.imageList.add(item);
            // Updated on every add, so it ends equal to the bucket's photo total.
            bucket.count = bucket.imageList.size();
        }
        if (cursor != null) {
            cursor.close();
        }
        // A fresh list replaces the cache, so a refresh hands out new objects and lists returned
        // earlier stay as they were.
        buckets = new ArrayList<>(map.values());
        return buckets;
    }
}
