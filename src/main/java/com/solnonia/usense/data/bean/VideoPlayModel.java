/*
 * Groups what one video item needs for playback: a local file path, a width, and the video view,
 * image view and progress bar that show it. Each value is set and read through plain accessors
 * with no checks.
 */
package com.solnonia.usense.data.bean;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solnonia.usense.view.CustomVideoView;

import java.io.Serializable;

/**
 * 视频播放对象
 */
public class VideoPlayModel implements Serializable {
    /**
     * Package-private like the other fields, so code in the same package can read or change it
     * without the accessors. It stays 0 until set.
     */
    int width;
    /**
     * The local path of the downloaded video.
     */
    String path;
    CustomVideoView videoView;
    ImageView mImageView;
    ProgressBar mProgress;
 public String getPath() {
     return path;
 }

 public void setPath(String path) {
     this.path = path;
 }

 public int getWidth() {
     return width;
 }

 public void setWidth(int width) {
     this.width = width;
 }

 public CustomVideoView getVideoView() {
     return videoView;
 }

 public void setVideoView(CustomVideoView videoView) {
     this.videoView = videoView;
 }

 public ImageView getmImageView() {
     return mImageView;
 }

 public void setmImageView(ImageView mImageView) {
     this.mImageView = mImageView;
 }

 public ProgressBar getmProgress() {
     return mProgress;
 }

 public void setmProgress(ProgressBar mProgress) {
     this.mProgress = mProgress;
 }

 /**
  * Prints the width and the three views through their own toString output; the path is not
  * included.
  */
 @Override
 public String toString() {
     return "VideoPlayModel{" +
             "width=" + width +
             ", videoView=" + videoView +
             ", mImageView=" + mImageView +
             ", mProgress=" + mProgress +
             '}';
 }
}
