package com.solnonia.usense.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.utils.PictureUtil;
import com.solnonia.usense.utils.StorageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 拍摄：用系统相机拍视频或照片，交给发布页（视频 PublishVideoActivity，照片 PublishActivity）；
 * 也可从手机里的视频中选（VideoListActivity）。发布成功后随发布页一起关闭。
 */
public class CameraActivity extends SimpleTitleActivity {
	private static final int REQUEST_VIDEO = 1;
	private static final int REQUEST_PHOTO = 2;

	private String mVideoPath;
	private String mPhotoPath;

	@Override
	public int setContentView() {
		return R.layout.activity_camera;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle(getString(R.string.str_camera_title));
		mApp.mPublishVideoActList.add(this);
		mApp.mPublishActList.add(this);
		findViewById(R.id.camera_video).setOnClickListener(this);
		findViewById(R.id.camera_photo).setOnClickListener(this);
		findViewById(R.id.camera_local_video).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.camera_video:
				File video = new File(StorageUtil.folder, "VID_" + stamp() + ".mp4");
				video.getParentFile().mkdirs();
				mVideoPath = video.getAbsolutePath();
				capture(MediaStore.ACTION_VIDEO_CAPTURE, video, REQUEST_VIDEO);
				break;
			case R.id.camera_photo:
				File photo = new File(PictureUtil.getAlbumDir(), "zm_" + stamp() + ".jpg");
				mPhotoPath = photo.getAbsolutePath();
				capture(MediaStore.ACTION_IMAGE_CAPTURE, photo, REQUEST_PHOTO);
				break;
			case R.id.camera_local_video:
				startActivity(VideoListActivity.class);
				break;
		}
	}

	private void capture(String action, File out, int request) {
		Intent intent = new Intent(action);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
		startActivityForResult(intent, request);
	}

	private static String stamp() {
		return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			PictureUtil.deleteTempFile(requestCode == REQUEST_VIDEO ? mVideoPath : mPhotoPath);
			return;
		}
		Intent intent = new Intent();
		if (requestCode == REQUEST_VIDEO) {
			PictureUtil.galleryAddPic(this, mVideoPath);
			intent.setClass(this, PublishVideoActivity.class);
			intent.putExtra("videopath", mVideoPath);
			intent.putExtra("videoname", new File(mVideoPath).getName());
		} else if (requestCode == REQUEST_PHOTO) {
			PictureUtil.galleryAddPic(this, mPhotoPath);
			ArrayList<String> images = new ArrayList<>();
			images.add(mPhotoPath);
			intent.setClass(this, PublishActivity.class);
			intent.putStringArrayListExtra("imagelists", images);
		} else {
			return;
		}
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mApp.mPublishVideoActList.remove(this);
		mApp.mPublishActList.remove(this);
	}
}
