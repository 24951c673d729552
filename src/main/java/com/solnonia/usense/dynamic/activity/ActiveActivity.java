/*
 * Shows one activity (event) page: a header with banner, avatar, times, participant count and
 * description, above a pull-to-refresh list of tweets tied to that activity and loaded page by
 * page. Requests go through Http with this class as the HttpCallbackListener, and success()
 * dispatches on the request id to fill the header or the list. Row actions arrive as messages on
 * handler, which is handed to DynamicNewAdapter, while EventBus events keep share, reply and
 * praise counts in step with other screens. A share runs from a button click, through
 * setImageUrlShare picking an image, to a handler case that builds the share parameters for each
 * platform. The share callbacks and onPause/onResume then record the result in type. Setup starts
 * in initView with AsyncUITask, which runs InitView and then InitData; InitData needs the views
 * InitView found.
 */
package com.solnonia.usense.dynamic.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.FindActivityById;
import com.solnonia.usense.data.bean.FindTweetByCreateTime;
import com.solnonia.usense.data.bean.VideoPlayModel;
import com.solnonia.usense.dynamic.adapter.DynamicNewAdapter;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.bean.EvenBusPraise;
import com.solnonia.usense.mode.bean.EvenbusReplyNum;
import com.solnonia.usense.mode.bean.EventBusAttention;
import com.solnonia.usense.mode.bean.EventBusDeleteByID;
import com.solnonia.usense.mode.bean.EventBusShare;
import com.solnonia.usense.mode.bean.PullListViewUtils;
import com.solnonia.usense.utils.Constant;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.MyAlertDialogUtil;
import com.solnonia.usense.utils.PictureUtil;
import com.solnonia.usense.utils.ShareUtils;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.view.JobIconHeaderView;
import com.solnonia.usense.view.tag.Tag;
import com.solnonia.usense.view.widget.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own HTTP callback and share listener, so each request and share started here
 * reports back through success/failure and onComplete/onError/onCancel below.
 */
public class ActiveActivity extends SimpleTitleActivity implements PullToRefreshBase.OnRefreshListener2, HttpCallbackListener, PlatformActionListener {

    private ImageView mActivityBanner;      //活动Banner
    private TextView mTvName;
    private TextView mTvTimeAfter, mTvTimeEnd;
    private TextView mTvNum, mTvContent;
    private Button mBtnJoin;
    private MyListView mLvActive;

    PullToRefreshScrollView mActivePsv;
    private JobIconHeaderView mHeaderCiv;      //头像

    /**
     * Paging cursor for the tweet list: 0 requests the first page, and each list response replaces
     * it with the response's nextId, so the next pull-up asks for the page after it.
     */
    private int nextid = 0;
    DynamicNewAdapter mAdapter;
    /**
     * Read both when a platform button is tapped and again when the handler builds the share
     * parameters, so it must not change between those two steps.
     */
    private boolean ShareType = true;//false活动页面分享  true动态分享
    /**
     * Written by the share callbacks or onPause only while isWeChat is true, and read in onResume;
     * null or empty means there is nothing to report.
     */
    String type = null; //分享结果 0：成功 1：失败 2：取消
    boolean isOnClick = false;  //是否是点击分享
    boolean isWeChat = true;   //是否是微信

    //活动相关
    FindActivityById mFindActivityById;
    /**
     * Taken from the launching intent's "id" extra in InitData, and sent with every detail and
     * tweet-list request.
     */
    int mActivityID = 0;
    ImageButton mUpwards;   // scorllView滚到顶部
    int dynamicid = 0;      //分享动态的id
    /**
     * -100 is the start value before any row's share button is used; handler case 6 replaces it
     * with the tapped row's index.
     */
    int dynamicIndex = -100;//分享动态的index
    Dialog dialogCamera;    //摄像头拍照
    TextView mCameraPhoto;
    TextView mCameraVideo;
    TextView mCameraBack;

    @Override
    public int setContentView() {
        return R.layout.activity_active;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering makes the onEventMainThread methods below receive events; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        // Shows the loading dialog, runs InitView off the main thread and then InitData back on
        // it, so the views exist before InitData wires them up.
        new AsyncUITask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //微信分享
        if (isWeChat) {
            if (isOnClick)
                type = "0";
            else
                type = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the activity id and name that onClick stores in mApp before opening the camera or
        // photo picker.
        mApp.mActiveId = "";
        mApp.mActiveName = "";
        // Only "0" leads to the success path; "1" and "2" are consumed silently. Example: tap
        // WeChat friend → onPause sets "0" → the screen resumes → setsuccessshare runs once, then
        // isOnClick is reset.
        if (isWeChat && !TextUtils.isEmpty(type))
            switch (type) {
                case "0":   //成功
                    setsuccessshare();
                    break;
                case "1":   //失败

                    break;
                case "2":   //取消

                    break;
            }
        // Reset so that a later pause without a new share tap sets type back to null.
        isOnClick = false;
    }

    public void setsuccessshare() {
        JGToast.showToast(getString(R.string.str_share_success));
        // Only tweet shares (ShareType true) are counted. The EventBusShare post is also received
        // by this class, which raises the local shareTimes of the matching row, and the server is
        // told through shareTimes. Activity shares only show the toast.
        if (ShareType) {
            EventBus.getDefault().post(new EventBusShare(dynamicid));
            Http http = new Http();
            http.shareTimes(this, dynamicid, mApp.user.getId(), this);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // WeChat results wait for onResume through type; other platforms report success at once.
        if (isWeChat)
            type = "0";
        else
            setsuccessshare();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (isWeChat) {
            type = "1";
            // Clearing isOnClick makes a following onPause set type to null instead of "0".
            isOnClick = false;
            // Picks out the client-not-installed case by comparing the exception's toString()
            // text; any other error gets the generic toast.
            switch (throwable.toString()) {
                case "cn.sharesdk.wechat.utils.WechatClientNotExistException":
                    JGToast.showToast(getString(R.string.str_thire_warn_wechat));
                    break;
                default:
                    JGToast.showToast(getString(R.string.str_share_error));
                    break;
            }
        } else
            JGToast.showToast(getString(R.string.str_share_error));
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Non-WeChat cancellations are ignored.
        if (isWeChat)
            type = "2";
    }

    /**
     * 初始化控件
     */
    public void InitView() {
        // Called from AsyncUITask.doInBackground. It only looks up views and builds the adapter;
        // handler goes to the adapter so that row actions come back as handler messages.
        mLvActive = (MyListView) findViewById(R.id.pullview_active);
        mAdapter = new DynamicNewAdapter(this, handler, true);
        mActivePsv = (PullToRefreshScrollView) findViewById(R.id.active_psv);

        //头部的信息
        mActivityBanner = (ImageView) findViewById(R.id.active_bg_banner);
        mHeaderCiv = (JobIconHeaderView) findViewById(R.id.active_header_civ);
        mTvName = (TextView) findViewById(R.id.active_name_tv);
        mTvTimeAfter = (TextView) findViewById(R.id.active_time_tv);
        mTvTimeEnd = (TextView) findViewById(R.id.active_end_tv);
        mTvNum = (TextView) findViewById(R.id.active_peoplenum_tv);
        mTvContent = (TextView) findViewById(R.id.active_content_tv);

        mUpwards = (ImageButton) findViewById(R.id.upwards);
        mBtnJoin = (Button) findViewById(R.id.btn_join);
    }

    /**
     * 初始化数据
     */
    public void InitData() {
        mUpwards.setOnClickListener(this);
        mBtnJoin.setOnClickListener(this);
        //活动ID
        mActivityID = getIntent().getExtras().getInt("id");
        // The right title icon reaches onClick as R.id.iv_right and opens the activity share
        // dialog.
        setRight(R.mipmap.draw_share);
        mLvActive.setAdapter(mAdapter);
        mLvActive.setFocusable(false);
        // BOTH enables pull-down (reload from page 0) and pull-up (next page) through the
        // OnRefreshListener2 methods.
        mActivePsv.setMode(PullToRefreshBase.Mode.BOTH);
        PullListViewUtils.setPullRefreshState(mActivePsv, this);
        mActivePsv.setOnRefreshListener(this);
        // Both requests need a signed-in user with a nonzero id. Otherwise nothing is loaded and
        // the header and list stay empty.
        if (mApp.user != null)
            if (mApp.user.getId() != 0) {
                Http http = new Http();
                http.findActivityById(this, mActivityID, this);
                http.findTweetByActivity(this, mActivityID, mApp.user.getId(), nextid, this);
            }
    }

    //删除动态的回调
    public void onEventMainThread(EventBusDeleteByID event) {
        // Delete requested through EventBus; setDeleteDynamicById does both the server delete and
        // the local removal.
        setDeleteDynamicById(event.getDynameId());
    }

    //根据动态ID请求删除服务器数据
    public void setDeleteDynamicById(int dynamicid) {
        Http http = new Http();
        // The server request and the local removal are independent: rows disappear at once,
        // without waiting for the server's answer.
        http.delTweetById(this, dynamicid, mApp.user.getId(), this);
        // Scans by tweet id and removes each matching row at its index while the loop goes on.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).getId() == dynamicid) {
                mAdapter.removeListData(i);
            }
        }
    }

    /**
     * 分享的dialog
     */
    public void ShareView() {
        // The Dialog object is created once and reused, but a fresh content view is inflated on
        // every call, so the four share TextView fields always refer to the views currently shown.
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.myDialog);
        }
        View shareView = getLayoutInflater().inflate(R.layout.dialog_share_buttom, null);
        mShareWeChat = (TextView) shareView.findViewById(R.id.share_wechat);
        mSharePengyou = (TextView) shareView.findViewById(R.id.share_pengyou);
        mShareQQ = (TextView) shareView.findViewById(R.id.share_qq);
        mShareQZone = (TextView) shareView.findViewById(R.id.share_qzone);

        mShareWeChat.setOnClickListener(this);
        mSharePengyou.setOnClickListener(this);
        mShareQQ.setOnClickListener(this);
        mShareQZone.setOnClickListener(this);

        shareDialog.setContentView(shareView, new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = shareDialog.getWindow();
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height, with WRAP_CONTENT height, pushes the dialog to the
        // bottom edge at full width.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        shareDialog.onWindowAttributesChanged(wl);
        shareDialog.show();
    }

    //根据位置删除服务器数据
    public void setDeleteDynamic(int position) {
        Http http = new Http();
        // Reads the row's id before removing it. The position is the one captured when the delete
        // dialog was shown.
        http.delTweetById(this, mAdapter.getItem(position).getId(), mApp.user.getId(), this);
        mAdapter.removeListData(position);
    }

    /**
     * Row index of the latest follow request, -100 before the first one; success() case 24 reads
     * it to find the followed user.
     */
    int followPosition = -100;
    Dialog shareDialog;           //分享
    TextView mShareWeChat;      //微信
    TextView mSharePengyou;     //微信朋友圈
    TextView mShareQQ;          //qq
    TextView mShareQZone;       //qzone

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_join:
                // Joining needs the activity detail (success id 35) to have arrived, because the
                // camera and photo paths read its id and name.
                if (mFindActivityById == null)
                    break;
                ShareCameraDialog();
                break;
            case R.id.upwards://回到顶部
                mActivePsv.getRefreshableView().smoothScrollTo(0, 0);
                break;
            case R.id.share_wechat://微信好友
                shareDialog.dismiss();
                // isOnClick and isWeChat are set before the share starts, because onPause and the
                // ShareSDK callbacks read them to decide the outcome.
                isOnClick = true;
                isWeChat = true;
                // ShareType true shares the tweet at dynamicIndex with an image taken from it;
                // false shares the activity with its thumbnail. The last argument becomes msg.what
                // and picks the handler's platform case.
                if (ShareType)
                    setImageUrlShare(false, null, mAdapter, dynamicIndex, handler, 1000);
                else
                    setImageUrlShare(true, mFindActivityById.getThumbUrl(), mAdapter, dynamicIndex, handler, 1000);
                break;
            case R.id.share_pengyou://微信朋友圈
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = true;
                if (ShareType)
                    setImageUrlShare(false, null, mAdapter, dynamicIndex, handler, 1001);
                else
                    setImageUrlShare(true, mFindActivityById.getThumbUrl(), mAdapter, dynamicIndex, handler, 1001);
                break;
            case R.id.share_qq://qq好友
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = false;
                if (ShareType)
                    setImageUrlShare(false, null, mAdapter, dynamicIndex, handler, 1002);
                else
                    setImageUrlShare(true, mFindActivityById.getThumbUrl(), mAdapter, dynamicIndex, handler, 1002);
                break;
            case R.id.share_qzone://qqzone
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = false;
                if (ShareType)
                    setImageUrlShare(false, null, mAdapter, dynamicIndex, handler, 1003);
                else
                    setImageUrlShare(true, mFindActivityById.getThumbUrl(), mAdapter, dynamicIndex, handler, 1003);
                break;
            case R.id.iv_right:
                // Marks the share as the activity itself, so the platform cases build activity
                // links and setsuccessshare skips the share count.
                ShareType = false;
                ShareView();
                break;
            case R.id.dynamic_camera://摄像头拍摄
                dialogCamera.dismiss();
                //失败：缺少两个权限
                if (!PictureUtil.checkPermission(this, Manifest.permission.CAMERA) && !PictureUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    JGToast.showToast(getString(R.string.Permission_camera_audio));
                    break;
                }
                //失败：缺少照相机
                else if (!PictureUtil.checkPermission(this, Manifest.permission.CAMERA)) {
                    JGToast.showToast(getString(R.string.Permission_camera));
                    break;
                }
                //失败：缺少音频
                else if (!PictureUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    JGToast.showToast(getString(R.string.Permission_audio));
                    break;
                }
                //成功
                mApp.mActiveId = String.valueOf(mFindActivityById.getId());
                mApp.mActiveName = mFindActivityById.getName();
                Intent intent = new Intent();
                intent.setClass(this, CameraActivity.class);
                startActivity(intent);
                break;

            case R.id.dynamic_photo://选择照片
                dialogCamera.dismiss();
                // Same mApp hand-off as the camera path, followed by the photo picker.
                mApp.mActiveId = String.valueOf(mFindActivityById.getId());
                mApp.mActiveName = mFindActivityById.getName();
                Intent intent1 = new Intent();
                intent1.setClass(this, SelectPicActivity.class);
                startActivity(intent1);
                break;
            case R.id.camera_back:
                dialogCamera.dismiss();
                break;
        }
    }

    public void ShareCameraDialog() {

        // Same reuse pattern as ShareView: one Dialog, a newly inflated content view on each call,
        // anchored at the bottom.
        if (dialogCamera == null) {
            dialogCamera = new Dialog(this, R.style.myDialog);
        }
        View view = getLayoutInflater().inflate(R.layout.switch_camera_dialog, null);

        mCameraPhoto = (TextView) view.findViewById(R.id.dynamic_photo);
        mCameraVideo = (TextView) view.findViewById(R.id.dynamic_camera);
        mCameraBack = (TextView) view.findViewById(R.id.camera_back);

        mCameraPhoto.setOnClickListener(this);
        mCameraVideo.setOnClickListener(this);
        mCameraBack.setOnClickListener(this);

        dialogCamera.setContentView(view, new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogCamera.getWindow();
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dialogCamera.onWindowAttributesChanged(wl);
        dialogCamera.show();
    }


    /**
     * 获取分享的图片
     */
    public static void setImageUrlShare(boolean isActivity, String photo, final DynamicNewAdapter mAdapter, int dynamicIndex, final Handler handler, final int type) {

        // Always answers by sending exactly one Message to handler, with what set to type and obj
        // set to an image URL, so the handler's case for that platform can build the share.
        // Activity shares pass photo straight through.
        if (isActivity) {                                               //活动分享
            Message msg = new Message();
            msg.what = type;
            msg.obj = photo;
            handler.sendMessage(msg);
        } else {                                                        //动态分享，当存在视频时，存在视频的缩率图时，使用视频缩略图，没有时用默认图，反之依然亦然
            // For a tweet share, a video tweet uses its video thumbnail if it has one that passes
            // Constant.checkURL, otherwise ShareUtils.HTTP_HEADER. A tweet without video uses its
            // first picture, or HTTP_HEADER if it has none; a missing row also gives HTTP_HEADER.
            // Example: a picture tweet with two images shared to QQ sends what=1002 with the first
            // image's URL.
            final FindTweetByCreateTime model = mAdapter.getItem(dynamicIndex);
            if (model != null) {
                if (!TextUtils.isEmpty(model.getVideoUrl())) {
                    if (!TextUtils.isEmpty(model.getVideoImage())) {
                        // The URL check runs on a new thread. The handler was created on the main
                        // thread, so the message is still processed there and the share is built
                        // on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (Constant.checkURL(model.getVideoImage())) {
                                    Message msg = new Message();
                                    msg.what = type;
                                    msg.obj = model.getVideoImage();
                                    handler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.what = type;
                                    msg.obj = ShareUtils.HTTP_HEADER;
                                    handler.sendMessage(msg);
                                }
                            }
                        }).start();
                    } else {
                        Message msg = new Message();
                        msg.what = type;
                        msg.obj = ShareUtils.HTTP_HEADER;
                        handler.sendMessage(msg);
                    }
                } else {
                    if (model.getImages() != null && model.getImages().size() != 0) {
                        Message msg = new Message();
                        msg.what = type;
                        msg.obj = model.getImages().get(0).getUrl();
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = type;
                        msg.obj = ShareUtils.HTTP_HEADER;
                        handler.sendMessage(msg);
                    }
                }
            } else {
                Message msg = new Message();
                msg.what = type;
                msg.obj = ShareUtils.HTTP_HEADER;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Created on the main thread with the activity. It receives row actions through the adapter
     * and image results from setImageUrlShare; arg1 is a row index in the row-action cases.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12://视频异常
                    JGToast.showToast("播放失败，请检查您的网络连接");
                    break;
                case 11://播放视频
                    mAdapter.notifyVoidSetChanged(ActiveActivity.this);
                    VideoPlayModel model = (VideoPlayModel) msg.obj;
                    model.getVideoView().setVideoURI(Uri.parse(model.getPath()));
                    model.getmImageView().setVisibility(View.GONE);
                    model.getmProgress().setVisibility(View.GONE);
                    model.getVideoView().start();
                    model.getVideoView().setVisibility(View.VISIBLE);
                    // Playback view is set to full width and a fixed height of 1350 pixels.
                    model.getVideoView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1350));
                    break;
                case 7:     //关注数据
                    // followPosition is set now and again in the success callback, so if another
                    // follow changed it in between, success() case 24 still works on this
                    // request's row.
                    final int pos = msg.arg1;
                    followPosition = pos;
                    Http http = new Http();
                    http.attention(ActiveActivity.this, mAdapter.getItem(pos).getUserId(), mApp.user.getId(), new HttpCallbackListener() {
                        @Override
                        public void noNetwork() {
                            ActiveActivity.this.noNetwork();
                        }

                        @Override
                        public void unknownError(String s) {
                            ActiveActivity.this.unknownError(s);
                        }

                        @Override
                        public void failure(int i, String s) {
                            ActiveActivity.this.failure(i, s);
                        }

                        @Override
                        public void success(int i, Object o) {
                            followPosition = pos;
                            ActiveActivity.this.success(i, o);
                        }
                    });
                    break;
                case 5://进入到评论界面
                    mApp.isMessage = true;
                    isOnClick = false;
                    startCommentAndDetailActivity(msg.arg1);
                    break;
                case 3://进入活动页面
                    // Opens the first activity linked to the row and finishes this page, so the
                    // new activity page replaces it.
                    StartIntentUtils.startActiveActivity(ActiveActivity.this, mAdapter.getItem(msg.arg1).getActivities().get(0));
                    finish();
                    break;
                case 2:
                    // obj carries the tapped Tag; its name opens the label page, again replacing
                    // this screen.
                    StartIntentUtils.startLableActivity(ActiveActivity.this, ((Tag) msg.obj).getTagName());
                    finish();
                    break;
                case 1://头部进入到个人动态或者互动提醒进入到个人动态页面
                    isOnClick = false;
                    // arg2 == 9 opens the praise list of the row. Any other arg2 is used as an
                    // index into the row's stars list and opens that user's page.
                    if (msg.arg2 == 9) {
                        StartIntentUtils.startPraiseActivity(ActiveActivity.this, mAdapter.getItem(msg.arg1).getId());

                    } else {
                        StartIntentUtils.startMyOtherActivity(ActiveActivity.this, (mAdapter.getItem(msg.arg1)).getStars().get(msg.arg2).getUserId(), mAdapter.getItem(msg.arg1).getIsAttention());
                    }
                    break;
                case 0://评论进入详情
                    startCommentAndDetailActivity(msg.arg1);
                    isOnClick = false;
                    break;
                case 8://删除动态
                    final int row = msg.arg1;
                    // The row index is kept in a final local, so the confirm button deletes the
                    // row that was tapped, even if later messages arrive.
                    MyAlertDialogUtil.getInstences().showSureOrNoDialog(ActiveActivity.this, getString(R.string.str_alertdialog_title), getString(R.string.str_sure_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDeleteDynamic(row);
                            MyAlertDialogUtil.getInstences().dismiss();
                        }
                    });
                    break;
                case 6://弹出分享窗口
                    // Index and id are stored before the dialog opens, because the platform
                    // buttons and setsuccessshare read them later. ShareType is set right after,
                    // before any button can be tapped.
                    dynamicIndex = msg.arg1;
                    dynamicid = mAdapter.getItem(msg.arg1).getId();
                    ShareView();
                    ShareType = true;
                    break;
                case 9://进入到个人主页
                    isOnClick = false;
                    StartIntentUtils.startMyOtherActivity(ActiveActivity.this, mAdapter.getItem(msg.arg1).getUserId(), mAdapter.getItem(msg.arg1).getIsAttention());
                    break;
                case 1000://微信好友
                    // obj is the image URL picked by setImageUrlShare. Tweet shares link to the
                    // tweet page by dynamicid; activity shares link to the activity page, with the
                    // activity name placed between two string resources.
                    String imageurl = (String) msg.obj;
                    Wechat.ShareParams sp = new Wechat.ShareParams();
                    sp.setTitle(getResources().getString(R.string.app_name));
                    sp.setImageUrl(imageurl);

                    if (ShareType) {
                        sp.setUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                        sp.setText(getResources().getString(R.string.str_share_dynamic));
                    } else {
                        mFindActivityById.getPhoto();
                        sp.setUrl(Http.URL_DOMAIN + "h5/share/activity?id=" + mFindActivityById.getId());
                        String str = getResources().getString(R.string.str_share_active_1) + mFindActivityById.getName() + getResources().getString(R.string.str_share_active_2);
                        sp.setText(str);
                    }

                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareWeChat(ActiveActivity.this, sp, ActiveActivity.this);
                    break;
                case 1001://微信朋友圈
                    String imageurl1 = (String) msg.obj;
                    // Unlike the friend case, which uses the app name as title, Moments gets the
                    // same text as title, text and comment.
                    WechatMoments.ShareParams wechatMoments = new WechatMoments.ShareParams();
                    wechatMoments.setImageUrl(imageurl1);

                    if (ShareType) {
                        wechatMoments.setUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                        wechatMoments.setTitle(getResources().getString(R.string.str_share_dynamic));
                        wechatMoments.setText(getResources().getString(R.string.str_share_dynamic));
                        wechatMoments.setComment(getResources().getString(R.string.str_share_dynamic));
                    } else {
                        String str = getResources().getString(R.string.str_share_active_1) + mFindActivityById.getName() + getResources().getString(R.string.str_share_active_2);
                        wechatMoments.setUrl(Http.URL_DOMAIN + "h5/share/activity?id=" + mFindActivityById.getId());
                        wechatMoments.setTitle(str);
                        wechatMoments.setText(str);
                        wechatMoments.setComment(str);
                    }
                    wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.SharePengYouQuan(ActiveActivity.this, wechatMoments, ActiveActivity.this);
                    break;
                case 1002://QQ好友
                    String imageUrl = (String) msg.obj;
                    // QQ takes its link through setTitleUrl instead of setUrl.
                    QQ.ShareParams qqShare = new QQ.ShareParams();
                    qqShare.setTitle(getResources().getString(R.string.app_name));
                    qqShare.setImageUrl(imageUrl);

                    if (ShareType) {
                        qqShare.setTitleUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                        qqShare.setText(getResources().getString(R.string.str_share_dynamic));
                    } else {
                        qqShare.setTitleUrl(Http.URL_DOMAIN + "h5/share/activity?id=" + mFindActivityById.getId());
                        String str = getResources().getString(R.string.str_share_active_1) + mFindActivityById.getName() + getResources().getString(R.string.str_share_active_2);
                        qqShare.setText(str);
                    }

                    qqShare.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareQQ(ActiveActivity.this, qqShare, ActiveActivity.this);
                    break;
                case 1003://qqzone
                    String imageUrl1 = (String) msg.obj;
                    // QZone gets both the site URL and the title URL pointing at the same page.
                    QZone.ShareParams qqZone = new QZone.ShareParams();
                    qqZone.setTitle(getResources().getString(R.string.app_name));
                    qqZone.setImageUrl(imageUrl1);

                    if (ShareType) {
                        qqZone.setSiteUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                        qqZone.setTitleUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                        qqZone.setText(getResources().getString(R.string.str_share_dynamic));
                        qqZone.setSite(getResources().getString(R.string.str_share_dynamic));
                    } else {
                        String str = getResources().getString(R.string.str_share_active_1) + mFindActivityById.getName() + getResources().getString(R.string.str_share_active_2);
                        qqZone.setText(str);
                        qqZone.setSite(str);
                        qqZone.setSiteUrl(Http.URL_DOMAIN + "h5/share/activity?id=" + mFindActivityById.getId());
                        qqZone.setTitleUrl(Http.URL_DOMAIN + "h5/share/activity?id=" + mFindActivityById.getId());
                    }
                    qqZone.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareQZone(ActiveActivity.this, qqZone, ActiveActivity.this);
                    break;
            }
        }
    };

    /**
     * 评论跳转
     */
    public void startCommentAndDetailActivity(int position) {
        Intent intent = new Intent();
        // Passes only the tweet id, under the "dynamicid" extra.
        intent.putExtra("dynamicid", mAdapter.getItem(position).getId());
        intent.setClass(ActiveActivity.this, ComAndDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting nextid to 0 before the request makes success() replace the list instead of
        // appending to it.
        nextid = 0;
        // Rows are cleared at once, so the list stays empty until the first page arrives.
        mAdapter.clearListData();
        mActivePsv.getLoadingLayoutProxy(true, false).setLoadingDrawable(getResources().getDrawable(R.mipmap.refreshing));
        if (mApp.user != null)
            if (mApp.user.getId() != 0) {
                Http http = new Http();
                http.findActivityById(this, mActivityID, this);
                http.findTweetByActivity(this, mActivityID, mApp.user.getId(), nextid, this);
            }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Keeps nextid, so the request asks for the page after the last one loaded; the activity
        // detail is fetched again too, which refreshes the header.
        mActivePsv.getLoadingLayoutProxy(false, true).setLoadingDrawable(getResources().getDrawable(R.mipmap.refreshing));
        if (mApp.user != null)
            if (mApp.user.getId() != 0) {
                Http http = new Http();
                http.findActivityById(this, mActivityID, this);
                http.findTweetByActivity(this, mActivityID, mApp.user.getId(), nextid, this);
            }
    }

    @Override
    public void noNetwork() {
        // Every callback closes the shared loading dialog first, whether or not it is still
        // showing from AsyncUITask.
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getResources().getString(R.string.error_mowork));
    }

    @Override
    public void unknownError(String msg) {
        // unknownError and failure close the dialog and show nothing to the user.
        JGFloatingDialog.showUploading.close();

    }

    @Override
    public void failure(int code, String msg) {
        JGFloatingDialog.showUploading.close();

    }

    @Override
    public void success(int id, Object o) {
        JGFloatingDialog.showUploading.close();

        // id tells which request answered; ids not listed here only close the dialog.
        switch (id) {
            case 37:
                JGToast.showToast(getString(R.string.str_delete_succsee));
                break;
            case 35://获取活动详情
                PullListViewUtils.ResetPullRefreshState(mActivePsv, this);
                PullListViewUtils.closeRefresh(mActivePsv);
                // From here on mFindActivityById is non-null, which the join button and activity
                // sharing in onClick rely on.
                mFindActivityById = (FindActivityById) o;
                setTitle(mFindActivityById.getName());
                setData(mFindActivityById);
                break;
            case 31:
                PullListViewUtils.closeRefresh(mActivePsv);
                PullListViewUtils.ResetPullRefreshState(mActivePsv, this);
                JSONObject jsonObject = (JSONObject) o;
                try {
                    // Parses the "list" array into tweet models with Gson. nextid still holds the
                    // value sent with the request, so 0 means a first page (replace) and anything
                    // else a later page (append). Example: first load sends 0 → setListData; the
                    // response's nextId, say 20, is kept; pull-up sends 20 → addListData.
                    List<FindTweetByCreateTime> createTimeList = new Gson().fromJson(jsonObject.get("list").toString(), new TypeToken<List<FindTweetByCreateTime>>() {
                    }.getType());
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
            case 25:
                // Only posts EventBusMineDatas(2) for other listeners; nothing changes on this
                // screen.
                EventBus.getDefault().post(new EventBusMineDatas(2));
                break;
            // The follow result applies to every tweet by the same user, not just row followPosition. The list
            // is then rebuilt so the adapter redraws all of them.
            case 24://关注
                // o is the new attention state as an Integer; followPosition must still point at
                // the followed row for userID to be right.
                mAdapter.setFocuseState(followPosition, (Integer) o);
                int userID = mAdapter.getItem(followPosition).getUserId();

                EventBus.getDefault().post(new EventBusMineDatas(6));
                EventBus.getDefault().post(new EventBusAttention(userID, (Integer) o));

                List<FindTweetByCreateTime> list = new ArrayList<>();
                for (int j = 0; j < mAdapter.getCount(); j++) {
                    if (userID == mAdapter.getItem(j).getUserId()) {
                        mAdapter.getItem(j).setIsAttention((Integer) o);
                    }
                    list.add(mAdapter.getItem(j));
                }
                mAdapter.setListData(list);
                break;

        }
    }

    //动态点赞事件
    public void onEventMainThread(EvenBusPraise event) {
        // Constant.getPraiseList builds the updated list from the adapter and the event; setting
        // it redraws the rows.
        mAdapter.setListData(Constant.getPraiseList(mAdapter, event));
    }

    //动态分享事件
    public void onEventMainThread(EventBusShare event) {
        // Each row whose id matches gets one more share. This also runs for this screen's own
        // shares, posted by setsuccessshare.
        for (int j = 0; j < mAdapter.getCount(); j++) {
            if (event.getDynamicID() == mAdapter.getItem(j).getId()) {
                mAdapter.getItem(j).setShareTimes(mAdapter.getItem(j).getShareTimes() + 1);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    //修改评论数
    public void onEventMainThread(EvenbusReplyNum event) {
        // Copies every row into a new list, updating the reply count of the matching tweet, and
        // sets that list back so the adapter redraws.
        List<FindTweetByCreateTime> mList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).getId() == event.getDynamicId()) {
                mAdapter.getItem(i).setReplyNum(event.getReplynum());
            }
            mList.add(mAdapter.getItem(i));
        }
        mAdapter.setListData(mList);
    }

    public void onEventMainThread(VideoPlayModel event) {
        // Calls the adapter's notifyVoidSetChanged with this activity, as handler case 11 does
        // before starting playback.
        mAdapter.notifyVoidSetChanged(ActiveActivity.this);
    }

    public void setData(FindActivityById model) {
        // Fills the header from the activity detail. Example: getEndDays() 3 shows "3" followed by
        // the end-suffix string, -1 shows the finished text, and 0 still counts as running.
        mTvTimeAfter.setText(model.getFriendlyTime());
        if (model.getEndDays() < 0) {
            mTvTimeEnd.setText(getString(R.string.str_be_through_with));
        } else {
            mTvTimeEnd.setText(model.getEndDays() + getString(R.string.str_eight_days_after_the_end));
        }
        // Shows getNickName() here, while getName() becomes the screen title in success().
        mTvName.setText(model.getNickName());
        mTvNum.setText(model.getJoinPersonNum() + getString(R.string.str_people_part));
        mTvContent.setText(model.getContent());

        // The same placeholder options serve both the header avatar and the banner image.
        DisplayImageOptions options = ImageLoaderUtils.getImageOptions(R.mipmap.pic_news_big, R.mipmap.pic_news_big);
        mHeaderCiv.setHeaderSize(45, 45);
        mHeaderCiv.setIconSize(15, 15);
        mHeaderCiv.setHeaderImg(model.getPhoto(), options);
        // Empty or "0" hides the job icon and "1" to "6" each pick an icon; any other value leaves
        // the icon view as it was.
        if (TextUtils.isEmpty(model.getJobIcon())) {
            mHeaderCiv.setIconGone();
        } else
            switch (model.getJobIcon()) {
                case "0":
                    mHeaderCiv.setIconGone();
                    break;
                case "1":
                    mHeaderCiv.setIconJobImg(R.mipmap.job_type_v_1);
                    break;
                case "2":
                    mHeaderCiv.setIconJobImg(R.mipmap.job_type_sport_2);
                    break;
                case "3":
                    mHeaderCiv.setIconJobImg(R.mipmap.job_type_member_3);
                    break;
                case "4":
                    mHeaderCiv.setIconJobImg(R.mipmap.job_type_star_4);
                    break;
                case "5":
                    mHeaderCiv.setIconJobImg(R.mipmap.job_type_coact_5);
                    break;
                case "6":
                    mHeaderCiv.setIconJobImg(R.mipmap.job_type_ball_6);
                    break;
            }
        //活动的图片
        ImageLoaderUtils.setImg(model.getUrl(), mActivityBanner, options);
    }

    /**
     * Runs the two setup halves around a loading dialog; the HTTP callbacks close the same dialog
     * again when the requests started in InitData answer.
     */
    class AsyncUITask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            JGFloatingDialog.showUploading.show(getString(R.string.str_please_later));
        }

        @Override
        protected String doInBackground(String... params) {
            // Only view lookups and adapter creation run here; listeners, adapter binding and
            // requests follow in onPostExecute.
            InitView();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread and starts the first detail and tweet-list requests.
            InitData();
            JGFloatingDialog.showUploading.close();
        }
    }
}
