/*
 * Builds Universal Image Loader display option sets and hands them, with an image URI and target
 * view, to the shared ImageLoader singleton. The option builders differ only in placeholders and
 * in whether a rounded-corner displayer is attached; every set caches in memory and on disc. The
 * setImg overloads either build options from two placeholder resource ids or take caller-made
 * options, while the two display methods turn a bare path or resource into a loader URI by
 * prefixing a scheme. ImageLoader.getInstance() must already be configured with init before any of
 * these calls.
 */
package com.solnonia.usense.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solnonia.usense.R;

/**
 * 加载网络/本地应用图片的工具类
 */

public class ImageLoaderUtils {

    /**
     * The download stub is always R.mipmap.pic_news; only the empty-URI and failure images come
     * from the caller.
     */
    public static DisplayImageOptions getImageOptions(int emptyId, int failId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.pic_news)          // 设置图片下载期间显示的图片
                .showImageForEmptyUri(emptyId)  // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(failId)       // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)
                .build();  //构建完成
        return options;
    }


    /**
     * No placeholders are set here, so the view keeps whatever it showed while loading and on
     * failure.
     */
    public static DisplayImageOptions getImageOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)
                .build();  //构建完成
        return options;
    }


    /**
     * Same set as the two-id getImageOptions, with a RoundedBitmapDisplayer of radius 20 so the
     * bitmap is drawn with rounded corners.
     */
    public static DisplayImageOptions getRoundImageOptions(int emptyId, int failId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.pic_news)          // 设置图片下载期间显示的图片
                .showImageForEmptyUri(emptyId)  // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(failId)       // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(20))  //设置圆角
                .build();  //构建完成
        return options;
    }

    /**
     * imageloader加载图片
     *
     * @param imgUrl
     * @param image
     * @param isRoundImg 是否显示圆角图片
     */
    public static void setImg(String imgUrl, ImageView image, int emptyId, int failId, boolean isRoundImg) {
        // A new options object is built on every call, so repeated calls with the same ids do not
        // share one instance.
        if (isRoundImg)
            ImageLoader.getInstance().displayImage(imgUrl, image, getRoundImageOptions(emptyId, failId));
        else
            ImageLoader.getInstance().displayImage(imgUrl, image, getImageOptions(emptyId, failId));
    }

    /**
     * imageloader加载图片
     *
     * @param imgUrl
     * @param mOptions
     */
    public static void setImg(String imgUrl, ImageView imageView, DisplayImageOptions mOptions) {
        ImageLoader.getInstance().displayImage(imgUrl, imageView, mOptions);
    }


    /**
     * imageloader加载图片
     *
     * @param imgUrl
     * @param mOptions
     * @param imageLoadingListener 加载图片的监听器
     */
    public static void setImg(String imgUrl, ImageView imageView, DisplayImageOptions mOptions, ImageLoadingListener imageLoadingListener) {
        ImageLoader.getInstance().displayImage(imgUrl, imageView, mOptions, imageLoadingListener);
    }


    /**
     * 加载本地图片
     *
     * @param uri
     * @param imageView
     * @param mOptions
     */
    public static void displayLocalImage(String uri, ImageView imageView, DisplayImageOptions mOptions) {
        ImageLoader.getInstance().displayImage("file://" + uri, new ImageViewAware(imageView), mOptions, null, null);
    }

    /**
     * 加载本地应用图片
     */
    public static void displayDrawableImage(String uri, ImageView imageView, DisplayImageOptions mOptions) {
        // The loader's drawable scheme expects the resource id as text, e.g.
        // String.valueOf(R.mipmap.pic_news), appended after the prefix.
        ImageLoader.getInstance().displayImage("drawable://" + uri, new ImageViewAware(imageView), mOptions,null,null);

    }
}
