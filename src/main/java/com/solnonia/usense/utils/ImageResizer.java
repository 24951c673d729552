package com.solnonia.usense.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 视频缩略图: loads a video file's thumbnail off the main thread into an ImageView, cut to a square
 * of imageSize pixels (0 keeps the thumbnail's own size). Thumbnails are kept in memory.
 */
public class ImageResizer {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(40);
    private Activity act;
    private int imageSize;

    public ImageResizer(Activity act, int imageSize) {
        this.act = act;
        this.imageSize = imageSize;
    }

    public void loadImage(final String path, final ImageView imageView) {
        // The view may be reused for another path before the thumbnail is ready.
        imageView.setTag(path);
        Bitmap cached = CACHE.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageDrawable(null);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap != null && imageSize > 0) {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, imageSize, imageSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap == null || act.isFinishing()) {
                    return;
                }
                CACHE.put(path, bitmap);
                if (path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}
