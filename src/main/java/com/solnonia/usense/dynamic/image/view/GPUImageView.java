/*
 * Decodes a photo from a content Uri at reduced size into an inner centre-cropping ImageView, and
 * tints it at draw time with a colour filter built from a FilterType.
 */
package com.solnonia.usense.dynamic.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solnonia.usense.dynamic.image.utils.GPUImageFilterTools;
import com.solnonia.usense.dynamic.image.utils.GPUImageFilterTools.FilterType;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片和滤镜: shows a photo, centre-cropped, through the chosen colour filter.
 */
public class GPUImageView extends FrameLayout {
    /**
     * Photos are read at about this size (longest side) or a little more.
     */
    private static final int MAX_SIDE = 1080;
    private ImageView imageView;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With only bounds requested, this pass returns no bitmap but fills outWidth and
            // outHeight; decode opens and closes its own stream on each call, so the second pass
            // reads from the start.
            decode(uri, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size while halving once more still leaves the longest side at
            // 1080 or above: 4000×3000 stops at 2, giving 2000×1500, and 1500×1000 stays at 1.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            imageView.setImageBitmap(decode(uri, options));
        } catch (IOException e) {
            // On a read error the view keeps whatever image it showed before.
            e.printStackTrace();
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    public void setFilter(FilterType type) {
        // The new filter replaces any earlier one and leaves the bitmap untouched, so switching
        // filters never stacks them.
        imageView.setColorFilter(GPUImageFilterTools.createFilterForType(type));
    }
}
