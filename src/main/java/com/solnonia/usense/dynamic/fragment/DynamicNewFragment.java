/*
 * Shows the logged-in user's feed of posts ordered by creation time, with pull-down reload and
 * pull-up paging driven by the nextid cursor the server returns. View lookup runs in an
 * AsyncTask's background step, and the adapter and first request are set up once it finishes on
 * the main thread. Row taps from the adapter arrive as Messages on the handler, server replies
 * come back through success and the error callbacks keyed by numeric codes, and EventBus events
 * from other screens patch rows in place. Sharing goes from a bottom dialog through an image-URL
 * lookup back into the handler, then to the ShareSDK platform, with WeChat outcomes settled across
 * onPause and onResume through the type field.
 */
package com.solnonia.usense.dynamic.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnonia.usense.CusListView;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.FindTweetByCreateTime;
import com.solnonia.usense.data.bean.VideoPlayModel;
import com.solnonia.usense.dynamic.activity.ComAndDetailActivity;
import com.solnonia.usense.dynamic.adapter.DynamicNewAdapter;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.bean.EvenBusPraise;
import com.solnonia.usense.mode.bean.EvenbusDeleteDynamic;
import com.solnonia.usense.mode.bean.EvenbusReplyNum;
import com.solnonia.usense.mode.bean.EventBusAttention;
import com.solnonia.usense.mode.bean.EventBusDeleteByID;
import com.solnonia.usense.mode.bean.EventBusShare;
import com.solnonia.usense.mode.bean.EventBusType;
import com.solnonia.usense.mode.bean.EventBusUnMsg;
import com.solnonia.usense.mode.bean.PullListViewUtils;
import com.solnonia.usense.utils.Constant;
import com.solnonia.usense.utils.MyAlertDialogUtil;
import com.solnonia.usense.utils.ShareUtils;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.view.tag.Tag;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own refresh, click, HTTP and share listener, so its fields (nextid,
 * isPullLast, dynamicid, dynamicIndex, followPosition, type) carry state between those separate
 * callbacks.
 */
public class DynamicNewFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2, View.OnClickListener,
		HttpCallbackListener, PlatformActionListener {
	View view = null;
	public CusListView pulllv_dynamic;

	DynamicNewAdapter mAdapter;
	/**
	 * Paging cursor. 0 means first page: success code 20 replaces the list when it is 0 and
	 * appends otherwise, then stores the server's nextId here.
	 */
	int nextid = 0;
	private ImageButton mUpwards;
	/**
	 * Becomes true when a returned page is shorter than pageSize, and from then on pull-up only
	 * stops the spinner until a pull-down or an EventBusType 1 resets it.
	 */
	private boolean isPullLast = false;

	/**
	 * WeChat share outcome: "0" success, "1" error, "2" cancel, null none. onResume acts only on
	 * "0".
	 */
	String type = null;
	/**
	 * True for WeChat and Moments, false for QQ and QZone. It decides whether share success is
	 * handled at once in onComplete or deferred to onResume.
	 */
	boolean isWeChat = true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_dynamicnew, null);
		// EventBus throws if the same subscriber is registered twice, and onCreateView can run
		// again for an instance that is still registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// mAdapter, pulllv_dynamic and mUpwards are set only once this task runs, so code that
		// touches them depends on it having finished.
		new AsyncUITask().execute();
		return view;
	}

	/**
	 * 下拉刷新
	 * 
	 * @param refreshView
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Cursor and end flag are reset before the request because success code 20 uses nextid ==
		// 0 to replace rather than append the list.
		nextid = 0;
		isPullLast = false;
		mAdapter.clearListData();
		EventBus.getDefault().post(new EventBusUnMsg(0));
		pulllv_dynamic.getLoadingLayoutProxy(true, false).setLoadingDrawable(
				getResources().getDrawable(R.mipmap.refreshing));

		// Only a logged-in user with a nonzero id triggers a request; otherwise the refresh
		// animation is stopped so the list does not stay stuck loading.
		if (((SimpleTitleActivity) mAct).mApp.user != null
				&& ((SimpleTitleActivity) mAct).mApp.user.getId() != 0) {
			Http http = new Http();
			http.findTweetByCreateTime(mAct, nextid,
					((SimpleTitleActivity) mAct).mApp.user.getId(), this);
		} else {
			PullListViewUtils.stopLoad(pulllv_dynamic, mAct);
		}
	}

	/**
	 * 上拉加载更多
	 * 
	 * @param refreshView
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		pulllv_dynamic.getLoadingLayoutProxy(false, true).setLoadingDrawable(
				getResources().getDrawable(R.mipmap.refreshing));
		// Also refuses to load once isPullLast shows the last page was already received.
		if (((SimpleTitleActivity) mAct).mApp.user != null
				&& ((SimpleTitleActivity) mAct).mApp.user.getId() != 0
				&& !isPullLast) {
			Http http = new Http();
			http.findTweetByCreateTime(mAct, nextid,
					((SimpleTitleActivity) mAct).mApp.user.getId(), this);
		} else {
			PullListViewUtils.stopLoad(pulllv_dynamic, mAct);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	public void onEventMainThread(EventBusType event) {
		int msg = event.getType();
		// Type 1 forces a full reload with the loading dialog; success or any error callback
		// closes that dialog. Every other type is ignored.
		switch (msg) {
			case 1:
				nextid = 0;
				isPullLast = false;
				mAdapter.clearListData();
				JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_data_loading));
				if (((SimpleTitleActivity) mAct).mApp.user != null
						&& ((SimpleTitleActivity) mAct).mApp.user.getId() != 0) {
					Http http = new Http();
					http.findTweetByCreateTime(mAct, 0,
							((SimpleTitleActivity) mAct).mApp.user.getId(), this);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 按个人主页操作的同步
	 *
	 * @param event
	 */
	public void onEventMainThread(EventBusAttention event) {
		// Every row by that author is updated, not just one, and a fresh list is handed back
		// through setListData so the adapter redraws.
		List<FindTweetByCreateTime> list = new ArrayList<>();
		for (int j = 0; j < mAdapter.getCount(); j++) {
			if (event.getUserid() == mAdapter.getItem(j).getUserId()) {
				mAdapter.getItem(j).setIsAttention(event.getType());
			}
			list.add(mAdapter.getItem(j));
		}
		mAdapter.setListData(list);
	}

	public void onEventMainThread(EventBusShare event) {
		// The share count is raised in place by one; this fragment also receives the EventBusShare
		// it posts itself in setsuccessshare.
		for (int j = 0; j < mAdapter.getCount(); j++) {
			if (event.getDynamicID() == mAdapter.getItem(j).getId()) {
				mAdapter.getItem(j).setShareTimes(mAdapter.getItem(j).getShareTimes() + 1);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	public void onEventMainThread(EvenbusReplyNum event) {
		List<FindTweetByCreateTime> mList = new ArrayList<FindTweetByCreateTime>();
		for (int i = 0; i < mAdapter.getCount(); i++) {
			if (mAdapter.getItem(i).getId() == event.getDynamicId()) {
				mAdapter.getItem(i).setReplyNum(event.getReplynum());
			}
			mList.add(mAdapter.getItem(i));
		}
		mAdapter.setListData(mList);
	}

	public void onEventMainThread(EvenBusPraise event) {
		mAdapter.setListData(Constant.getPraiseList(mAdapter, event));
	}

	public void onEventMainThread(EventBusDeleteByID event) {
		setDeleteDynamicById(event.getDynameId());
	}

	public void onEventMainThread(VideoPlayModel event) {
		mAdapter.notifyVoidSetChanged(getActivity());
	}

	/**
	 * Id of the post last sent for deletion; success code 37 reads it to broadcast the removal.
	 */
	int currentPositionId;

	/**
	 * Adapter rows post their actions here. arg1 is the row index in cases 0, 1, 3 to 9, and the
	 * cases that open another screen first clear isOnClickNew.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					((SimpleTitleActivity) mAct).mApp.isOnClickNew = false;
					startCommentAndDetailActivity(msg.arg1);//详情、评论
					break;
				case 1:
					int position_grid = msg.arg2;
					((SimpleTitleActivity) mAct).mApp.isOnClickNew = false;
					// arg2 is the grid slot: 9 opens the list of users who starred the post, any
					// other value opens the profile of the starring user at that index.
					if (position_grid == 9) {
						StartIntentUtils.startPraiseActivity(getActivity(),
								mAdapter.getItem(msg.arg1).getId());
					} else {
						StartIntentUtils.startMyOtherActivity(getActivity(), mAdapter.getItem(msg.arg1).getStars().get(position_grid).getUserId(), mAdapter.getItem(msg.arg1).getIsAttention());
					}
					break;
				case 2:
					((SimpleTitleActivity) mAct).mApp.isOnClickNew = false;
					StartIntentUtils.startLableActivity(getActivity(), ((Tag) msg.obj).getTagName());
					break;
				case 3:
					((SimpleTitleActivity) mAct).mApp.isOnClickNew = false;
					StartIntentUtils.startActiveActivity(getActivity(), mAdapter.getItem(msg.arg1).getActivities().get(0));
					break;
				case 4:
					int position = msg.arg1;
					setStarState(position);
					break;
				case 5:
					((SimpleTitleActivity) mAct).mApp.isMessage = true;
					((SimpleTitleActivity) mAct).mApp.isOnClickNew = false;
					startCommentAndDetailActivity(msg.arg1);//详情、评论
					break;
				case 6:
					// Row and post id are kept for the share flow: dynamicIndex feeds the
					// image-URL lookup and dynamicid builds the share link.
					dynamicIndex = msg.arg1;
					dynamicid = mAdapter.getItem(msg.arg1).getId();
					ShareView();
					break;
				case 7:
					final int pos = msg.arg1;
					followPosition = pos;
					Http http = new Http();
					// Uses the session user's id unguarded, so it expects a logged-in user.
					http.attention(getActivity(), mAdapter.getItem(pos).getUserId(), ((SimpleTitleActivity) mAct).mApp.user.getId(), new HttpCallbackListener() {
						@Override
						public void noNetwork() {
							DynamicNewFragment.this.noNetwork();
						}

						@Override
						public void unknownError(String s) {
							DynamicNewFragment.this.unknownError(s);
						}

						@Override
						public void failure(int i, String s) {
							DynamicNewFragment.this.failure(i, s);
						}

						@Override
						public void success(int i, Object o) {
							followPosition = pos;
							DynamicNewFragment.this.success(i, o);
						}
					});
					break;
				case 8:
					final int row = msg.arg1;
					// Deletion runs only after the user confirms; row is captured final so the
					// click listener sees this message's index.
					MyAlertDialogUtil.getInstences().showSureOrNoDialog(mAct, getString(R.string.str_alertdialog_title), getString(R.string.str_sure_delete), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setDeleteDynamic(row);
							MyAlertDialogUtil.getInstences().dismiss();
						}
					});
					break;
				case 9:
					((SimpleTitleActivity) mAct).mApp.isOnClickNew = false;
					StartIntentUtils.startMyOtherActivity(getActivity(), mAdapter.getItem(msg.arg1).getUserId(), mAdapter.getItem(msg.arg1).getIsAttention());
					break;
				case 11:

					// Redraws the rows first so other video rows are reset before this one starts
					// playing.
					mAdapter.notifyVoidSetChanged(getActivity());

					VideoPlayModel model = (VideoPlayModel) msg.obj;
					model.getVideoView().setVideoURI(Uri.parse(model.getPath()));
					model.getmImageView().setVisibility(View.GONE);
					model.getmProgress().setVisibility(View.GONE);
					model.getVideoView().start();
					model.getVideoView().setVisibility(View.VISIBLE);
					// The player height is fixed at 1350 pixels regardless of the screen.
					model.getVideoView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1350));

					break;
				case 12:
					JGToast.showToast(getString(R.string.str_play_fail));
					break;
				case 1000:
					// Cases 1000 to 1003 are reached through Constant.setImageUrlShare with the
					// code chosen in onClick; obj is the image URL, and the link points to the
					// share page for dynamicid.
					String urlWechat = (String) msg.obj;

					Wechat.ShareParams sp = new Wechat.ShareParams();
					sp.setTitle(getResources().getString(R.string.app_name));  //分享标题
					sp.setText(getResources().getString(R.string.str_share_dynamic));   //分享内容
					sp.setImageUrl(urlWechat);//网络图片rul
					sp.setUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);  //网友点击分享内容时跳转到原文地址
					sp.setShareType(Platform.SHARE_WEBPAGE);
					ShareUtils.ShareWeChat(getActivity(), sp, DynamicNewFragment.this);
					break;
				case 1001:
					String url = (String) msg.obj;
					final WechatMoments.ShareParams pyq_sParams = new WechatMoments.ShareParams();
					pyq_sParams.setTitle(getResources().getString(R.string.str_share_dynamic));
					pyq_sParams.setText(getResources().getString(R.string.str_share_dynamic));       //分享内容
					pyq_sParams.setComment(getResources().getString(R.string.str_share_dynamic));
					pyq_sParams.setImageUrl(url);//网络图片rul
					pyq_sParams.setUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);  //网友点击分享内容时跳转到原文地址
					pyq_sParams.setShareType(Platform.SHARE_WEBPAGE);
					ShareUtils.SharePengYouQuan(getActivity(), pyq_sParams, DynamicNewFragment.this);
					break;
				case 1002:
					String qqurl = (String) msg.obj;
					QQ.ShareParams qq = new QQ.ShareParams();
					qq.setTitle(getResources().getString(R.string.app_name));  //分享标题
					qq.setText(getResources().getString(R.string.str_share_dynamic));   //分享内容
					qq.setImageUrl(qqurl);//网络图片rul
					qq.setTitleUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);  //网友点击分享内容时跳转到原文地址
					qq.setShareType(Platform.SHARE_WEBPAGE);
					ShareUtils.ShareQQ(getActivity(), qq, DynamicNewFragment.this);
					break;
				case 1003:
					String qzoneurl = (String) msg.obj;
					final cn.sharesdk.tencent.qzone.QZone.ShareParams qz_Params = new cn.sharesdk.tencent.qzone.QZone.ShareParams();
					qz_Params.setTitle(getResources().getString(R.string.app_name));  //分享标题
					qz_Params.setText(getResources().getString(R.string.str_share_dynamic));   //分享内容
					qz_Params.setSite(getResources().getString(R.string.str_share_dynamic));
					qz_Params.setSiteUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
					qz_Params.setImageUrl(qzoneurl);//网络图片rul
					qz_Params.setTitleUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);  //网友点击分享内容时跳转到原文地址
					qz_Params.setShareType(Platform.SHARE_WEBPAGE);
					ShareUtils.ShareQZone(getActivity(), qz_Params, DynamicNewFragment.this);
					break;
			}
		}
	};

	/**
	 * Id of the post being shared, set in handler case 6 and read by the share links and
	 * setsuccessshare.
	 */
	int dynamicid = 0;

	public void startCommentAndDetailActivity(int position) {
		Intent intent = new Intent();
		intent.putExtra("dynamicid", mAdapter.getItem(position).getId());
		intent.setClass(getActivity(), ComAndDetailActivity.class);
		startActivity(intent);
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		// For WeChat only the outcome is recorded; reporting happens in onResume. QQ and QZone
		// report success immediately.
		if (isWeChat) {
			type = "0";
		} else {
			setsuccessshare();
		}
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		if (isWeChat) {
			type = "1";
			((SimpleTitleActivity) mAct).mApp.isOnClickNew = false;
			// Matches the exception's toString against the class name; Throwable.toString appends
			// ": message" when a message is present, so only a message-less exception hits the
			// specific toast.
			switch (throwable.toString()) {
				case "cn.sharesdk.wechat.utils.WechatClientNotExistException":
					JGToast.showToast(getString(R.string.str_thire_warn_wechat));
					break;
				default:
					JGToast.showToast(getString(R.string.str_share_error));
					break;
			}
		} else {
			JGToast.showToast(getString(R.string.str_share_error));
		}

	}

	@Override
	public void onCancel(Platform platform, int i) {
		if (isWeChat) {
			type = "2";
		}
	}

	/**
	 * Shows the toast, tells other screens (and this one) to raise the share count, then reports
	 * the share to the server for the session user.
	 */
	public void setsuccessshare() {
		JGToast.showToast(getString(R.string.str_share_success));
		EventBus.getDefault().post(new EventBusShare(dynamicid));

		Http http = new Http();
		http.shareTimes(getActivity(), dynamicid, ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the app for WeChat with isOnClickNew still true marks the share as done ahead of
		// time. Example: tap WeChat, isOnClickNew becomes true, the app pauses, type becomes "0",
		// and on return onResume clears the flag and calls setsuccessshare. Any other pause clears
		// type.
		if (isWeChat) {
			if (((SimpleTitleActivity) mAct).mApp.isOnClickNew) {
				type = "0";
			}else{
				type = null;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only "0" leads to action; "1" and "2" are accepted and ignored.
		if (isWeChat && !TextUtils.isEmpty(type)) {
			switch (type) {
				case "0":
					((SimpleTitleActivity) mAct).mApp.isOnClickNew = false;
					setsuccessshare();
					break;
				case "1":
					break;
				case "2":
					break;
			}
		}
	}

	private class AsyncUITask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Only findViewById runs here, off the main thread; nothing that changes the views is
			// done in this step.
			InitView();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			InitData();
		}

	}

	public void InitData() {
		// The adapter gets the handler, which is how row taps reach the switch above, plus the
		// fl_content frame.
		mAdapter = new DynamicNewAdapter(getActivity(), handler, (FrameLayout) view.findViewById(R.id.fl_content), true);
		mUpwards.setOnClickListener(this);
		pulllv_dynamic.setFocusable(false);
		pulllv_dynamic.setFocusableInTouchMode(true);
		pulllv_dynamic.setAdapter(mAdapter);

		pulllv_dynamic.setOnRefreshListener(this);
		PullListViewUtils.setPullRefreshState(pulllv_dynamic, mAct);
		if (((SimpleTitleActivity) mAct).mApp.user != null
				&& ((SimpleTitleActivity) mAct).mApp.user.getId() != 0) {
			Http http = new Http();
			// Loads the first page with cursor 0, but only for a logged-in user with a nonzero id.
			http.findTweetByCreateTime(mAct, 0,
					((SimpleTitleActivity) mAct).mApp.user.getId(), this);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.upwards:
				// Requests touch focus before jumping to row 0 so the list scrolls to the top.
				pulllv_dynamic.getRefreshableView().requestFocusFromTouch();
				pulllv_dynamic.getRefreshableView().setSelection(0);
				break;
			case R.id.share_wechat:
				// Each share button dismisses the dialog, sets isOnClickNew for onPause, picks
				// isWeChat, and passes the handler code 1000 to 1003 that selects the platform
				// block.
				shareDialog.dismiss();
				((SimpleTitleActivity) mAct).mApp.isOnClickNew = true;
				((SimpleTitleActivity) mAct).mApp.isOnClickHot = false;
				isWeChat = true;
				Constant.setImageUrlShare(mAdapter, dynamicIndex, handler, 1000);
				break;
			case R.id.share_pengyou:
				shareDialog.dismiss();
				((SimpleTitleActivity) mAct).mApp.isOnClickNew = true;
				((SimpleTitleActivity) mAct).mApp.isOnClickHot = false;
				isWeChat = true;
				Constant.setImageUrlShare(mAdapter, dynamicIndex, handler, 1001);
				break;
			case R.id.share_qq:
				shareDialog.dismiss();
				((SimpleTitleActivity) mAct).mApp.isOnClickNew = true;
				((SimpleTitleActivity) mAct).mApp.isOnClickHot = false;
				isWeChat = false;
				Constant.setImageUrlShare(mAdapter, dynamicIndex, handler, 1002);
				break;
			case R.id.share_qzone:
				shareDialog.dismiss();
				((SimpleTitleActivity) mAct).mApp.isOnClickNew = true;
				((SimpleTitleActivity) mAct).mApp.isOnClickHot = false;
				isWeChat = false;
				Constant.setImageUrlShare(mAdapter, dynamicIndex, handler, 1003);
				break;
		}
	}

	public void InitView() {
		pulllv_dynamic = (CusListView) view.findViewById(R.id.pullview_dynamic);
		mUpwards = (ImageButton) view.findViewById(R.id.upwards);
	}

	/*========================对话框 start =================================*/
	Dialog shareDialog;
	TextView mShareWeChat;
	TextView mSharePengyou;
	TextView mShareQQ;
	TextView mShareQZone;
	/**
	 * -100 until handler case 6 picks a row to share.
	 */
	int dynamicIndex = -100;

	public void ShareView() {
		// The dialog object is reused, but its content is inflated again and the listeners are
		// bound again on every call.
		if (shareDialog == null) {
			shareDialog = new Dialog(mAct, R.style.myDialog);
		}
		View shareView = mAct.getLayoutInflater().inflate(R.layout.dialog_share_buttom, null);
		mShareWeChat = (TextView) shareView.findViewById(R.id.share_wechat);
		mSharePengyou = (TextView) shareView.findViewById(R.id.share_pengyou);
		mShareQQ = (TextView) shareView.findViewById(R.id.share_qq);
		mShareQZone = (TextView) shareView.findViewById(R.id.share_qzone);
		mShareWeChat.setOnClickListener(this);
		mSharePengyou.setOnClickListener(this);
		mShareQQ.setOnClickListener(this);
		mShareQZone.setOnClickListener(this);

		shareDialog.setContentView(shareView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = shareDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		// Setting y to the display height pushes the dialog to the bottom of the screen.
		wl.y = mAct.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		shareDialog.onWindowAttributesChanged(wl);
		shareDialog.show();
	}

	/*========================对话框 end =================================*/
	public void setDeleteDynamic(int position) {
		// The row is removed locally right away, without waiting for the server; currentPositionId
		// lets success code 37 broadcast which post went.
		currentPositionId = mAdapter.getItem(position).getId();
		Http http = new Http();
		http.delTweetById(mAct, mAdapter.getItem(position).getId(), ((SimpleTitleActivity) mAct).mApp.user.getId(), DynamicNewFragment.this);
		mAdapter.removeListData(position);
	}

	public void setDeleteDynamicById(int dynamicid) {
		currentPositionId = dynamicid;
		Http http = new Http();
		http.delTweetById(mAct, dynamicid, ((SimpleTitleActivity) mAct).mApp.user.getId(), DynamicNewFragment.this);
		// If no row has that id, only the server request is made and the list is left as it is.
		for (int i = 0; i < mAdapter.getCount(); i++) {
			if (mAdapter.getItem(i).getId() == dynamicid) {
				mAdapter.removeListData(i);
			}
		}
	}

	public void onEventMainThread(EvenbusDeleteDynamic event) {
		// Only typeId 2 is handled. This fragment posts that same event on code 37, so it also
		// filters its own list, where the row is usually already gone.
		if (event.getTypeId() == 2) {
			List<FindTweetByCreateTime> list = new ArrayList<>();
			for (int i = 0; i < mAdapter.getCount(); i++) {
				if (mAdapter.getItem(i).getId() != event.getDynameId()) {
					list.add(mAdapter.getItem(i));
				}
			}
			mAdapter.setListData(list);
		}
	}

	public void setStarState(int position) {
		Http http = new Http();
		// Sends the star request for the row's post as the session user; the reply comes back
		// through success.
		http.clickStar(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), mAdapter.getItem(position).getId(), this);
	}

	@Override
	public void noNetwork() {
		// Only the no-network case shows a message; unknownError and failure just close the dialog
		// and the refresh state.
		JGToast.showToast(getResources().getString(R.string.error_mowork));
		JGFloatingDialog.showUploading.close();
		PullListViewUtils.closeRefresh(pulllv_dynamic);
	}

	@Override
	public void unknownError(String message) {
		JGFloatingDialog.showUploading.close();
		PullListViewUtils.closeRefresh(pulllv_dynamic);
	}

	@Override
	public void failure(int failureCode, String message) {
		JGFloatingDialog.showUploading.close();
		PullListViewUtils.closeRefresh(pulllv_dynamic);
	}

	/**
	 * Row index of the post whose author is being followed or unfollowed. Case 7 of the handler
	 * sets it, and each follow request's listener sets it to its own row again before success
	 * code 24 reads it back.
	 */
	int followPosition = -100;

	@Override
	public void success(int successCode, Object object) {
		// The loading dialog is closed first for every success code, before the code is examined.
		JGFloatingDialog.showUploading.close();
		switch (successCode) {
			case 20:
				PullListViewUtils.closeRefresh(pulllv_dynamic);
				PullListViewUtils.ResetPullRefreshState(pulllv_dynamic, mAct);
				JSONObject jsonObject = (JSONObject) object;
				try {
					// The page arrives as JSON with list, pageSize and nextId; a JSONException
					// leaves the list and cursor unchanged.
					List<FindTweetByCreateTime> createTimeList = new Gson().fromJson(jsonObject.get("list").toString(), new TypeToken<List<FindTweetByCreateTime>>() {
					}.getType());
					int size = jsonObject.getInt("pageSize");
					// Example: pageSize 10 and 7 items returned gives isPullLast true, so further
					// pull-ups stop.
					if (createTimeList.size() < size) {
						isPullLast = true;
					}
					// nextid still holds the cursor that was sent, so 0 means this reply is a
					// first page and replaces the list.
					if (nextid != 0) {
						mAdapter.addListData(createTimeList);
					} else {
						mAdapter.setListData(createTimeList);
					}
					nextid = jsonObject.getInt("nextId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 37:
				JGToast.showToast(getString(R.string.str_delete_succsee));
				EventBus.getDefault().post(new EvenbusDeleteDynamic(2, currentPositionId));
				break;
			case 24:
				// object is the new follow state as an int; it is applied to the followed row,
				// broadcast, then copied to every row by the same author. This fragment also
				// receives its own EventBusAttention and repeats that update.
				mAdapter.setFocuseState(followPosition, (int) object);
				int userID = mAdapter.getItem(followPosition).getUserId();
				EventBus.getDefault().post(new EventBusAttention(userID, (int) object));
				EventBus.getDefault().post(new EventBusMineDatas(6));
				List<FindTweetByCreateTime> list = new ArrayList<>();
				for (int j = 0; j < mAdapter.getCount(); j++) {
					if (userID == mAdapter.getItem(j).getUserId()) {
						mAdapter.getItem(j).setIsAttention((int) object);
					}
					list.add(mAdapter.getItem(j));
				}
				mAdapter.setListData(list);
				break;
			case 25:
				// Code 25 only notifies other screens with EventBusMineDatas type 2.
				EventBus.getDefault().post(new EventBusMineDatas(2));
				break;
		}
	}

}
