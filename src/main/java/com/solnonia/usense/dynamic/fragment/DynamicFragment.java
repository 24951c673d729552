/*
 * Shows one user's posts in a ListView whose height is set to the sum of its rows. The adapter
 * reports taps back through the handler as message codes. Requests go out through Http with this
 * fragment as listener, and success() handles the replies by request tag: 30 loads or appends
 * posts, 24 applies a follow change, 25 posts a mine-data event and 37 confirms a delete. EventBus
 * events from other screens update the loaded items, rebuild the list and usually re-measure its
 * height. Sharing runs from ShareView to onClick, which asks Constant.setImageUrlShare for an
 * image; the handler cases 1000–1003 take that URL from msg.obj. WeChat share results are settled
 * in onPause and onResume through the type field, and other platforms' results in onComplete.
 */
package com.solnonia.usense.dynamic.fragment;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.solnonia.usense.mode.bean.EvenbusRefreshMineDynamic;
import com.solnonia.usense.mode.bean.EvenbusReplyNum;
import com.solnonia.usense.mode.bean.EventBusAttention;
import com.solnonia.usense.mode.bean.EventBusNotify;
import com.solnonia.usense.mode.bean.EventBusShare;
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
 * 动态列表Fragment
 */
public class DynamicFragment extends BaseFragment implements HttpCallbackListener, PlatformActionListener {
    /**
     * After most data changes its layout height is replaced by getItemHeight(), so every row is
     * measured and laid out inside the parent.
     */
    public ListView mPulllvDynamic;
    DynamicNewAdapter mAdapter;
    Dialog shareDialog;
    TextView mShareWeChat, mSharePengyou, mShareQQ, mShareQZone;//微信，朋友圈，QQ，QQ空间
    /**
     * Paging cursor sent with findTweetByUserId. A value of 0 means the first page, so the reply
     * replaces the list; any other value makes the reply append. It is read from the reply's
     * nextId and reset to 0 by the refresh event.
     */
    private int nextid = 0;
    private TextView tv_isfull;
    View view;
    /**
     * Read from the "userid" argument in InitData and sent as both user ids of the post query.
     */
    public int userId;
    /**
     * Read by success tag 24 to find the tapped row and its author.
     */
    int followPosition = -100;
    /**
     * Result code of a WeChat share: "0" success, "1" error, "2" cancel, null none. onResume acts
     * only on "0".
     */
    String type = null;
    /**
     * True for WeChat and Moments, false for QQ and QZone. It decides whether a share result waits
     * for onResume or is handled at once in the callbacks.
     */
    boolean isWeChat = true;//是否是微信分享
    /**
     * Id of the post being shared. It goes into every share link and into setsuccessshare.
     */
    int dynamicid = 0;
    /**
     * Adapter row of the post being shared, passed to Constant.setImageUrlShare when a platform is
     * picked.
     */
    int dynamicIndex = -100;
    /**
     * Id of the post whose delete request was last sent, reported in EvenbusDeleteDynamic once tag
     * 37 arrives.
     */
    int currentPositionId;

    /**
     * DynamicNewAdapter holds this handler and sends it row actions. For most codes msg.arg1 is
     * the adapter row. Depending on msg.what, msg.obj carries a Tag, a VideoPlayModel or an image
     * URL.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    startCommentAndDetailActivity(msg.arg1);
                    break;
                case 1:
                    // arg2 of 9 opens the post's praise list. Any other arg2 indexes the post's
                    // stars: arg1 3 with arg2 0 opens the page of the first star on row 3.
                    if (msg.arg2 == 9) {
                        StartIntentUtils.startPraiseActivity(getActivity(), mAdapter.getItem(msg.arg1).getId());
                    } else {
                        StartIntentUtils.startMyOtherActivity(getActivity(), mAdapter.getItem(msg.arg1).getStars().get(msg.arg2).getUserId(), mAdapter.getItem(msg.arg1).getIsAttention());
                    }
                    break;
                case 2:
                    StartIntentUtils.startLableActivity(getActivity(), ((Tag) msg.obj).getTagName());
                    break;
                case 3:
                    // Only the first activity attached to the post is opened.
                    StartIntentUtils.startActiveActivity(getActivity(), mAdapter.getItem(msg.arg1).getActivities().get(0));
                    break;
                case 4:
                    int position = msg.arg1;
                    setStarState(position);//点赞状态设置
                    break;
                case 6:
                    // Index and id are stored before the dialog opens, because the later button
                    // click and share messages read them from these fields.
                    dynamicIndex = msg.arg1;
                    dynamicid = mAdapter.getItem(msg.arg1).getId();
                    ShareView();
                    break;
                case 7:
                    // The row index is stored for the follow response (tag 24), which has no
                    // position of its own. Each request's listener sets followPosition to its own row before
                    // that response is read. followPosition starts at -100 before any tap.
                    final int pos = msg.arg1;
                    followPosition = pos;
                    Http mHttp = new Http();
                    mHttp.attention(getActivity(), mAdapter.getItem(pos).getUserId(), ((SimpleTitleActivity) mAct).mApp.user.getId(), new HttpCallbackListener() {
                        @Override
                        public void noNetwork() {
                            DynamicFragment.this.noNetwork();
                        }

                        @Override
                        public void unknownError(String s) {
                            DynamicFragment.this.unknownError(s);
                        }

                        @Override
                        public void failure(int i, String s) {
                            DynamicFragment.this.failure(i, s);
                        }

                        @Override
                        public void success(int i, Object o) {
                            followPosition = pos;
                            DynamicFragment.this.success(i, o);
                        }
                    });
                    break;
                case 8://删除动态
                    // The row is kept in a final local so the dialog's click listener can still
                    // use it after handleMessage returns.
                    final int row = msg.arg1;
                    MyAlertDialogUtil.getInstences().showSureOrNoDialog(mAct, getString(R.string.str_alertdialog_title), getString(R.string.str_sure_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDeleteDynamic(row);
                            MyAlertDialogUtil.getInstences().dismiss();
                        }
                    });
                    break;
                case 9://点击头像跳转
                    StartIntentUtils.startMyOtherActivity(getActivity(), mAdapter.getItem(msg.arg1).getUserId(),mAdapter.getItem(msg.arg1).getIsAttention());
                    break;
                case 11://播放视频（显示VideoView，隐藏ImageView）
                    // Other rows are reset through the adapter first. Then this row's VideoView
                    // gets the path, the cover image and progress view are hidden, and the video
                    // starts and is shown.
                    DynamicNewAdapter.notifyVoidSetChanged(getActivity());
                    VideoPlayModel mVideoPlayModel = (VideoPlayModel) msg.obj;
                    mVideoPlayModel.getVideoView().setVideoURI(Uri.parse(mVideoPlayModel.getPath()));
                    mVideoPlayModel.getmImageView().setVisibility(View.GONE);
                    mVideoPlayModel.getmProgress().setVisibility(View.GONE);
                    mVideoPlayModel.getVideoView().start();
                    mVideoPlayModel.getVideoView().setVisibility(View.VISIBLE);
                    mVideoPlayModel.getVideoView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1350));
                    break;
                case 12:
                    JGToast.showToast(getString(R.string.str_play_fail));
                    break;
                // Cases 1000–1003 build share parameters for WeChat, Moments, QQ and QZone. Each
                // links to the web page of the post held in dynamicid, with msg.obj as the image.
                case 1000:
                    String imageUrl = (String) msg.obj;
                    Wechat.ShareParams sp = new Wechat.ShareParams();
                    sp.setTitle(getResources().getString(R.string.app_name));
                    sp.setText(getResources().getString(R.string.str_share_dynamic));
                    sp.setImageUrl(imageUrl);
                    sp.setUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareWeChat(getActivity(), sp, DynamicFragment.this);
                    break;
                case 1001:
                    imageUrl = (String) msg.obj;
                    WechatMoments.ShareParams sp_wechatMoment = new WechatMoments.ShareParams();
                    sp_wechatMoment.setTitle(getResources().getString(R.string.str_share_dynamic));
                    sp_wechatMoment.setText(getResources().getString(R.string.str_share_dynamic));
                    sp_wechatMoment.setComment(getResources().getString(R.string.str_share_dynamic));
                    sp_wechatMoment.setImageUrl(imageUrl);
                    sp_wechatMoment.setUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                    sp_wechatMoment.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.SharePengYouQuan(getActivity(), sp_wechatMoment, DynamicFragment.this);
                    break;
                case 1002:
                    imageUrl = (String) msg.obj;
                    QQ.ShareParams sp_QQ = new QQ.ShareParams();
                    sp_QQ.setTitle(getResources().getString(R.string.app_name));
                    sp_QQ.setText(getResources().getString(R.string.str_share_dynamic));
                    sp_QQ.setImageUrl(imageUrl);
                    // QQ takes the link through setTitleUrl instead of setUrl.
                    sp_QQ.setTitleUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                    sp_QQ.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareQQ(getActivity(), sp_QQ, DynamicFragment.this);
                    break;
                case 1003:
                    imageUrl = (String) msg.obj;
                    QZone.ShareParams sp_QZone = new QZone.ShareParams();
                    sp_QZone.setTitle(getResources().getString(R.string.app_name));
                    sp_QZone.setText(getResources().getString(R.string.str_share_dynamic));
                    // QZone also gets a site name, and a site URL pointing at the same post page.
                    sp_QZone.setSite(getResources().getString(R.string.str_share_dynamic));
                    sp_QZone.setSiteUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                    sp_QZone.setImageUrl(imageUrl);
                    sp_QZone.setTitleUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                    sp_QZone.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareQZone(getActivity(), sp_QZone, DynamicFragment.this);
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any uploading dialog still open is closed before the view is built.
        JGFloatingDialog.showUploading.close();
        view = inflater.inflate(R.layout.fragment_dynamic, null);
        // The check stops a recreated view from registering twice, because unregistering happens
        // only in onDestroy and not when the view goes away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // InitView must run first, because InitData attaches the adapter created there to the list
        // view.
        InitView();
        InitData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到关注/取消关注事件
     */
    public void onEventMainThread(EventBusAttention mEventBusAttention) {
        // Copies the follow state to every loaded post by that user. setListData then gets a new
        // list holding the same item objects, and the height is re-measured.
        List<FindTweetByCreateTime> list = new ArrayList<>();
        for (int j = 0; j < mAdapter.getCount(); j++) {
            if (mEventBusAttention.getUserid() == mAdapter.getItem(j).getUserId()) {
                mAdapter.getItem(j).setIsAttention(mEventBusAttention.getType());
            }
            list.add(mAdapter.getItem(j));
        }
        mAdapter.setListData(list);
        int h = getItemHeight();//根据条目设置listview高度
        mPulllvDynamic.setLayoutParams(new LinearLayout.LayoutParams(-1, h));
        mPulllvDynamic.setFocusable(false);
    }


    /**
     * 收到播放视频事件
     *
     * @param mVideoPlayModel
     */
    public void onEventMainThread(VideoPlayModel mVideoPlayModel) {
        // Only the adapter's video reset runs here; no list data changes.
        DynamicNewAdapter.notifyVoidSetChanged(getActivity());
    }

    /**
     * 修改用户头像通知所有已用过头像的更改
     *
     * @param notify
     */
    public void onEventMainThread(EventBusNotify notify) {
        // Only type 1 carries a new avatar, and other types are ignored. Every row by that user
        // gets the new photo, but the height is not re-measured.
        if (notify.getType() == 1) {
            List<FindTweetByCreateTime> list = new ArrayList<>();
            for (int j = 0; j < mAdapter.getCount(); j++) {
                if (notify.getUserId() == mAdapter.getItem(j).getUserId()) {
                    mAdapter.getItem(j).setPhoto(notify.getNewIcon());
                }
                list.add(mAdapter.getItem(j));
            }
            mAdapter.setListData(list);
        }
    }

    /**
     * 更新动态的回复数
     *
     * @param Reply
     */
    public void onEventMainThread(EvenbusReplyNum Reply) {
        // Sets the reply count on the post with the matching id, then rebuilds the list and
        // re-measures.
        List<FindTweetByCreateTime> mList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).getId() == Reply.getDynamicId()) {
                mAdapter.getItem(i).setReplyNum(Reply.getReplynum());
            }
            mList.add(mAdapter.getItem(i));
        }
        mAdapter.setListData(mList);
        int h = getItemHeight();//根据条目设置listview高度
        mPulllvDynamic.setLayoutParams(new LinearLayout.LayoutParams(-1, h));
        mPulllvDynamic.setFocusable(false);
    }

    /**
     * 动态点赞
     */
    public void onEventMainThread(EvenBusPraise Praise) {
        // Constant.getPraiseList builds the updated list from the adapter's data and the event.
        mAdapter.setListData(Constant.getPraiseList(mAdapter, Praise));
        int h = getItemHeight();
        mPulllvDynamic.setLayoutParams(new LinearLayout.LayoutParams(-1, h));
        mPulllvDynamic.setFocusable(false);
    }

    /**
     * 计算listview所有条目的高度
     */
    public int getItemHeight() {
        int totalHeight = 0;
        int len = mAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = mAdapter.getView(i, null, mPulllvDynamic);
            listItem.measure(0, 0);//计算子条目的宽高
            int list_child_item_height = listItem.getMeasuredHeight() + mPulllvDynamic.getDividerHeight();//计算子条目高度
            totalHeight += list_child_item_height;//listivew中所有子条目高度总和
        }
        return totalHeight;
    }

    private class AsyncUITask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    @Override
    public void noNetwork() {
        // Only this callback shows a message; unknownError and failure just close the dialog.
        JGToast.showToast(getResources().getString(R.string.error_mowork));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String message) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int error_code, String message) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int tag, Object result) {
        // Replies from every request made with this fragment as listener arrive here, told apart
        // by tag. Tags not listed are ignored.
        switch (tag) {
            case 30://查询用户动态
                JSONObject jsonObject = (JSONObject) result;
                try {
                    // Gson parses the reply's "list" into post beans. If the "list" key is
                    // missing, get throws a JSONException, which is caught below, and the adapter
                    // and nextid stay as they were.
                    List<FindTweetByCreateTime> findTweetByUserIds = new Gson().fromJson(jsonObject.get("list").toString(), new TypeToken<List<FindTweetByCreateTime>>() {
                    }.getType());
                    // A nonzero nextid means this reply is a later page, so its rows are appended.
                    // On the first load or after a refresh, nextid is 0 and the rows replace the
                    // list.
                    if (nextid != 0) {
                        mAdapter.addListData(findTweetByUserIds);
                    } else {
                        mAdapter.setListData(findTweetByUserIds);
                    }
                    mAdapter.notifyDataSetChanged();

                    // An empty result hides the list and shows the empty-state text instead.
                    if (mAdapter.getmListData().size() <= 0) {
                        mPulllvDynamic.setVisibility(View.GONE);
                        tv_isfull.setVisibility(View.VISIBLE);
                    } else {
                        mPulllvDynamic.setVisibility(View.VISIBLE);
                        tv_isfull.setVisibility(View.GONE);
                    }

                    int h = getItemHeight();
                    mPulllvDynamic.setLayoutParams(new LinearLayout.LayoutParams(-1, h));
                    mPulllvDynamic.setFocusable(false);

                    // nextId is read only after the list is shown, so if it were missing the rows
                    // would still appear and only the cursor would stay unchanged.
                    nextid = jsonObject.getInt("nextId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 24://关注
                // followPosition must still point at the tapped row. The follow state is then copied to every
                // loaded post by the same author, so they all show one state.
                mAdapter.setFocuseState(followPosition, (Integer) result);
                // The author is taken from the tapped row after its state is set, then broadcast
                // so other screens can update too.
                int userID = mAdapter.getItem(followPosition).getUserId();
                EventBus.getDefault().post(new EventBusAttention(userID, (Integer) result));
                EventBus.getDefault().post(new EventBusMineDatas(6));
                List<FindTweetByCreateTime> list = new ArrayList<>();
                for (int j = 0; j < mAdapter.getCount(); j++) {
                    if (userID == mAdapter.getItem(j).getUserId()) {
                        mAdapter.getItem(j).setIsAttention((Integer) result);
                    }
                    list.add(mAdapter.getItem(j));
                }
                mAdapter.setListData(list);
                mPulllvDynamic.setLayoutParams(new LinearLayout.LayoutParams(-1,getItemHeight()));
                mPulllvDynamic.setFocusable(false);
                break;
            case 25:
                EventBus.getDefault().post(new EventBusMineDatas(2));
                break;
            // The row was already removed in setDeleteDynamic before this reply came. The event
            // lets other lists drop the same id, and this fragment's own type-2 handler also
            // filters it.
            case 37://删除动态
                JGToast.showToast(getString(R.string.str_delete_succsee));
                EventBus.getDefault().post(new EvenbusDeleteDynamic(2, currentPositionId));
                if (mAdapter.getmListData().size() <= 0) {
                    mPulllvDynamic.setVisibility(View.GONE);
                    tv_isfull.setVisibility(View.VISIBLE);
                } else {
                    mPulllvDynamic.setVisibility(View.VISIBLE);
                    tv_isfull.setVisibility(View.GONE);
                }

                int h = getItemHeight();
                mPulllvDynamic.setLayoutParams(new LinearLayout.LayoutParams(-1, h));
                mPulllvDynamic.setFocusable(true);
                break;
        }
    }

    @Override
    public void onPause() {
        // If a share button set isOnClick, leaving the screen records type "0", which onResume
        // turns into a counted share. Otherwise type is cleared.
        super.onPause();
        if (isWeChat) {
            if (((SimpleTitleActivity) mAct).mApp.isOnClick) {
                type = "0";
            } else {
                type = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isOnClick is reset before setsuccessshare, so the next pause clears type instead of
        // counting the same share again.
        if (isWeChat) {
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "0"://微信分享成功
                        ((SimpleTitleActivity) mAct).mApp.isOnClick = false;
                        setsuccessshare();
                        break;
                    case "1"://微信分享失败
                        break;
                    case "2"://取消微信分享

                        break;
                }
            }
        }
    }

    /**
     * 分享成功后　，执行接口
     */
    public void setsuccessshare() {
        JGToast.showToast(getString(R.string.str_share_success));
        EventBus.getDefault().post(new EventBusShare(dynamicid));
        Http http = new Http();
        http.shareTimes(getActivity(), dynamicid, ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // For WeChat only type is set, and the share is counted in onResume. Other platforms count
        // it here at once.
        if (isWeChat) {
            type = "0";
        } else {
            setsuccessshare();
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The match uses toString, which equals the bare class name only when the exception
        // carries no message; any other error shows the generic share error.
        if (isWeChat) {
            type = "1";
            ((SimpleTitleActivity) mAct).mApp.isOnClick = false;
            switch (throwable.toString()) {
                case "cn.sharesdk.wechat.utils.WechatClientNotExistException"://判断没有安装微信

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
        // A cancelled WeChat share sets type "2", which onResume does not count.
        if (isWeChat) {
            type = "2";
        }
    }

    /**
     * 动态分享成功
     */
    public void onEventMainThread(EventBusShare mEventBusShare) {
        // Every row with the matching id gains one share. Only notifyDataSetChanged runs, and the
        // list height is not re-measured.
        for (int j = 0; j < mAdapter.getCount(); j++) {
            if (mEventBusShare.getDynamicID() == mAdapter.getItem(j).getId()) {
                mAdapter.getItem(j).setShareTimes(mAdapter.getItem(j).getShareTimes() + 1);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置适配器并请求用户动态
     */
    public void InitData() {
        // getArguments() must hold an int "userid". nextid is still 0 on the first call, so the
        // reply to tag 30 replaces the list.
        mPulllvDynamic.setAdapter(mAdapter);
        userId = getArguments().getInt("userid");
        Http http = new Http();
        http.findTweetByUserId(mAct, userId, userId, nextid, this);//查询用户动态
    }


    public void InitView() {
        mPulllvDynamic = (ListView) view.findViewById(R.id.lv_dynamic);
        tv_isfull = (TextView) view.findViewById(R.id.tv_isfull);
        // The adapter gets this fragment's handler, so its row actions come back as the messages
        // handled above.
        mAdapter = new DynamicNewAdapter(getActivity(), handler, (FrameLayout) view.findViewById(R.id.fl_content), false);
    }

    /**
     * 分享界面
     */
    public void ShareView() {
        // The dialog is created once and reused, but its content is inflated again on each call.
        // The four button fields therefore always point at the latest content.
        if (shareDialog == null)
            shareDialog = new Dialog(mAct, R.style.myDialog);
        View shareView = mAct.getLayoutInflater().inflate(R.layout.dialog_share_buttom, null);
        mShareWeChat = (TextView) shareView.findViewById(R.id.share_wechat);
        mSharePengyou = (TextView) shareView.findViewById(R.id.share_pengyou);
        mShareQQ = (TextView) shareView.findViewById(R.id.share_qq);
        mShareQZone = (TextView) shareView.findViewById(R.id.share_qzone);
        mShareWeChat.setOnClickListener(this);
        mSharePengyou.setOnClickListener(this);
        mShareQQ.setOnClickListener(this);
        mShareQZone.setOnClickListener(this);

        shareDialog.setContentView(shareView, new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        Window win = shareDialog.getWindow();
        WindowManager.LayoutParams wl = win.getAttributes();
        wl.x = 0;
        // The window is placed at x 0 and y equal to the display height, at full width and wrapped
        // height.
        wl.y = mAct.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ActionBar.LayoutParams.MATCH_PARENT;
        wl.height = ActionBar.LayoutParams.WRAP_CONTENT;
        shareDialog.onWindowAttributesChanged(wl);
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_wechat:
                shareDialog.dismiss();
                ((SimpleTitleActivity) mAct).mApp.isOnClick = true;
                isWeChat = true;
                Constant.setImageUrlShare(mAdapter, dynamicIndex, handler, 1000);
                break;
            case R.id.share_pengyou:
                shareDialog.dismiss();
                ((SimpleTitleActivity) mAct).mApp.isOnClick = true;
                isWeChat = true;
                Constant.setImageUrlShare(mAdapter, dynamicIndex, handler, 1001);
                break;
            case R.id.share_qq:
                shareDialog.dismiss();
                ((SimpleTitleActivity) mAct).mApp.isOnClick = true;
                isWeChat = false;
                Constant.setImageUrlShare(mAdapter, dynamicIndex, handler, 1002);
                break;
            case R.id.share_qzone:
                shareDialog.dismiss();
                ((SimpleTitleActivity) mAct).mApp.isOnClick = true;
                isWeChat = false;
                Constant.setImageUrlShare(mAdapter, dynamicIndex, handler, 1003);
                break;
            default:
                break;
        }
    }

    /**
     * 点击进入动态详情
     *
     * @param position
     */
    public void startCommentAndDetailActivity(int position) {
        Intent intent = new Intent();
        // The detail screen receives the post id under the "dynamicid" extra.
        intent.putExtra("dynamicid", mAdapter.getItem(position).getId());
        intent.setClass(getActivity(), ComAndDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 删除动态
     * posotion  动态所在的位置
     */
    public void setDeleteDynamic(int position) {
        // The id is saved for the delete event sent after tag 37. The row is removed from the
        // adapter at once without waiting for the reply, and the height is re-measured only when
        // tag 37 arrives.
        currentPositionId = mAdapter.getItem(position).getId();
        Http http = new Http();
        http.delTweetById(mAct, mAdapter.getItem(position).getId(), ((SimpleTitleActivity) mAct).mApp.user.getId(), this);//删除动态
        mAdapter.removeListData(position);
    }

    /**
     * 点赞
     */
    public void setStarState(int position) {
        Http http = new Http();
        // Sends a like for the row's post as the current user, with this fragment as listener.
        http.clickStar(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), mAdapter.getItem(position).getId(), this);
    }

    /**
     * 动态删除
     *
     * @param mEvenbusDeleteDynamic
     */
    public void onEventMainThread(EvenbusDeleteDynamic mEvenbusDeleteDynamic) {
        // Only type 2 is applied. Every row whose id matches is left out of the rebuilt list, and
        // the height is re-measured.
        if (mEvenbusDeleteDynamic.getTypeId() == 2) {
            List<FindTweetByCreateTime> list = new ArrayList<>();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (mAdapter.getItem(i).getId() != mEvenbusDeleteDynamic.getDynameId()) {
                    list.add(mAdapter.getItem(i));
                }
            }
            mAdapter.setListData(list);
            int h = getItemHeight();//根据条目设置listview高度
            mPulllvDynamic.setLayoutParams(new LinearLayout.LayoutParams(-1, h));
            mPulllvDynamic.setFocusable(false);
        }
    }

    /**
     * 刷新
     *
     * @param mEvenbusDeleteDynamic
     */
    public void onEventMainThread(EvenbusRefreshMineDynamic mEvenbusDeleteDynamic) {
        Log.e("wsr", "======EvenbusRefreshMineDynamic  刷新========");
        // Paging is reset so the reply to tag 30 replaces the list instead of appending to it.
        nextid = 0;
        Http http = new Http();
        http.findTweetByUserId(mAct, userId, userId, nextid, this);//查询用户动态
    }
}
