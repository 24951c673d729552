/*
 * Shows one post in full, with its author header, text, tags, activity, images or video, the list
 * of users who liked it, and its comments. It lets the user like it, comment, reply, follow the
 * author, report or delete it, and share it to WeChat, Moments, QQ or QZone. Loading runs through
 * AsyncUITask, which calls InitView for lookups and then InitData, which binds adapters and
 * requests the post and its replies. Server results come back through success, keyed by a rank
 * number, and fill the fields via setData, setRePlyMessage and sendSuccess. Changes the user makes
 * are posted on EventBus so other screens can update their own copies.
 */
package com.solnonia.usense.dynamic.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGListDialog;
import cn.velbetia.android.widget.JGToast;
import cn.velbetia.java.translation.TranslationView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mid.util.Util;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.FindReplyByTweetId;
import com.solnonia.usense.data.bean.FindTweetByCreateTime;
import com.solnonia.usense.data.bean.FindTweetById;
import com.solnonia.usense.data.bean.ParamsReply;
import com.solnonia.usense.data.bean.Reply;
import com.solnonia.usense.data.bean.VideoPlayModel;
import com.solnonia.usense.dynamic.adapter.DynamicCommentsAdapter;
import com.solnonia.usense.dynamic.adapter.DynamicImgAdapter;
import com.solnonia.usense.dynamic.adapter.DynamicUpAdapter;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.bean.EvenBusPraise;
import com.solnonia.usense.mode.bean.EvenbusReplyNum;
import com.solnonia.usense.mode.bean.EventBusAttention;
import com.solnonia.usense.mode.bean.EventBusDeleteByID;
import com.solnonia.usense.mode.bean.EventBusShare;
import com.solnonia.usense.mode.bean.VideoEntity;
import com.solnonia.usense.utils.Constant;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.ShareUtils;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.utils.StorageUtil;
import com.solnonia.usense.view.CustomVideoView;
import com.solnonia.usense.view.JobIconHeaderView;
import com.solnonia.usense.view.MyGridView;
import com.solnonia.usense.view.tag.Tag;
import com.solnonia.usense.view.tag.TagListViewNoBg;
import com.solnonia.usense.view.tag.TagView;
import com.solnonia.usense.view.widget.MyListView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论详情
 */
public class ComAndDetailActivity extends SimpleTitleActivity implements AdapterView.OnItemClickListener, View.OnClickListener, HttpCallbackListener, View.OnFocusChangeListener, TagListViewNoBg.OnTagClickListener, PlatformActionListener, View.OnTouchListener {

    private MyGridView gvDynamicPraise;//  点赞
    private MyListView mLvDynamicComments;//
    private MyListView mLvDynamicDetails;//   详情列表
    JobIconHeaderView mCiHeader; // 头像
    TextView mTvName;//姓名
    TextView mTvTime;//时间
    TextView mTvAddress;//地址
    TextView mDynamicCaptions;//内容
    TextView mTvDynamicTranslationContent;//翻译的内容
    TagListViewNoBg mDynamicLabel;//标签
    TextView mDynamicActive;//活动
    WindowManager wm;
    /**
     * Screen width in pixels, read once in initView. The video container, video view and poster
     * image are all sized to this width.
     */
    int width = 0;
    CustomVideoView mViewView;//视频部分
    RelativeLayout mRelaView;
    ImageView mImageBg; // 视频背景部分
    ImageView mImagePlay; // 视频播放按钮
    ProgressBar mProgress; //进度条
    TextView mTvCommentNum;// 评论个数
    TextView mTvDynamicCollectionnum;// 点赞个数
    // 动态详情图片---------------------------------------------------------------------
    DynamicUpAdapter mAdapter;
    DynamicImgAdapter mImagesAdapter;
    /**
     * Id of the post on show. It is read from the "dynamicid" extra, or replaced by the sourceId
     * of a push notification in onResume. At 0 no request is made, and share links and replies
     * still embed this value.
     */
    public int dynamicId = 0;
    // 点赞 评论 分享
    TextView mTvDetailStarsNum;
    TextView mTvDetailMessageNum;
    TextView mTvDetailShareNum;
    TextView mTvDetailNumAnimation;
    // 评论区
    RelativeLayout mLlInputComments;
    EditText mETInputComments;
    Button mBtnInputComments;
    /**
     * True while the comment input bar is hidden. Every path that opens the bar sets it false, and
     * every path that closes the bar sets it back to true and resets RepliedUserId to 0.
     */
    boolean isEditGone = true;
    // 回复的语句
    int RepliedUserId = 0;
    // 评论列表
    DynamicCommentsAdapter mCommentAdapter;
    /**
     * Local video files found by StorageUtil.getVideoFile. The play button matches them by file
     * name against the post's video URL. The list is refreshed after a download arrives through
     * handler case 11.
     */
    static List<VideoEntity> mList;
    private static final String TAG = "ComAndDetailActivity";
    Dialog shareDialog;
    TextView mShareWeChat;//分享微信
    TextView mSharePengyou; //朋友圈
    TextView mShareQQ; //qq
    TextView mShareQZone; //qzone
    TextView mReport;//举报
    View mLlPartitionLine;   //翻译线
    RelativeLayout rl_dynamic_collectitonnum;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_comanddetail;
    }

    @Override
    protected void initView() {
        super.initView();
        // The width comes from the default display, so it is set before the views are looked up
        // that InitData and onClick size with it.
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        mList = new ArrayList<>();

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // Bundle.getInt returns 0 when the key is missing, and 0 makes InitData skip both
                // requests.
                dynamicId = getIntent().getExtras().getInt("dynamicid");
                // Only started when extras exist. A plain launch without extras therefore never
                // runs InitView or InitData.
                new AsyncUITask().execute();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // For WeChat shares, a pause that follows a share-button tap (isOnClick true) records "0",
        // which onResume counts as success. Any other pause clears the state. For example, after a
        // successful share onResume sets isOnClick false, so the next pause sets type back to
        // null.
        if (isWeChat) {
            if (isOnClick) {
                type = "0";
            } else {
                type = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns a non-null result when the activity was opened from a push notification. Its
        // custom content is JSON whose "sourceId" replaces dynamicId and triggers a full reload.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            try {
                // optInt yields 0 when the key is absent, and the check below ignores that case.
                // Content that is not JSON lands in the catch block and is only logged.
                int sourceId = new JSONObject(click.getCustomContent()).optInt("sourceId");
                if (sourceId > 0) {
                    dynamicId = sourceId;
                    new AsyncUITask().execute();
                }
            } catch (JSONException e) {
                Log.e(TAG, e.toString());
            }
        }
        if (isWeChat) {
            // type "0" counts as a finished share and clears isOnClick. "1" (error) and "2"
            // (cancel) are left as they are, with no action.
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "0":
                        isOnClick = false;
                        setsuccessshare();
                        break;
                    case "1":
                        break;
                    case "2":
                        break;
                }
            }
        }
    }

    /*
     * 设置分享成功
     */
    public void setsuccessshare() {
        JGToast.showToast(getString(R.string.str_share_success));
        // The count is updated on the local copy first so the label changes at once. For example,
        // 7 shares becomes 8 and the label reads 8 plus the share suffix.
        int num = (findTweet.getTweet().getShareTimes() + +1);
        findTweet.getTweet().setShareTimes(num);
        mTvDetailShareNum.setText(findTweet.getTweet().getShareTimes() + getString(R.string.str_web_share));
        Http http = new Http();
        // Reports the share to the server. The listener is this activity, but success has no case
        // for this result, so only the loading dialog is closed.
        http.shareTimes(this, dynamicId, mApp.user.getId(), this);
        // Tells other screens holding this post to update their share count.
        EventBus.getDefault().post(new EventBusShare(dynamicId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化View
     */
    public void InitView() {
        // 点赞评论
        gvDynamicPraise = (MyGridView) findViewById(R.id.gv_dynamic_praise);
        // Only looks up views and creates adapters. InitData must run afterwards to attach
        // adapters, listeners and data; AsyncUITask keeps that order.
        mLvDynamicComments = (MyListView) findViewById(R.id.mlv_dynamic_comments);
        mLvDynamicDetails = (MyListView) findViewById(R.id.hlv_dynamic_detail);
        mTvCommentNum = (TextView) findViewById(R.id.tv_dynamic_commentnum);
        // 点赞 评论 分享
        mTvDetailStarsNum = (TextView) findViewById(R.id.tv_start_detail_num);
        mTvDetailMessageNum = (TextView) findViewById(R.id.tv_message_detail_num);
        mTvDetailShareNum = (TextView) findViewById(R.id.tv_share_detail_num);
        mTvDetailNumAnimation = (TextView) findViewById(R.id.tv_detailnum_animation);
        // 评论页面
        mLlInputComments = (RelativeLayout) findViewById(R.id.ll_input_comments);
        mETInputComments = (EditText) findViewById(R.id.et_input_comments);
        mBtnInputComments = (Button) findViewById(R.id.btn_input_comments);
        mReport = (TextView) findViewById(R.id.btn_rela_report);
        mReport.setOnClickListener(this);
        // Keeps the nested lists from taking focus away from the scroll view and the comment
        // input.
        mLvDynamicComments.setFocusable(false);
        gvDynamicPraise.setFocusable(false);

        // 动态信息
        mDynamicLabel = (TagListViewNoBg) findViewById(R.id.tv_dynamic_label);
        mDynamicActive = (TextView) findViewById(R.id.tv_dynamic_activity);
        mDynamicCaptions = (TextView) findViewById(R.id.tv_dynamic_captions);
        mTvDynamicCollectionnum = (TextView) findViewById(R.id.tv_dynamic_collectionnum);
        rl_dynamic_collectitonnum = (RelativeLayout) findViewById(R.id.rl_dynamic_collectitonnum);
        // 视频播放
        mRelaView = (RelativeLayout) findViewById(R.id.rela_video);
        mViewView = (CustomVideoView) findViewById(R.id.video_dynamicnew);
        mImageBg = (ImageView) findViewById(R.id.imgbg_video);
        mImagePlay = (ImageView) findViewById(R.id.imgplay_video);
        mProgress = (ProgressBar) findViewById(R.id.progress_video);
        // 动态以上的布局
        comment_pullscrollview = (ScrollView) findViewById(R.id.comment_pullscrollview);
        mAdapter = new DynamicUpAdapter(this);
        mImagesAdapter = new DynamicImgAdapter(this);
        mCommentAdapter = new DynamicCommentsAdapter(this);
        mLlPartitionLine = findViewById(R.id.ll_partition_line);
        mTvDynamicTranslationContent = (TextView) findViewById(R.id.tv_dynamic_translation_content);

    }

    /**
     * 初始化数据
     */
    public void InitData() {
        // Loads the local video list before any play tap can search it.
        mList = StorageUtil.getVideoFile(this);
        gvDynamicPraise.setAdapter(mAdapter);
        mCommentAdapter.setHandler(handler);
        mLvDynamicComments.setAdapter(mCommentAdapter);
        mImagesAdapter.setHandler(handler);
        mLvDynamicDetails.setAdapter(mImagesAdapter);
        // 头像设置
        View view = LayoutInflater.from(mApp).inflate(R.layout.include_dynamic_header, null);
        mCiHeader = (JobIconHeaderView) view.findViewById(R.id.adapter_ci_header);
        mCiHeader.setOnClickListener(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(80, 80);
        params.setMargins(0, 15, 0, 0);
        mCiHeader.setLayoutParams(params);
        mCiHeader.setHeaderSize(35, 35);
        mCiHeader.setIconSize(10, 10);
        mTvName = (TextView) view.findViewById(R.id.adapter_tv_name);
        mTvName.setTextSize(16);
        mTvTime = (TextView) view.findViewById(R.id.adapter_tv_time);
        mTvTime.setTextSize(10);
        mTvAddress = (TextView) view.findViewById(R.id.adapter_tv_address);
        mTvAddress.setTextSize(10);
        // The header has to be installed before setData writes name, time, address and avatar into
        // these views.
        setView(view);

        //  设置给动态列表的数据
        mLvDynamicDetails.setFocusable(false);
        gvDynamicPraise.setOnItemClickListener(this);
        mLvDynamicComments.setOnItemClickListener(this);
        mDynamicLabel.setOnTagClickListener(this);
        mDynamicActive.setOnClickListener(this);
        mBtnInputComments.setOnClickListener(this);
        // Both requests use the logged-in user's id. Their results arrive in success under rank 32
        // (post) and rank 33 (replies).
        if (dynamicId != 0) {
            Http http = new Http();
            http.findTweetById(this, dynamicId, mApp.user.getId(), mApp.user.getId(), this);
            http.findReplyByTweetId(this, dynamicId, 0, this);
        }

        // When playback ends, the poster and play button show again so the video can be replayed
        // with another tap.
        mViewView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mImageBg.setVisibility(View.VISIBLE);
                mImagePlay.setVisibility(View.VISIBLE);
            }
        });
        // Hides the poster and spinner only when buffering ends while playback is running.
        // Returning false leaves the default info handling in place.
        mViewView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        if (mp.isPlaying()) {
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        if (mp.isPlaying()) {
                            mImageBg.setVisibility(View.GONE);
                            mProgress.setVisibility(View.GONE);
                        }
                        break;
                }
                return false;
            }
        });
        // Any touch or drag on the page closes the comment bar; see onTouch.
        comment_pullscrollview.setOnTouchListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_dynamic_praise:
                // The activity closes before the next screen opens, so going back does not return
                // here.
                finish();
                // Grid position 9 opens the full like list. Any other position opens the profile
                // of the user at that index in the post's stars list.
                if (position == 9) {
                    StartIntentUtils.startPraiseActivity(this, findTweet.getTweet().getId());
                } else {
                    StartIntentUtils.startMyOtherActivity(this,
                            findTweet.getTweet().getStars().get(position).getUserId(),
                            findTweet.getTweet().getIsAttention());
                }
                break;
            case R.id.mlv_dynamic_comments:
                // Tapping a comment opens the bar as a reply to its author. The author's id is
                // stored for the next send, and the hint shows the replied prefix plus the
                // nickname.
                isEditGone = false;
                mLlInputComments.setVisibility(View.VISIBLE);
                StorageUtil.openSoftKey(this, mETInputComments);
                RepliedUserId = mCommentAdapter.getItem(position).getUserId();
                mETInputComments.setHint(getString(R.string.str_replied) + mCommentAdapter.getItem(position).getNickName());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onTagClick(TagView view, Tag tag) {
        // Closes this screen and opens the list for the tapped tag name.
        finish();
        StartIntentUtils.startLableActivity(this, tag.getTagName());
    }

    /**
     * WeChat share outcome: "0" success, "1" error, "2" cancelled, null none pending. It is read
     * in onResume and reset in onPause.
     */
    String type = null;
    /**
     * True when the last share went to WeChat or Moments; false for QQ and QZone. It starts true,
     * so onPause manages type even before any share.
     */
    boolean isWeChat = true;

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // A WeChat completion is only recorded, and onResume applies it. Other platforms count the
        // share at once.
        if (isWeChat) {
            type = "0";
        } else setsuccessshare();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (isWeChat) {
            type = "1";
            isOnClick = false;
            // Throwable.toString() returns the bare class name only when the exception has no
            // message. So this case matches only a message-less WechatClientNotExistException, and
            // everything else gets the generic error toast.
            switch (throwable.toString()) {
                case "cn.sharesdk.wechat.utils.WechatClientNotExistException":
                    JGToast.showToast(getString(R.string.str_thire_warn_wechat));
                    break;
                default:
                    JGToast.showToast(getString(R.string.str_share_error));
                    break;
            }
        } else JGToast.showToast(getString(R.string.str_share_error));
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled WeChat share leaves "2", which onResume ignores.
        if (isWeChat) {
            type = "2";
        }

    }

    ScrollView comment_pullscrollview;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch-down and move both close an open comment bar and drop any reply target. Up
                // and cancel do nothing.
                if (!isEditGone) {
                    RepliedUserId = 0;
                    StorageUtil.closeSoftKey(ComAndDetailActivity.this, mETInputComments);
                    isEditGone = true;
                    mLlInputComments.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isEditGone) {
                    RepliedUserId = 0;
                    StorageUtil.closeSoftKey(ComAndDetailActivity.this, mETInputComments);
                    isEditGone = true;
                    mLlInputComments.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        // Returning false lets the ScrollView handle the same event, so scrolling still works.
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgplay_video:
                // 判断视频是否存在
                String videURL = findTweet.getTweet().getVideoUrl();
                // Reduces the URL to its last path segment. For example, ".../v/abc.mp4" becomes
                // "abc.mp4", which is compared with each local file's name.
                videURL = videURL.substring(videURL.lastIndexOf("/") + 1, findTweet.getTweet().getVideoUrl().length());
                String path = "";
                // The whole list is scanned, so if two local files share the name, the last one
                // wins. With no match, path stays empty.
                for (int x = 0; x < mList.size(); x++) {
                    String mLocalName = mList.get(x).getFilePath().substring(mList.get(x).getFilePath().lastIndexOf("/") + 1, mList.get(x).getFilePath().length());
                    if (mLocalName.equals(videURL)) {
                        path = mList.get(x).getFilePath();
                    }
                }
                File files = new File(path);
                final VideoPlayModel model = new VideoPlayModel();
                model.setmImageView(mImageBg);
                model.setmProgress(mProgress);
                model.setVideoView(mViewView);
                model.setWidth(width);
                // A local copy plays at once, with the container sized to the screen width by 1350
                // and the video filling it.
                if (files.exists()) {
                    mProgress.setVisibility(View.VISIBLE);
                    mImagePlay.setVisibility(View.GONE);
                    mViewView.setVideoURI(Uri.parse(path));
                    mImageBg.setVisibility(View.GONE);
                    mProgress.setVisibility(View.GONE);
                    mViewView.start();
                    mViewView.setVisibility(View.VISIBLE);
                    mRelaView.setLayoutParams(new LinearLayout.LayoutParams(width, 1350));
                    mViewView.setLayoutParams(new RelativeLayout.LayoutParams(width, -1));
                    mImageBg.setLayoutParams(new RelativeLayout.LayoutParams(width, -1));

                } else if (!Util.isWifiNet(this) && mViewView.getBufferPercentage() == 0) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.str_tishi)
                            .setMessage(R.string.str_user_wifi)
                            .setNegativeButton(getString(R.string.str_sure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mProgress.setVisibility(View.VISIBLE);
                                    mImagePlay.setVisibility(View.GONE);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String videURL = findTweet.getTweet().getVideoUrl();
                                            // The download runs on its own thread and gets handler
                                            // and the model. handleMessage case 11 expects this
                                            // model back in obj to start playback, and case 12
                                            // shows the failure toast.
                                            Http.saveVideoUtil(videURL, videURL.substring(videURL.lastIndexOf("/") + 1, videURL.length()),
                                                    StorageUtil.folder,
                                                    handler,
                                                    model);
                                        }
                                    }).start();
                                }
                            }).setPositiveButton(getString(R.string.str_camera_back), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // On Wi-Fi, or once something has buffered, the download starts with no
                    // prompt.
                    mProgress.setVisibility(View.VISIBLE);
                    mImagePlay.setVisibility(View.GONE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String videURL = findTweet.getTweet().getVideoUrl();
                            Http.saveVideoUtil(videURL,
                                    videURL.substring(videURL.lastIndexOf("/") + 1, videURL.length()),
                                    StorageUtil.folder, handler, model);
                        }
                    }).start();
                }
                break;
            case R.id.tv_dynamic_activity:
                finish();
                // Opens the first linked activity. The label is only visible when setData found at
                // least one activity.
                StartIntentUtils.startActiveActivity(this, findTweet.getTweet().getActivities().get(0));
                break;
            case R.id.btn_rela_report:
                // With the post unloaded, or owned by someone else, the button reports. For the
                // user's own post, setData relabels it as delete; this branch then posts a delete
                // event with the id and closes, with no server call here.
                if (findTweet == null || findTweet.getTweet() == null
                        || findTweet.getTweet().getUserId() != mApp.user.getId()) {
                    startReportActivity();
                    isOnClick = false;
                } else {
                    EventBus.getDefault().post(new EventBusDeleteByID(dynamicId));
                    finish();
                }
                break;
            case R.id.btn_input_comments:
                String string = "";
                string = mETInputComments.getText().toString();
                // Blank input is ignored and the bar stays open. Otherwise the bar closes before
                // the request so a second tap cannot resend.
                if (!TextUtils.isEmpty(string)) {
                    isEditGone = true;
                    mLlInputComments.setVisibility(View.GONE);
                    StorageUtil.closeSoftKey(ComAndDetailActivity.this, mETInputComments);
                    ParamsReply paramsReply = new ParamsReply();
                    paramsReply.setClientId(mApp.user.getId());
                    paramsReply.setContent(string);
                    // 0 unless a comment was tapped, in which case the reply is aimed at that
                    // comment's author.
                    paramsReply.setRepliedUserId(RepliedUserId);
                    paramsReply.setTweetId(dynamicId);
                    paramsReply.setSysLanguage("");
                    JGFloatingDialog.showUploading.show(getString(R.string.str_commit_pinglun));
                    Http http = new Http();
                    // The result arrives as rank 23 in success, which calls sendSuccess to add the
                    // reply locally.
                    http.reply(this, paramsReply, this);
                }
                break;
            case R.id.tv_start_detail_num:
                setStartsNum();
                break;
            case R.id.tv_message_detail_num:
                // The comment counter toggles the bar. Both directions reset the reply target, so
                // comments sent from here go to the post itself.
                if (isEditGone) {
                    isEditGone = false;
                    mLlInputComments.setVisibility(View.VISIBLE);
                    RepliedUserId = 0;
                    mETInputComments.setFocusable(true);
                    StorageUtil.openSoftKey(this, mETInputComments);
                } else {
                    RepliedUserId = 0;
                    StorageUtil.closeSoftKey(ComAndDetailActivity.this, mETInputComments);
                    isEditGone = true;
                    mETInputComments.setFocusable(false);
                    mLlInputComments.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_share_detail_num:
                ShareView();
                break;
            // Each share button closes the dialog, marks a share as started, and records whether
            // it is a WeChat-family share. setImageUrlShare then sends a message whose code (1000
            // to 1003) chooses the platform in handleMessage.
            case R.id.share_wechat:
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = true;
                setImageUrlShare(handler, 1000);
                break;
            case R.id.share_pengyou:
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = true;

                setImageUrlShare(handler, 1001);
                break;
            case R.id.share_qq:
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = false;
                setImageUrlShare(handler, 1002);
                break;
            case R.id.share_qzone:
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = false;
                setImageUrlShare(handler, 1003);
                break;
            case R.id.adapter_ci_header:
                isOnClick = false;
                StartIntentUtils.startMyOtherActivity(this, findTweet.getTweet().getUserId(), findTweet.getTweet().getIsAttention());
                break;

            case R.id.tv_right:
                // 关注
                Http http = new Http();
                // Toggles following the author. The new state comes back as an int under rank 24
                // in success.
                http.attention(this, findTweet.getTweet().getUserId(), mApp.user.getId(), this);

                break;
        }
    }

    /**
     * Picks the image URL for a share and delivers it to handler as msg.obj, with what set to the
     * platform code. Video posts use the video cover if Constant.checkURL accepts it, else
     * ShareUtils.HTTP_HEADER. Image posts use the first image, and posts with no media or not yet
     * loaded use HTTP_HEADER.
     */
    public void setImageUrlShare(final Handler handler, final int type) {
        if (findTweet != null) {
            if (!TextUtils.isEmpty(findTweet.getTweet().getVideoUrl())) {
                if (!TextUtils.isEmpty(findTweet.getTweet().getVideoImage())) {
                    // The cover check runs on a worker thread. Sending through handler, which was
                    // created with the activity, brings the result back to the main thread for the
                    // share dialog.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean b = Constant.checkURL(findTweet.getTweet().getVideoImage());
                            if (b) {
                                Message msg = new Message();
                                msg.what = type;
                                msg.obj = findTweet.getTweet().getVideoImage();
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
                // A null or empty image list falls back to HTTP_HEADER, so the handler always gets
                // a non-null string.
                if (findTweet.getTweet().getImages() == null ||
                        findTweet.getTweet().getImages().size() == 0) {
                    Message msg = new Message();
                    msg.what = type;
                    msg.obj = ShareUtils.HTTP_HEADER;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = type;
                    msg.obj = findTweet.getTweet().getImages().get(0).getUrl();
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

    /**
     * Main-thread message hub. Codes 9 and 0 come from the adapters given this handler, 11 and 12
     * from the video download, and 1000 to 1003 from setImageUrlShare for each platform.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // arg1 is the comment's position in mCommentAdapter. Its author's profile opens
                // with a fixed attention argument of 4.
                case 9:
                    StartIntentUtils.startMyOtherActivity(ComAndDetailActivity.this, mCommentAdapter.getItem(msg.arg1).getUserId(), 4);
                    break;
                case 12:
                    JGToast.showToast(getString(R.string.str_play_fail));
                    break;
                // Re-reads local videos so the next play tap finds the new file, then plays
                // model.getPath() in the model's own views.
                case 11:
                    mList = StorageUtil.getVideoFile(ComAndDetailActivity.this);
                    VideoPlayModel model = (VideoPlayModel) msg.obj;
                    model.getVideoView().setVideoURI(Uri.parse(model.getPath()));
                    model.getmImageView().setVisibility(View.GONE);
                    model.getmProgress().setVisibility(View.GONE);
                    model.getVideoView().start();
                    model.getVideoView().setVisibility(View.VISIBLE);
                    model.getVideoView().setLayoutParams(new RelativeLayout.LayoutParams(width, 1350));
                    break;
                // Closes an open comment bar, the same as a touch on the page.
                case 0:
                    if (!isEditGone) {
                        RepliedUserId = 0;
                        StorageUtil.closeSoftKey(ComAndDetailActivity.this, mETInputComments);
                        isEditGone = true;
                        mLlInputComments.setVisibility(View.GONE);
                    }
                    break;
                case 1000:
                    Wechat.ShareParams shareParams1 = new Wechat.ShareParams();
                    shareParams1.setTitle(getResources().getString(R.string.app_name));
                    shareParams1.setText(getResources().getString(R.string.str_share_dynamic));
                    shareParams1.setImageUrl((String) msg.obj);
                    // Every platform shares the same web page, built from the id. For example, id
                    // 42 gives Http.URL_DOMAIN + "h5/share/tweet?id=42".
                    shareParams1.setUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicId);
                    shareParams1.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareWeChat(ComAndDetailActivity.this, shareParams1, ComAndDetailActivity.this);
                    break;
                case 1001:
                    WechatMoments.ShareParams shareParams2 = new WechatMoments.ShareParams();
                    shareParams2.setTitle(getResources().getString(R.string.str_share_dynamic));
                    shareParams2.setText(getResources().getString(R.string.str_share_dynamic));
                    shareParams2.setComment(getResources().getString(R.string.str_share_dynamic));
                    shareParams2.setImageUrl((String) msg.obj);
                    shareParams2.setUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicId);
                    shareParams2.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.SharePengYouQuan(ComAndDetailActivity.this, shareParams2, ComAndDetailActivity.this);
                    break;
                case 1002:
                    QQ.ShareParams shareParams3 = new QQ.ShareParams();
                    shareParams3.setTitle(getResources().getString(R.string.app_name));
                    shareParams3.setText(getResources().getString(R.string.str_share_dynamic));
                    shareParams3.setImageUrl((String) msg.obj);
                    shareParams3.setTitleUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicId);
                    shareParams3.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareQQ(ComAndDetailActivity.this, shareParams3, ComAndDetailActivity.this);
                    break;
                case 1003:
                    QZone.ShareParams shareParams4 = new QZone.ShareParams();
                    shareParams4.setTitle(getResources().getString(R.string.app_name));
                    shareParams4.setText(getResources().getString(R.string.str_share_dynamic));
                    shareParams4.setSite(getResources().getString(R.string.str_share_dynamic));
                    shareParams4.setSiteUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicId);
                    shareParams4.setImageUrl((String) msg.obj);
                    shareParams4.setTitleUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicId);
                    shareParams4.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareQZone(ComAndDetailActivity.this, shareParams4, ComAndDetailActivity.this);
                    break;
            }
        }
    };

    /*
     * 分享
     */
    public void ShareView() {
        // The Dialog object is reused, but its content view is inflated again and the four buttons
        // rebound on every call, so the share fields always point at the visible buttons.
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

        shareDialog.setContentView(shareView, new LinearLayout.LayoutParams(-1, -2));
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height, with full width and wrap-content height, pushes the
        // sheet to the bottom edge.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        shareDialog.onWindowAttributesChanged(wl);

        shareDialog.show();
    }

    /*
     * 打开举报页面
     */
    public void startReportActivity() {
        // Both a missing result and a result without a post show the "still loading" toast, so the
        // report screen always gets a real post id and author id.
        if (findTweet == null) {
            JGToast.showToast(getString(R.string.str_thire_getdata));
        } else if (findTweet.getTweet() == null) {
            JGToast.showToast(getString(R.string.str_thire_getdata));
        } else {
            Intent intent = new Intent();
            intent.putExtra("tweetId", findTweet.getTweet().getId());
            intent.putExtra("beReporterId", findTweet.getTweet().getUserId());
            intent.setClass(ComAndDetailActivity.this, ReportActivity.class);
            startActivity(intent);
        }
    }

    /*
     * 设置点赞数
     */
    public void setStartsNum() {
        // Toggles the like locally, tells other screens, and then calls setStarState to send the
        // toggle to the server. Nothing happens until the post has loaded.
        if (findTweet != null) {
            EvenBusPraise evenBusPraise = new EvenBusPraise();
            // isStar 0 means not yet liked. For example, starNum 5 becomes 6, the filled icon is
            // shown, and the user's own entry goes to the head of the likers list.
            if (findTweet.getTweet().getIsStar() == 0) { //没点赞
                // 显示动画效果
                mTvDetailNumAnimation.setVisibility(View.VISIBLE);
                Animation animaTexiao = AnimationUtils.loadAnimation(this, R.anim.animation);
                mTvDetailNumAnimation.startAnimation(animaTexiao);
                // Hides the "+1" animation view after one second. A new Handler here is bound to
                // the main thread because this runs in a click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTvDetailNumAnimation.setVisibility(View.GONE);
                    }
                }, 1000);
                // 设置点赞
                findTweet.getTweet().setIsStar(1);
                findTweet.getTweet().setStarNum(findTweet.getTweet().getStarNum() + 1);
                mTvDetailStarsNum.setText(findTweet.getTweet().getStarNum() + getString(R.string.str_web_start));
                mTvDynamicCollectionnum.setText(String.valueOf(findTweet.getTweet().getStarNum()));
                Drawable drawableRight = getResources().getDrawable(R.mipmap.drawable_dynamic_faved_filled);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                mTvDetailStarsNum.setCompoundDrawables(null, drawableRight, null, null);
                FindTweetByCreateTime.StarsEntity entity = new FindTweetByCreateTime.StarsEntity();
                entity.setUserId(mApp.user.getId());
                entity.setPhoto(mApp.user.getPhoto());
                entity.setNickName(mApp.user.getNickName());
                // A new list is built so the current user comes first, followed by the existing
                // likers.
                List<FindTweetByCreateTime.StarsEntity> list = new ArrayList<>();
                list.add(entity);
                list.addAll(findTweet.getTweet().getStars());
                findTweet.getTweet().setStars(list);
                mAdapter.setListData(findTweet.getTweet().getStars());
                evenBusPraise.setIsStar(1);
            } else { //点过赞
                findTweet.getTweet().setIsStar(0);
                findTweet.getTweet().setStarNum(findTweet.getTweet().getStarNum() - 1);
                mTvDetailStarsNum.setText(findTweet.getTweet().getStarNum() + getString(R.string.str_web_start));
                mTvDynamicCollectionnum.setText(String.valueOf(findTweet.getTweet().getStarNum()));
                Drawable drawableRight = getResources().getDrawable(R.mipmap.draw_dynamic_favered);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                mTvDetailStarsNum.setCompoundDrawables(null, drawableRight, null, null);
                // Removes every entry with the current user's id. The x-- keeps the loop on the
                // element that moves into the freed slot. For example, with [A, me, B], x=1
                // removes me, x becomes 0 and then 1 again, and B is checked.
                for (int x = 0; x < findTweet.getTweet().getStars().size(); x++) {
                    if (findTweet.getTweet().getStars().get(x).getUserId() == mApp.user.getId()) {
                        findTweet.getTweet().getStars().remove(x--);
                    }
                }
                mAdapter.setListData(findTweet.getTweet().getStars());
                evenBusPraise.setIsStar(0);
            }
            // The likers row is hidden once the list is empty, for example after removing the only
            // like.
            if (mAdapter.getCount() != 0) {
                rl_dynamic_collectitonnum.setVisibility(View.VISIBLE);
            } else {
                rl_dynamic_collectitonnum.setVisibility(View.GONE);
            }
            evenBusPraise.setNickName(mApp.user.getNickName());
            evenBusPraise.setPhoto(mApp.user.getPhoto());
            evenBusPraise.setUserId(mApp.user.getId());
            // The event carries the new like state and the current user's details so list screens
            // can update the same post.
            evenBusPraise.setDynamicid(dynamicId);
            EventBus.getDefault().post(evenBusPraise);
            setStarState();
        }
    }

    public void setStarState() {
        Http http = new Http();
        // The server call's result has no case in success, so the local toggle stands whatever the
        // server returns.
        http.clickStar(this, mApp.user.getId(), findTweet.getTweet().getId(), this);
    }

    /**
     * Last loaded post, null until rank 32 arrives. Most click paths read it without a null check
     * and so need the load to have finished.
     */
    FindTweetById findTweet = null;

    @Override
    public void noNetwork() {
        JGToast.showToast(getResources().getString(R.string.error_mowork));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String e) {
        JGFloatingDialog.showUploading.close();
    }

    /**
     * Set when a share button is tapped and cleared by other actions. onPause reads it to decide
     * whether leaving for WeChat counts as a finished share.
     */
    boolean isOnClick = false;

    @Override
    public void failure(int viewRank, String msg) {
        JGFloatingDialog.showUploading.close();
    }

    /**
     * Dispatches by request rank: 32 is the post, 33 the replies, 23 a sent reply, 24 a follow
     * change. Other ranks, such as like and share counting, only close the loading dialog.
     */
    @Override
    public void success(int viewRank, Object msg) {
        JGFloatingDialog.showUploading.close();
        switch (viewRank) {
            case 32:
                // 动态详情
                findTweet = (FindTweetById) msg;
                setData(findTweet);
                break;
            case 33:
                // 回复列表
                FindReplyByTweetId NextModel = (FindReplyByTweetId) msg;
                setRePlyMessage(NextModel);
                break;
            case 23:
                // 回复
                EventBus.getDefault().post(new EventBusMineDatas(6));
                sendSuccess(msg);
                break;
            case 24:
                // Here msg is the new follow state as an int. It is broadcast together with the
                // author id, stored on the post, and used to show or hide the follow button.
                EventBus.getDefault().post(new EventBusAttention(findTweet.getTweet().getUserId(), (int) msg));
                EventBus.getDefault().post(new EventBusMineDatas(6));
                findTweet.getTweet().setIsAttention((int) msg);
                if (findTweet.getTweet().getUserId() != mApp.user.getId())
                    switch (findTweet.getTweet().getIsAttention()) {
                        case 0:
                            setTvRight(getString(R.string.str_focus));
                            setRightColor(R.color.color_body_theme, R.mipmap.draw_add_to_fave);
                            break;
                        default:
                            tvRitht.setVisibility(View.GONE);
                            ivRight.setVisibility(View.GONE);
                            break;
                    }
                else {
                    tvRitht.setVisibility(View.GONE);
                    ivRight.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Applies a successful reply locally, with no reload. The reply count goes up by one and is
     * broadcast, and the new reply is copied into a list entry and put at the head of the comment
     * list.
     */
    public void sendSuccess(Object msg) {
        EventBus.getDefault().post(new EventBusMineDatas(5));
        // For example, replyNum 3 becomes 4, and both the counter badge and the message label show
        // 4.
        int a = findTweet.getTweet().getReplyNum() + 1;
        findTweet.getTweet().setReplyNum(a);
        if (findTweet.getTweet().getReplyNum() != 0) {
            mTvCommentNum.setVisibility(View.VISIBLE);
            mTvCommentNum.setText(String.valueOf(findTweet.getTweet().getReplyNum()));
        } else {
            mTvCommentNum.setVisibility(View.GONE);
        }
        mTvDetailMessageNum.setText(findTweet.getTweet().getReplyNum() + getString(R.string.str_web_message));
        EventBus.getDefault().post(new EvenbusReplyNum(findTweet.getTweet().getId(), findTweet.getTweet().getReplyNum()));
        Reply reply = (Reply) msg;
        // A local list, separate from the static video list of the same name. It holds the new
        // entry followed by everything the adapter already has.
        List<FindReplyByTweetId.ListEntity> mList = new ArrayList<FindReplyByTweetId.ListEntity>();
        FindReplyByTweetId.ListEntity m = new FindReplyByTweetId.ListEntity();
        m.setPhoto(reply.getPhoto());
        m.setRepliedUserId(reply.getRepliedUserId());
        m.setNickName(reply.getNickName());
        m.setUserId(reply.getUserId());
        m.setContent(reply.getContent());
        m.setCreateTime(reply.getCreateTime());
        m.setFriendlyTime(reply.getFriendlyTime());
        m.setId(reply.getId());
        m.setRepliedPhoto(reply.getRepliedPhoto());
        m.setRepliedUserName(reply.getRepliedUserName());
        mList.add(m);
        mList.addAll(mCommentAdapter.getmListData());
        mCommentAdapter.setListData(mList);
    }

    /**
     * Fills every part of the page from a loaded post. It runs once per rank 32 result, and its
     * final close of the loading dialog matches the show in AsyncUITask.
     */
    public void setData(FindTweetById findTweet) {
        if (findTweet.getTweet().getStars().size() != 0) {
            rl_dynamic_collectitonnum.setVisibility(View.VISIBLE);
            mAdapter.setListData(findTweet.getTweet().getStars());
        } else {
            rl_dynamic_collectitonnum.setVisibility(View.GONE);
        }
        // Shows the adapter's count, which stays 0 when the post has no likes because the adapter
        // is then not given a list.
        mTvDynamicCollectionnum.setText(String.valueOf(mAdapter.getCount()));
        // 标签
        List<FindTweetByCreateTime.TagsEntity> TagsEntitys = findTweet.getTweet().getTags();
        List<Tag> list = new ArrayList<Tag>();
        // Converts each tag into a Tag for the tag view, keeping id, name and post id.
        for (int k = 0; k < TagsEntitys.size(); k++) {
            Tag tag = new Tag(TagsEntitys.get(k).getId(), TagsEntitys.get(k).getTagName());
            tag.setTweetId(TagsEntitys.get(k).getTweetId());
            list.add(tag);
        }
        mDynamicLabel.setTags(list);
        // 活动
        List<FindTweetByCreateTime.ActivitiesEntity> ActiveEntitys = findTweet.getTweet().getActivities();
        // Only the first activity is shown; the label hides when there is none.
        if (ActiveEntitys == null || ActiveEntitys.size() == 0) {
            mDynamicActive.setVisibility(View.GONE);
        } else {
            mDynamicActive.setText(ActiveEntitys.get(0).getName());
        }
        // 动态头像
        DisplayImageOptions options = ImageLoaderUtils.getImageOptions(
                "F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_female_small : R.mipmap.draw_head_male_small
                , "F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_female_small : R.mipmap.draw_head_male_small);
        // The placeholder and error images come from the logged-in user's gender, not the
        // author's.
        mCiHeader.setHeaderImg(findTweet.getTweet().getPhoto(), options);
        if (TextUtils.isEmpty(findTweet.getTweet().getJobIcon())) {
            mCiHeader.setIconGone();
        } else {
            // The codes "1" to "6" each select a job badge. "0" and an empty value hide it, and
            // any other value leaves the badge as it was.
            switch (findTweet.getTweet().getJobIcon()) {
                case "0":
                    mCiHeader.setIconGone();
                    break;
                case "1":
                    mCiHeader.setIconJobImg(R.mipmap.job_type_v_1);
                    break;
                case "2":
                    mCiHeader.setIconJobImg(R.mipmap.job_type_sport_2);
                    break;
                case "3":
                    mCiHeader.setIconJobImg(R.mipmap.job_type_member_3);
                    break;
                case "4":
                    mCiHeader.setIconJobImg(R.mipmap.job_type_star_4);
                    break;
                case "5":
                    mCiHeader.setIconJobImg(R.mipmap.job_type_coact_5);
                    break;
                case "6":
                    mCiHeader.setIconJobImg(R.mipmap.job_type_ball_6);
                    break;
            }
        }
        //  名字 评论时间
        mTvName.setText(findTweet.getTweet().getNickName());
        mTvTime.setText(findTweet.getTweet().getFriendlyTime());
        // City and area are joined with no separator.
        mTvAddress.setText(findTweet.getTweet().getCity() + findTweet.getTweet().getArea());
        // 内容
        if (!TextUtils.isEmpty(findTweet.getTweet().getContent())) {
            // The tag holds whether a translation is showing. It is set before the listener is
            // attached because the long-press handler casts getTag() to boolean, which would fail
            // on null.
            mDynamicCaptions.setTag(false);
            mDynamicCaptions.setText(findTweet.getTweet().getContent());
            mDynamicCaptions.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final JGListDialog jgListDialog = new JGListDialog(ComAndDetailActivity.this, getString(R.string.str_title), null);
                    jgListDialog.setCancelable(true);

                    jgListDialog.addOption(getString(R.string.str_copy), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jgListDialog.dismiss();
                            ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            myClipboard.getPrimaryClip();
                            myClipboard.setPrimaryClip(ClipData.newPlainText("text", mDynamicCaptions.getText()));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JGToast.showToast(getString(R.string.str_copy_success));
                                }
                            });
                        }
                    });


                    // The dialog offers "hide translation" when one is showing, otherwise
                    // "translate". Translating sets the tag to true at once, and the divider shows
                    // only after the translator's success callback.
                    if ((boolean) mDynamicCaptions.getTag()) {
                        jgListDialog.addOption(getString(R.string.str_hide_translation), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jgListDialog.dismiss();
                                mDynamicCaptions.setTag(false);
                                mLlPartitionLine.setVisibility(View.GONE);
                                mTvDynamicTranslationContent.setVisibility(View.GONE);

                            }
                        });
                    } else {
                        jgListDialog.addOption(getString(R.string.str_translation), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jgListDialog.dismiss();
                                mDynamicCaptions.setTag(true);
                                TranslationView translationView = new TranslationView();
                                translationView.translation(ComAndDetailActivity.this, mTvDynamicTranslationContent, mDynamicCaptions, new TranslationView.Callback() {
                                    @Override
                                    public void success() {
                                        mLlPartitionLine.setVisibility(View.VISIBLE);

                                    }
                                });

                            }
                        });
                    }
                    jgListDialog.show();
                    return false;
                }
            });
        } else {
            mDynamicCaptions.setVisibility(View.GONE);
        }


        // 动态图片
        if (findTweet.getTweet().getImages().size() != 0) {
            // Images take priority. A video section is set up only when there are no images and a
            // video URL exists.
            mImagesAdapter.setListData(findTweet.getTweet().getImages());
        } else if (!TextUtils.isEmpty(findTweet.getTweet().getVideoUrl())) {
            mRelaView.setVisibility(View.VISIBLE);
            mImagePlay.setVisibility(View.VISIBLE);
            mImageBg.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(findTweet.getTweet().getVideoImage())) {
                int img = "F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_female_small : R.mipmap.draw_head_male_small;
                ImageLoaderUtils.setImg(findTweet.getTweet().getVideoImage(), mImageBg, img, img, true);
                mRelaView.setLayoutParams(new LinearLayout.LayoutParams(width, 1350));
                mViewView.setLayoutParams(new RelativeLayout.LayoutParams(width, -1));
                mImageBg.setLayoutParams(new RelativeLayout.LayoutParams(width, -1));
            } else {
                // 视频截取的背景
                String videoCatch = findTweet.getTweet().getVideoUrl();
                // Uses the last path segment without its extension as the cached thumbnail name.
                // For example, ".../clip01.mp4" gives StorageUtil.videoImagecatch + "clip01.jpg".
                // The URL must have an extension after the last slash.
                videoCatch = videoCatch.substring(videoCatch.lastIndexOf("/") + 1, videoCatch.lastIndexOf("."));
                File videoImageFile = new File(StorageUtil.videoImagecatch + videoCatch + ".jpg");
                if (videoImageFile.exists()) {
                    mImageBg.setImageURI(Uri.fromFile(videoImageFile));
                } else {
                    mImageBg.setImageResource(R.mipmap.app_icon_bg);
                }
            }
        }
        mImagePlay.setOnClickListener(this);

        // 点赞 收藏 评论 分享的设置
        if (findTweet.getTweet().getIsStar() == 0) {
            Drawable drawableRight = getResources().getDrawable(R.mipmap.draw_dynamic_favered);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            mTvDetailStarsNum.setCompoundDrawables(null, drawableRight, null, null);
        } else {
            Drawable drawableRight = getResources().getDrawable(R.mipmap.drawable_dynamic_faved_filled);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            mTvDetailStarsNum.setCompoundDrawables(null, drawableRight, null, null);
        }
        // The counters show the number plus a localised suffix. Each gets this activity as click
        // listener so onClick can handle like, comment and share.
        mTvDetailStarsNum.setText(findTweet.getTweet().getStarNum() + getString(R.string.str_web_start));
        mTvDetailStarsNum.setOnClickListener(this);
        mTvDetailMessageNum.setText(findTweet.getTweet().getReplyNum() + getString(R.string.str_web_message));
        mTvDetailMessageNum.setOnClickListener(this);
        mTvDetailShareNum.setText(findTweet.getTweet().getShareTimes() + getString(R.string.str_web_share));
        mTvDetailShareNum.setOnClickListener(this);
        //  设置评论
        if (findTweet.getTweet().getReplyNum() != 0) {
            // The comment badge appears only for a non-zero count; sendSuccess keeps it in sync
            // afterwards.
            mTvCommentNum.setVisibility(View.VISIBLE);
            mTvCommentNum.setText(String.valueOf(findTweet.getTweet().getReplyNum()));
        } else {
            mTvCommentNum.setVisibility(View.GONE);
        }


        // 关注
        if (findTweet.getTweet().getUserId() != mApp.user.getId()) {
            // The follow button appears only on other users' posts that are not yet followed
            // (isAttention 0); rank 24 in success applies the same rule.
            switch (findTweet.getTweet().getIsAttention()) {
                case 0:
                    setTvRight(getString(R.string.str_focus));
                    setRightColor(R.color.color_body_theme, R.mipmap.draw_add_to_fave);
                    break;
                default:
                    tvRitht.setVisibility(View.GONE);
                    ivRight.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvRitht.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        }
        // On the user's own post the report button reads "delete", matching the delete branch in
        // onClick.
        if (findTweet.getTweet().getUserId() == mApp.user.getId()) {
            mReport.setText(getResources().getString(R.string.delete));
        }
        JGFloatingDialog.showUploading.close();
    }

    /**
     * Replaces the comment list with the server result. If the app-wide isMessage flag is set, it
     * also opens an empty comment bar and the keyboard once, then clears the flag.
     */
    public void setRePlyMessage(FindReplyByTweetId NextModel) {
        mCommentAdapter.setListData(NextModel.getList());
        if (mApp.isMessage) {
            isEditGone = false;
            mApp.isMessage = false;
            mLlInputComments.setVisibility(View.VISIBLE);
            RepliedUserId = 0;
            mETInputComments.setText("");
            mETInputComments.setFocusable(true);
            mETInputComments.setFocusableInTouchMode(true);
            //软键盘弹起来
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Only orders the loading steps on the main thread: the loading dialog and InitView run before
     * execution, InitData after. Each run finds the views again and creates new adapters.
     */
    public class AsyncUITask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            JGFloatingDialog.showUploading.show();
            InitView();
        }

        @Override
        protected String doInBackground(String... params) {
            // No background work is done here.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after InitView has created the adapters and found the views that InitData
            // binds.
            InitData();
        }
    }
}
