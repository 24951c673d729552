package com.solnonia.usense.data.bean;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solnonia.usense.view.CustomVideoView;

/**
 * 视频播放对象: the views of one list item and the local path of its downloaded video.
 */
public class VideoPlayModel {
    private String path;
    private int width;
    private CustomVideoView videoView;
    private ImageView mImageView;
    private ProgressBar mProgress;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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
}
