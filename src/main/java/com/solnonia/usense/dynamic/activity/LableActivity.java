/*
 * Shows a pull-to-refresh list of posts fetched for one tag name, and lets the user open, like,
 * follow, delete, play and share each post. The adapter is given the handler, and messages
 * reaching it carry an action code in what and, for most codes, a row index in arg1; the handler
 * turns these into navigation, HTTP requests or the share dialog. HTTP replies come back to this
 * activity's success and failure methods, where the event type chooses how the list changes, and
 * nextId carries the paging cursor between requests. EventBus events from other screens keep
 * likes, reply counts, share counts and deletions in step. Share results for the two WeChat
 * targets are tracked across onPause and onResume through the type, isOnClick and isWeChat fields.
 */
package com.solnonia.usense.dynamic.activity;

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
import android.view.WindowManager;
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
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
 * Acts as its own refresh listener, HTTP callback and ShareSDK PlatformActionListener, so list
 * paging, server replies and share results all return to methods of this one object.
 */
public class LableActivity extends SimpleTitleActivity implements PullToRefreshBase.OnRefreshListener2, HttpCallbackListener, PlatformActionListener {
    public PullToRefreshListView mPulllvLable;

    ImageButton mUpwards;

    Dialog shareDialog;
    DynamicNewAdapter mAdapter;
    TextView mShareWeChat,mSharePengyou,mShareQQ,mShareQZone;

    /**
     * Tag name read from the "labname" intent extra in initView; it becomes the title and is sent
     * with every findTweetByTag request.
     */
    public String LabName = "";

    /**
     * Paging cursor, where 0 means the first page. success case 20 replaces the list when it is 0
     * and appends otherwise, then stores the server's next cursor.
     */
    private int nextId = 0;
    /**
     * Set to "0", "1" or "2" by onPause, onComplete, onError and onCancel; onResume acts only on
     * "0" and then clears it.
     */
    String type = null;  //作为微信是否分享成功的状态
    boolean isOnClick =false; //是否是点击事件
    boolean isWeChat = true;// 是否是微信的分享
    /**
     * Id of the post being shared, set in handler case 6; it goes into the share links, the
     * EventBusShare event and the shareTimes request.
     */
    int dynamicid = 0;
    /**
     * Row of that post, passed to Constant.setImageUrlShare; -100 until a share dialog has been
     * opened.
     */
    int dynamicIndex = -100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_lable;
    }

    /**
     * Created on the main thread, so every case runs there and may touch views. In case 1, arg2
     * indexes the row's star list, and the value 9 opens the praise list for the whole post
     * instead of one user.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    startCommentAndDetailActivity(msg.arg1);
                    isOnClick=false;
                    break;
                case 1:
                    int starPosition = msg.arg2;
                    isOnClick = false;
                    if (starPosition == 9)
                        StartIntentUtils.startPraiseActivity(LableActivity.this, mAdapter.getItem(msg.arg1).getId());
                    else
                        StartIntentUtils.startMyOtherActivity(LableActivity.this, mAdapter.getItem(msg.arg1).getStars().get(msg.arg2).getUserId(), mAdapter.getItem(msg.arg1).getIsAttention());
                    break;
                case 5:
                    mApp.isMessage=true;
                    isOnClick=false;
                    startCommentAndDetailActivity(msg.arg1);

                    break;
                case 4:
                    setStarState(msg.arg1);
                    break;
                case 6:
                    // Index and id are kept in fields because the share buttons' clicks reach
                    // onClick with only the View.
                    dynamicIndex = msg.arg1;
                    dynamicid = mAdapter.getItem(msg.arg1).getId();
                    ShareView();
                    break;

                case 7://关注的接口
                    // success case 24 reads attentionPosition rather than this local, so the row
                    // is stored before the request and again when the reply arrives; errors go to
                    // the activity's own handlers, which close the loading dialog.
                    final int pos = msg.arg1;
                    attentionPosition = pos;
                    Http http = new Http();
                    http.attention(LableActivity.this, mAdapter.getItem(pos).getUserId(), mApp.user.getId(), new HttpCallbackListener() {
                        @Override
                        public void noNetwork() {
                            LableActivity.this.noNetwork();
                        }

                        @Override
                        public void unknownError(String s) {
                            LableActivity.this.unknownError(s);
                        }

                        @Override
                        public void failure(int i, String s) {
                            LableActivity.this.failure(i, s);
                        }

                        @Override
                        public void success(int i, Object o) {
                            attentionPosition = pos;
                            LableActivity.this.success(i, o);
                        }
                    });
                    break;
                case 8:
                    // Deletion waits for the user to confirm. The row index is taken when the
                    // message arrives.
                    final int row = msg.arg1;
                    MyAlertDialogUtil.getInstences().showSureOrNoDialog(LableActivity.this, getString(R.string.str_alertdialog_title), getString(R.string.str_sure_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDeleteDynamic(row);
                            MyAlertDialogUtil.getInstences().dismiss();
                        }
                    });
                    break;
                case 9://进入需要关注的人的详细页面
                    isOnClick=false;
                    StartIntentUtils.startMyOtherActivity(LableActivity.this, mAdapter.getItem(msg.arg1).getUserId(), mAdapter.getItem(msg.arg1).getIsAttention());
                    break;

                case 11:
                    // obj is a VideoPlayModel. The adapter is told first, then the thumbnail and
                    // spinner are hidden and the video starts at full width and a fixed height of
                    // 1350 pixels.
                    mAdapter.notifyVoidSetChanged(LableActivity.this);
                    VideoPlayModel videoPlayModel = (VideoPlayModel) msg.obj;
                    videoPlayModel.getVideoView().setVideoURI(Uri.parse(videoPlayModel.getPath()));
                    videoPlayModel.getmImageView().setVisibility(View.GONE);
                    videoPlayModel.getmProgress().setVisibility(View.GONE);
                    videoPlayModel.getVideoView().start();
                    videoPlayModel.getVideoView().setVisibility(View.VISIBLE);
                    videoPlayModel.getVideoView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1350));
                    break;
                case 12:
                    JGToast.showToast(getString(R.string.str_play_fail));
                    break;
                case 2:
                    // obj is a Tag; this opens a new LableActivity for that tag and finishes the
                    // current one.
                    StartIntentUtils.startLableActivity(LableActivity.this,((Tag)(msg.obj)).getTagName());
                    finish();
                    break;
                case 3:
                    // Opens only the first entry of the row's activities list, then finishes this
                    // screen.
                    FindTweetByCreateTime pro =  mAdapter.getItem(msg.arg1);
                    StartIntentUtils.startActiveActivity(LableActivity.this, pro.getActivities().get(0));
                    finish();
                    break;
                case 1000:
                    // Codes 1000 to 1003 are the ones onClick passes to Constant.setImageUrlShare
                    // with this handler, and obj carries an image URL. Each case builds a web-page
                    // share linked to URL_DOMAIN + "h5/share/tweet?id=" + dynamicid, for example
                    // id 42 gives a link ending "h5/share/tweet?id=42", and registers this
                    // activity as the result listener.
                    String imageURL = (String)msg.obj;
                    Wechat.ShareParams sp1 = new Wechat.ShareParams();
                    sp1.setTitle(LableActivity.this.getResources().getString(R.string.app_name));
                    sp1.setText(LableActivity.this.getResources().getString(R.string.str_share_dynamic));
                    sp1.setImageUrl(imageURL);
                    sp1.setUrl(Http.URL_DOMAIN+"h5/share/tweet?id="+dynamicid);
                    sp1.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareWeChat(LableActivity.this,sp1,LableActivity.this);
                    break;
                case 1001:
                    String imageURL2 = (String)msg.obj;
                    WechatMoments.ShareParams sp2 = new WechatMoments.ShareParams();
                    sp2.setTitle(LableActivity.this.getResources().getString(R.string.str_share_dynamic));
                    sp2.setText(LableActivity.this.getResources().getString(R.string.str_share_dynamic));
                    sp2.setComment(LableActivity.this.getResources().getString(R.string.str_share_dynamic));
                    sp2.setImageUrl(imageURL2);
                    sp2.setUrl(Http.URL_DOMAIN+"h5/share/tweet?id="+dynamicid);
                    sp2.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.SharePengYouQuan(LableActivity.this,sp2,LableActivity.this);
                    break;
                case 1002:
                    String imageURL3 = (String)msg.obj;
                    // QQ takes the link through setTitleUrl rather than setUrl.
                    QQ.ShareParams sp3 = new QQ.ShareParams();
                    sp3.setTitle(LableActivity.this.getResources().getString(R.string.app_name));
                    sp3.setText(LableActivity.this.getResources().getString(R.string.str_share_dynamic));
                    sp3.setImageUrl(imageURL3);
                    sp3.setTitleUrl(Http.URL_DOMAIN+"h5/share/tweet?id="+dynamicid);
                    sp3.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareQQ(LableActivity.this,sp3,LableActivity.this);
                    break;
                case 1003:
                    String imageURL4 = (String)msg.obj;
                    // QZone gets the link both as site URL and as title URL.
                    QZone.ShareParams sp4 =new QZone.ShareParams();
                    sp4.setTitle(LableActivity.this.getResources().getString(R.string.app_name));//标题
                    sp4.setText(LableActivity.this.getResources().getString(R.string.str_share_dynamic));//内容
                    sp4.setSite(LableActivity.this.getResources().getString(R.string.str_share_dynamic));//设置分享
                    sp4.setSiteUrl(Http.URL_DOMAIN+"h5/share/tweet?id="+dynamicid);
                    sp4.setImageUrl(imageURL4);
                    sp4.setTitleUrl(Http.URL_DOMAIN+"h5/share/tweet?id="+dynamicid);
                    sp4.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareQZone(LableActivity.this,sp4,LableActivity.this);
                    break;

            }

        }
    };

    /**
     * Row of the follow request in progress; -100 until handler case 7 sets it.
     */
    int attentionPosition = -100;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting the cursor and clearing the adapter first makes the reply take the setListData
        // branch. With no user, or a user id of 0, no request is sent and the list stays empty.
        nextId = 0;
        mAdapter.clearListData();
        mPulllvLable.getLoadingLayoutProxy(true, false).setLoadingDrawable(getResources().getDrawable(R.mipmap.refreshing));
        if(mApp.user!=null&&mApp.user.getId() != 0) {
            Http http = new Http();
            http.findTweetByTag(this, LabName, mApp.user.getId(), nextId, this);
        }
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // nextId is kept as it is, so the request asks for the page after the last one loaded.
        mPulllvLable.getLoadingLayoutProxy(false, true).setLoadingDrawable(getResources().getDrawable(R.mipmap.refreshing));
        if(mApp.user!=null&&mApp.user.getId() != 0) {
            Http http = new Http();
            http.findTweetByTag(this, LabName, mApp.user.getId(), nextId, this);
        }
    }




    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy; the onEventMainThread methods receive the
        // events while the activity exists.
        EventBus.getDefault().register(this);
        // The launching intent must carry extras; getExtras() returns null when it has none.
        LabName = this.getIntent().getExtras().getString("labname");
        // View setup and the first load are deferred to the task's onPostExecute.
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
        // A share button sets isOnClick, so leaving the screen after that tap primes type to "0";
        // any other pause clears it.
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
        // Example: tap the WeChat button, leave the app (type becomes "0"), come back, and
        // setsuccessshare runs once. Values "1" and "2" do nothing here, and both flags are reset
        // so a later resume does not repeat the work.
        if(isWeChat){
            if(!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "0":
                            setsuccessshare();   //分享成功时候的操作
                            break;
                        case "1":
                            break;
                        case "2":
                            break;
                    }
                    type = null;
                    isOnClick = false;
            }
        }

    }

    /**
     * This activity also receives the EventBusShare it posts, which raises that post's share count
     * by one in its own list. The request needs mApp.user to be non-null.
     */
    public void setsuccessshare(){
        JGToast.showToast(getString(R.string.str_share_success)); //分享成功之后相关的操作
        EventBus.getDefault().post(new EventBusShare(dynamicid));
        Http http = new Http();
        http.shareTimes(LableActivity.this,dynamicid,mApp.user.getId(),LableActivity.this);
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {//socialsdk回调的状态
         // For the WeChat targets success is only recorded and handled in onResume; QQ and QZone
         // handle it at once.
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
            isOnClick = false;
            // The whole toString() is compared, so the first branch matches only when that text
            // equals the class name exactly, that is when the exception has no message; any other
            // text gives the generic error toast.
            switch (throwable.toString()) {
                case "cn.sharesdk.wechat.utils.WechatClientNotExistException":
                    JGToast.showToast(getString(R.string.str_thire_warn_wechat));
                    break;
                default:
                    JGToast.showToast(getString(R.string.str_share_error));
                    break;
            }
        }else{
            JGToast.showToast(getString(R.string.str_share_error));
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Only the WeChat targets record a cancel, and no toast is shown for it.
        if (isWeChat) {
            type = "2";
        }
    }


    /**
     * InitView and then InitData run in onPostExecute on the UI thread. InitData
     * uses the views and adapter that InitView set, so the order must stay.
     */
    private class AsyncUITask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {  //准备开始执行 运行到UI线程中
            super.onPreExecute();
            JGFloatingDialog.showUploading.show(getString(R.string.str_data_loading));
        }

        //抽象方法：后台线程要处理的业务逻辑
        @Override
        protected String doInBackground(String... params) {
            // No background work is done; the task only moves view setup to onPostExecute, after
            // onPreExecute has shown the loading dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {  //任务执行完毕
            super.onPostExecute(result);
            InitView();
            InitData();
            JGFloatingDialog.showUploading.close();
        }
    }



    public void InitView() {
        mPulllvLable = (PullToRefreshListView) findViewById(R.id.pullview_lable);
        mUpwards = (ImageButton) findViewById(R.id.upwards);

        // The adapter gets the handler, which receives the row actions listed there.
        mAdapter = new DynamicNewAdapter(this, handler,true);

        mPulllvLable.setFocusable(true);
        mPulllvLable.setFocusableInTouchMode(true);

    }

    @SuppressWarnings("ConstantConditions")
    public void InitData() {

        setTitle(LabName);
        // The button's clicks reach onClick, where R.id.upwards scrolls the list to the top.
        mUpwards.setOnClickListener(this);
        mPulllvLable.setAdapter(mAdapter);
        // BOTH turns on both pull directions, which lead to onPullDownToRefresh and
        // onPullUpToRefresh.
        mPulllvLable.setMode(PullToRefreshBase.Mode.BOTH);
        PullListViewUtils.setPullRefreshState(mPulllvLable,this);
        mPulllvLable.setOnRefreshListener(this);

        JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_data_loading));
        // First page request, with nextId still 0; it is skipped when no user is logged in.
        if (mApp.user!=null&&mApp.user.getId() != 0) {
            Http http = new Http();
            http.findTweetByTag(this, LabName, mApp.user.getId(), nextId, this);
        }
    }


    public void onEventMainThread(EvenBusPraise evenBusPraise) {
        // The new list comes from Constant.getPraiseList and replaces the adapter's data.
        List<FindTweetByCreateTime> mList = Constant.getPraiseList(mAdapter,evenBusPraise);
        mAdapter.setListData(mList);
    }

    public void onEventMainThread(EventBusDeleteByID evenBusDeleteByID) {
        setDeleteDynamicById(evenBusDeleteByID.getDynameId());
    }

    /**
     * The parameter hides the field of the same name. Matching rows are removed locally without
     * waiting for the reply, and reply case 37 only shows a toast.
     */
    public void setDeleteDynamicById(int dynamicid) {
        Http http = new Http();
        http.delTweetById(this, dynamicid, mApp.user.getId(), this);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).getId() == dynamicid)
                mAdapter.removeListData(i);
        }

    }

    public void onEventMainThread(EventBusShare eventBusShare) {
        // Each row whose id matches gets one more share, and the list is redrawn once after the
        // loop.
        for (int j = 0; j < mAdapter.getCount(); j++) {       //分享次数加一
            if (eventBusShare.getDynamicID() == mAdapter.getItem(j).getId()) {
                mAdapter.getItem(j).setShareTimes(mAdapter.getItem(j).getShareTimes() + 1);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
    //播放成功
    public void onEventMainThread(VideoPlayModel videoPlayModel) {
        mAdapter.notifyVoidSetChanged(LableActivity.this);
    }

    //评论数更新
    public void onEventMainThread(EvenbusReplyNum evenbusReplyNum) {
        List<FindTweetByCreateTime> mList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).getId() == evenbusReplyNum.getDynamicId()) {
                mAdapter.getItem(i).setReplyNum(evenbusReplyNum.getReplynum());
            }
            mList.add(mAdapter.getItem(i));
        }
        mAdapter.setListData(mList);
    }

    @SuppressWarnings("ConstantConditions")
    public void ShareView() {

        // One dialog is reused, but its content is inflated again on each call, so the four button
        // fields always point at the views on screen.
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
        shareDialog.setContentView(shareView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Full width and wrapped height, with the vertical position set to the display height.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        shareDialog.onWindowAttributesChanged(wl);
        shareDialog.show();
    }

    public void setDeleteDynamic(int postion) {
        Http http = new Http();
        // The id is read before the row is removed, because removing shifts every later row's
        // index.
        http.delTweetById(this, mAdapter.getItem(postion).getId(), mApp.user.getId(), this);
        mAdapter.removeListData(postion);
    }



    public void setStarState(int position) {
        Http http = new Http();
        http.clickStar(this, mApp.user.getId(), mAdapter.getItem(position).getId(), this);
    }

    public void startCommentAndDetailActivity(int postion) {
        Intent intent = new Intent();
        // The detail screen gets the post id under the "dynamicid" key.
        intent.putExtra("dynamicid", mAdapter.getItem(postion).getId());
        intent.setClass(this, ComAndDetailActivity.class);
        startActivity(intent);
    }


    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getResources().getString(R.string.error_mowork));
    }

    @Override
    public void unknownError(String error) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int evenType, String error) {
        JGFloatingDialog.showUploading.close();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void success(int evenType, Object data) {
        JGFloatingDialog.showUploading.close();
        switch (evenType) {
            case 20:
                // The refresh indicator is closed before parsing, so it stops even when the JSON
                // cannot be read.
                PullListViewUtils.closeRefresh(mPulllvLable);
                PullListViewUtils.ResetPullRefreshState(mPulllvLable,this);
                JSONObject jsonObject = (JSONObject) data;
                try {
                    // org.json's get throws JSONException when "list" is missing; in that case the
                    // list and nextId are both left unchanged. Example: the first load returns
                    // nextId 15, the next pull-up sends 15 and its rows are appended.
                    List<FindTweetByCreateTime> myLablelist = new Gson().fromJson(jsonObject.get("list").toString(), new TypeToken<List<FindTweetByCreateTime>>() {}.getType());
                    if (nextId != 0) {
                        mAdapter.addListData(myLablelist);
                    } else {
                        mAdapter.setListData(myLablelist);
                    }
                    nextId = jsonObject.getInt("nextId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 24://关注操作
                // data is the new follow state as an Integer. After the tapped row is set, every
                // row by the same user gets that state, so all of that user's posts show the same
                // value.
                mAdapter.setFocuseState(attentionPosition, (Integer) data);
                int userID = mAdapter.getItem(attentionPosition).getUserId();
                EventBus.getDefault().post(new EventBusAttention(userID, (Integer) data));
                EventBus.getDefault().post(new EventBusMineDatas(6));
                List<FindTweetByCreateTime> list = new ArrayList<>();
                for (int j = 0; j < mAdapter.getCount(); j++) {
                    if (userID == mAdapter.getItem(j).getUserId()) {
                        mAdapter.getItem(j).setIsAttention((Integer) data);
                    }
                    list.add(mAdapter.getItem(j));
                }
                mAdapter.setListData(list);
                break;
            case 25:
                EventBus.getDefault().post(new EventBusMineDatas(2));
                break;
            case 37://删除动态
                JGToast.showToast(getString(R.string.str_delete_succsee));  //删除成功之后的通知
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Each share button dismisses the dialog, sets
        // isOnClick for onPause, marks whether the target is WeChat (the first two), and asks for
        // the image URL with the code the handler will receive.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.upwards:
                // Focus is taken before setSelection(0), which jumps the list to its first row.
                mPulllvLable.getRefreshableView().requestFocusFromTouch();
                mPulllvLable.getRefreshableView().setSelection(0);
                break;
            case R.id.share_wechat:
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = true;
                Constant.setImageUrlShare(mAdapter,dynamicIndex,handler,1000);
                break;
            case R.id.share_pengyou:
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = true;
                Constant.setImageUrlShare(mAdapter,dynamicIndex,handler,1001);
                break;
            case R.id.share_qq:
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = false;
                Constant.setImageUrlShare(mAdapter,dynamicIndex,handler,1002);
                break;
            case R.id.share_qzone:
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = false;
                Constant.setImageUrlShare(mAdapter,dynamicIndex,handler,1003);
                break;
        }
    }

}
