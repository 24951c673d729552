/*
 * Previews a recorded video, lets the user attach tags and an activity, and publishes it as a
 * dynamic post. initView reads the video path and name from the intent and prepares the shared
 * location service, then AsyncUITask builds the views, saves a thumbnail and starts playback.
 * Tapping publish needs at least one tag and starts a location request. The first fix that is not
 * a server error fills the address fields and starts a chain: upload the video, then the
 * thumbnail, then the publish request built in AddRelease. The HttpCallbackListener methods close
 * the uploading dialog that onClick opened; on success, events are posted and the screen finishes.
 */
package com.solnonia.usense.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.velbetia.android.ali.oss.Upload;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.ParamsPublish;
import com.solnonia.usense.data.bean.VideoPlayModel;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.bean.EvenbusRefreshMineDynamic;
import com.solnonia.usense.mode.bean.EventBusType;
import com.solnonia.usense.service.LocationService;
import com.solnonia.usense.utils.AddReleaseUtils;
import com.solnonia.usense.utils.PictureUtil;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.utils.StorageUtil;
import com.solnonia.usense.view.tag.FlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PublishVideoActivity extends SimpleTitleActivity implements HttpCallbackListener {
	TextView titleLeft, titleRight;
	EditText etPublishContent;
	RelativeLayout rlAddTag, rlAddActivity;
	MediaController controller;
	VideoView mVideoView;
	FlowLayout mFlLayoutTags;
	TextView mTvTags, mTvActivitys;
	List<String> mListTag;
	/**
	 * Both come from the "videopath" and "videoname" extras. VideoName must contain a dot, because
	 * the thumbnail name is the part before the last one: "clip.mp4" gives "clip". Without a dot,
	 * substring gets -1 and throws.
	 */
	String VideoPath,VideoName;
	/**
	 * Activity ids sent with the post; empty means no activity. Set from mApp.mActiveId in
	 * InitData or from the activity picker result.
	 */
	public String id = "";
	WindowManager wm;
	/**
	 * Default display width, used as the thumbnail width, with width - 30 as its height.
	 */
	int width = 0;
	/**
	 * Written by mListener only when the fix has a street; otherwise they keep their empty values.
	 * AddRelease reads them.
	 */
	private String Content="",Province="",City="",Area="";//地理位置
	private String mLocation="";//定位地址
	private  LocationService locationService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_publishvideo;
	}

	@Override
	protected void initView() {
		super.initView();
		wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		// Kept in the application's list until onDestroy removes it.
		mApp.mPublishActList.add(this);

		// -----------location config ------------
		locationService = ((MyApplication)getApplication()).locationService;
		//获取locationservice实例
		locationService.registerListener(mListener);
		//注册监听
		int type = getIntent().getIntExtra("from", 0);
		// A "from" value of 0 uses the default client option and 1 uses getOption; any other value
		// leaves the service with whatever option it already has.
		if (type == 0) {
			locationService.setLocationOption(locationService.getDefaultLocationClientOption());
		} else if (type == 1) {
			locationService.setLocationOption(locationService.getOption());
		}
		VideoPath = getIntent().getExtras().getString("videopath");
		VideoName = getIntent().getExtras().getString("videoname");
		// InitView runs in onPreExecute and InitData in onPostExecute, so playback setup always
		// comes after the views, mListTag and the thumbnail are prepared.
		new AsyncUITask().execute();
	}

	/*
	 * 定位SDK监听函数 枚举量含义: 161： 表示网络定位结果 61 ： GPS定位结果 66：离线定位结果
	 * 68：网络连接失败时,查找本地离线定位时对应的返回结果 167（服务端定位失败，请您检查是否禁用获取位置信息权限）
	 */
	private BDLocationListener mListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A server-error fix is ignored and the listener stays registered, waiting for another
			// result. mLocation falls back to the no-location text unless a non-empty street
			// arrives.
			if (null != location && location.getLocType() != BDLocation.TypeServerError) {
				mLocation = getResources().getString(R.string.str_no_location);
				if (null != location && location.getStreet() != null && !TextUtils.isEmpty(location.getStreet())) {
					Content = location.getCountry();
					Province = location.getProvince();
					City = location.getCity();
					Area =  location.getDistrict();
					mLocation = location.getStreet();
				}
				// The upload starts only here, so the address fields are filled before AddRelease
				// reads them. Stopping and unregistering afterwards keeps a later fix from
				// starting a second upload.
				UpLoadVideo();
				locationService.stop();
				locationService.unregisterListener(mListener);
			}
		}

	};


	@Override
	public void noNetwork() {
		// Every outcome of the publish request closes the dialog shown in onClick, so the user is
		// never left with it open.
		JGFloatingDialog.showUploading.close();
		JGToast.showToast(getString(R.string.error_mowork));
	}

	@Override
	public void unknownError(String msg) {
		JGFloatingDialog.showUploading.close();
		JGToast.showToast(msg);
	}

	@Override
	public void failure(int requestId, String msg) {
		JGFloatingDialog.showUploading.close();
		JGToast.showToast(msg);
	}

	@Override
	public void success(int requestId, Object obj) {
		JGFloatingDialog.showUploading.close();
		JGToast.showToast(getString(R.string.str_send_success));
		// These events let other screens refresh their data; the activity then finishes and asks
		// mApp to clean up the publish screens.
		EventBus.getDefault().post(new EventBusType(1));
		EventBus.getDefault().post(new EventBusMineDatas(3));
		EventBus.getDefault().post(new EvenbusRefreshMineDynamic());

		StatisticsEvent.SuccessfulReleaseDynamic(this);
		finish();
		mApp.cleanPublishVideoActivity();
	}

	/**
	 * Called from onPreExecute on the main thread. mListTag starts empty, so publishing stays
	 * blocked until tags are picked. The thumbnail is saved under the video's base name, which
	 * UpLoadVideo later uses to find it under StorageUtil.videoImagecatch.
	 */
	private void InitView() {
		titleLeft = (TextView) findViewById(R.id.tv_black);
		titleRight = (TextView) findViewById(R.id.tv_publish);
		etPublishContent = (EditText) findViewById(R.id.et_publish_content);
		rlAddTag = (RelativeLayout) findViewById(R.id.rl_publish_addtag);
		rlAddActivity = (RelativeLayout) findViewById(R.id.rl_publish_addactivity);
		mFlLayoutTags = (FlowLayout) findViewById(R.id.fl_layout_tags);
		mTvTags = (TextView) findViewById(R.id.tv_addtags);
		mTvActivitys = (TextView) findViewById(R.id.tv_addactivitys);

		mVideoView = (VideoView) findViewById(R.id.video);

		mListTag = new ArrayList<>();
		Bitmap mThumBitmap = PictureUtil.getVideoThumbnail(VideoPath, width, width - 30, MediaStore.Images.Thumbnails.MINI_KIND);
		if (mThumBitmap != null) {
			StorageUtil.saveMyBitmap(mThumBitmap, VideoName.substring(0, VideoName.lastIndexOf(".")));
		}

		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		rlAddTag.setOnClickListener(this);
		rlAddActivity.setOnClickListener(this);
	}

	/**
	 * Shows an activity already chosen in mApp as "#name#". It also creates controller, which
	 * onResume checks before restarting playback.
	 */
	private void InitData() {
		if (!TextUtils.isEmpty(mApp.mActiveId)) {
			id = mApp.mActiveId;
			Name = mApp.mActiveName;
			mTvActivitys.setTextColor(getResources().getColor(R.color.color_body_theme));
			mTvActivitys.setText("#" + Name + "#");
		}

		controller = new MediaController(this);
		mVideoView.setVideoPath(VideoPath);
		mVideoView.setMediaController(controller);
		controller.setMediaPlayer(mVideoView);
		mVideoView.requestFocus();
		mVideoView.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen, yet the event is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Display name of the selected activity, set in InitData or from the picker result.
	 */
	String Name = "";
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_black:
				finish();
				break;
			case R.id.tv_publish:
				// At least one tag is required before any location or upload work starts.
				if (mListTag.isEmpty()) {
					JGToast.showToast(getString(R.string.str_min_tab));
					return;
				}
				JGFloatingDialog.showUploading.show(getString(R.string.str_senddy_now));
				StatisticsEvent.clickDynamicRelease(this);
				// A failed earlier try left the listener off, so it is registered again.
				locationService.registerListener(mListener);
				//开启获取位置服务
				locationService.start();
				break;
			case R.id.rl_publish_addtag:
				StatisticsEvent.clickDynamicaAddWords(this);
				Intent intenttag = new Intent();
				intenttag.setClass(this, AddTagActivity.class);
				startActivityForResult(intenttag, AddReleaseUtils.REQUEST_ADD_TAG);
				break;
			case R.id.rl_publish_addactivity:
				StatisticsEvent.clickDynamicaAddActivity(this);
				Intent intentac = new Intent();
				intentac.setClass(this, AddAvtiveActivity.class);
				startActivityForResult(intentac, AddReleaseUtils.REQUEST_ADD_ACTIVITY);
				break;
		}
	}

	/**
	 * Uploads the video and, only after that succeeds, its thumbnail. For VideoName "clip.mp4" the
	 * image is "clip.jpg". A failure at either step closes the dialog with the same toast, and no
	 * publish request is sent.
	 */
	public void UpLoadVideo() {
		Upload.uploadVideo(VideoPath, VideoName, new SaveCallback() {
			@Override
			public void onSuccess(final String videoName) {
				String strVideoImageName = VideoName.substring(0, VideoName.lastIndexOf("."));
				String imagePath = StorageUtil.videoImagecatch + strVideoImageName + ".jpg";
				Upload.uploadFile(imagePath, strVideoImageName + ".jpg", new SaveCallback() {
					@Override
					public void onSuccess(String imageName) {
						// The stored names returned by the two uploads get the Http.URL_IMG prefix
						// to form the URLs that AddRelease sends.
						AddRelease(Http.URL_IMG+videoName, Http.URL_IMG+imageName);
					}

					@Override
					public void onProgress(String s, int i, int i1) {

					}

					@Override
					public void onFailure(String s, OSSException e) {
						JGFloatingDialog.showUploading.close();
						JGToast.showToast(getResources().getString(R.string.str_video_fail));
					}
				});
			}

			@Override
			public void onProgress(String s, int i, int i1) {
			}

			@Override
			public void onFailure(String s, OSSException e) {
				JGFloatingDialog.showUploading.close();
				JGToast.showToast(getResources().getString(R.string.str_video_fail));
			}
		});
	}

	/**
	 * Builds the publish parameters from the tag list, the address fields filled by mListener, the
	 * selected activity id and the user. It then sends them, and the response comes back to this
	 * activity's callbacks.
	 */
	public void AddRelease(String videoName, String imageName) {
		EventBus.getDefault().post(new VideoPlayModel());
		ParamsPublish publish = new ParamsPublish();
		publish.setTags(AddReleaseUtils.getSubString(mListTag));
		publish.setArea(Area);
		publish.setSysLanguage("");
		publish.setLocation(mLocation);
		publish.setUserId(String.valueOf(mApp.user.getId()));
		publish.setProvince(Province);
		publish.setActivityIds(id);
		publish.setClientId(mApp.user.getId());
		publish.setCity(City);
		// The setContent call below replaces this value, so the request carries the typed text,
		// not the country.
		publish.setContent(Content);

		String strContent = etPublishContent.getText().toString().trim();
		if(strContent.isEmpty())strContent = "";
		publish.setContent(strContent);
		publish.setImages("");
		publish.setVideoUrl(videoName);
		publish.setVideoImage(imageName);
		Log.e("-----", "s====发布动态====" + publish.toString());
		Http http = new Http();
		http.publish(this, publish, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mVideoView.pause();
		Log.e("--------", "=======onPause====");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mVideoView.pause();
		Log.e("--------", "=======onDestroy====");
		locationService.unregisterListener(mListener);
		mApp.mPublishActList.remove(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Playback is restarted for every result, including a cancelled picker where data is null.
		mVideoView.setVideoPath(VideoPath);
		mVideoView.setMediaController(controller);
		controller.setMediaPlayer(mVideoView);
		mVideoView.requestFocus();
		mVideoView.start();

		if (requestCode == AddReleaseUtils.REQUEST_ADD_TAG) {
			if (data != null) {
				// The returned list replaces the old one entirely. The FlowLayout is cleared
				// before setTags so tags are not shown twice.
				mListTag = data.getStringArrayListExtra("taglist");
				mTvTags.setText(getString(R.string.str_your_select_num) + mListTag.size() + getString(R.string.str_num_tab));
				mFlLayoutTags.removeAllViews();//先清空,在添加
				setTags(mListTag);
			}
		} else if (requestCode == AddReleaseUtils.REQUEST_ADD_ACTIVITY) {
			if (data != null) {
				// The id arrives as a double. For 12.0, String.valueOf gives "12.0", and cutting
				// at the dot leaves "12".
				double atvid = data.getExtras().getDouble("id");
				String name = data.getExtras().getString("name");
				id = String.valueOf(atvid);
				Name = name;
				id = id.substring(0, id.indexOf("."));
				mTvActivitys.setTextColor(getResources().getColor(R.color.color_body_theme));
				mTvActivitys.setText("#" + name + "#");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Until InitData has created controller, this does nothing, so a resume before setup does
		// not touch playback.
		if (mVideoView != null && !TextUtils.isEmpty(VideoPath) && controller != null) {
			mVideoView.setVideoPath(VideoPath);
			mVideoView.setMediaController(controller);
			controller.setMediaPlayer(mVideoView);
			mVideoView.requestFocus();
			mVideoView.start();
		}
	}

	/**
	 * Adds one inflated item per tag, with its image hidden and the tag text stored as the view's
	 * tag. Items are appended, so the caller clears the layout first.
	 */
	public void setTags(List<String> mListTags) {
		mFlLayoutTags.setPadding(40, 10, 10, 40);
		for (int j = 0; j < mListTags.size(); j++) {
			LinearLayout layout_tag = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tag_title, null);
			TextView tv_tag = (TextView) layout_tag.findViewById(R.id.item_tv_tag);
			ImageView img_tag = (ImageView) layout_tag.findViewById(R.id.item_img_tag);
			img_tag.setVisibility(View.GONE);
			layout_tag.setTag(mListTags.get(j));
			tv_tag.setText(mListTags.get(j));
			mFlLayoutTags.addView(layout_tag);
		}
	}

	/**
	 * doInBackground does no work and returns null. The task only splits setup into InitView
	 * before execution and InitData after it, both on the main thread.
	 */
	class AsyncUITask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			InitView();
		}

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			InitData();
		}
	}

}
