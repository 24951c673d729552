/*
 * Shows the hot posts feed: a pull-to-refresh list with a rotating banner header, plus like,
 * follow, delete, detail, video play and share actions on its rows. onCreateView starts
 * AsyncUITask, whose InitView finds the views and whose InitData then builds the adapter and sends
 * the first list and banner requests. Server replies come back through the HttpCallbackListener
 * methods and are told apart by request code in success. Adapter rows post Messages to handler,
 * which opens screens, sends requests or starts a share. EventBus events from other screens keep
 * rows' counts and follow states in step, and sharing state runs across onClick, the ShareSDK
 * callbacks, onPause and onResume.
 */
package com.solnonia.usense.dynamic.fragment;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.CusListView;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.FindActivity;
import com.solnonia.usense.data.bean.FindTweetByHot;
import com.solnonia.usense.data.bean.VideoPlayModel;
import com.solnonia.usense.dynamic.activity.ActiveActivity;
import com.solnonia.usense.dynamic.activity.ComAndDetailActivity;
import com.solnonia.usense.dynamic.adapter.DynamicHotAdapter;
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
import com.solnonia.usense.mode.bean.EventBusUnMsg;
import com.solnonia.usense.mode.bean.PullListViewUtils;
import com.solnonia.usense.utils.Constant;
import com.solnonia.usense.utils.ImageLoaderUtils;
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

public class DynamicHotFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, HttpCallbackListener,PlatformActionListener {
    public CusListView pulllv_dynamic;//ListView的对象
    View view = null;//界面加载总视图
    ConvenientBanner mBanner;//头布局轮播的View
    ImageButton mUpwards;//置于顶部的对象

    /**
     * Paging cursor sent with each list request. When it is 0 the next reply replaces the list;
     * otherwise the reply is appended. Each reply overwrites it with its "nextId", and pull-down
     * resets it to 0.
     */
    private int nextid = 0; //刷新数据请求新数据的标记
    /**
     * Set once a page returns fewer rows than its "pageSize" (for example 7 rows with pageSize
     * 10). While true, pull-up stops loading without a request; pull-down clears it.
     */
    private boolean isPullLast = false;//为true为最后一次刷新，为false尚有数据
    DisplayImageOptions options;//加载ListView中的图片的options
    DisplayImageOptions optionsTop;//加载banner图的options
    /**
     * Adapter row of the last follow tap, set by handler case 7 and read in success case 24; -100
     * until the first follow.
     */
    int followPosition = -100;//记录关注或者取消关注的时候点击的position；
    /**
     * WeChat share outcome: "0" means report success on the next onResume, while "1" (error), "2"
     * (cancel) and null lead to no action.
     */
    String type = null;//判断微信分享之后是否分享成功或者取消分享
    DynamicHotAdapter mAdapter;//适配器
    /**
     * Id of the post whose delete request was sent last; success case 37 posts it so other screens
     * drop that post.
     */
    int currentDeleteId;//删除动态上送Http请求时的当动态的id

    //    分享的Dialog
    TextView mShareWeChat, mSharePengyou, mShareQQ, mShareQZone;
    Dialog shareDialog;
    /**
     * True for WeChat and Moments, whose success is reported from onResume. False for QQ and
     * QZone, whose success is reported straight from onComplete.
     */
    boolean isWeChat = true;//标记判断是否是微信,
    int dynamicid = 0;//当前分享的动态的id
    /**
     * Adapter row chosen for sharing by handler case 6; setImageUrlShare reads its image from this
     * row.
     */
    int dynamicIndex = -100;//当前分享的动态所在位置

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dynamichot, null);
        options = ImageLoaderUtils.getImageOptions(R.mipmap.pic_news_big, R.mipmap.pic_news_big);

        optionsTop = ImageLoaderUtils.getImageOptions();
        // The check keeps a recreated view from registering the same fragment with EventBus twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // mAdapter, mBanner and the first requests only exist after this task's onPostExecute has
        // run InitData, so nothing may use them before then.
        new AsyncUITask().execute();
        return view;
    }

    //    异步 初始化View
    private class AsyncUITask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            InitView();
            return null;

        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            InitData();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void noNetwork() {
    PullListViewUtils.closeRefresh(pulllv_dynamic);
    JGFloatingDialog.showUploading.close();
}
    @Override
    public void unknownError(String msg) {
        PullListViewUtils.closeRefresh(pulllv_dynamic);
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int requestCode, String msg) {
        PullListViewUtils.closeRefresh(pulllv_dynamic);
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int requestCode, Object object) {
        // Each case handles one request code. 21 is a page of hot posts, 34 the banner list, 24 a
        // follow reply from handler case 7, and 37 a reply after a delete that uses
        // currentDeleteId. 22 and 25 only post EventBusMineDatas events, and 22 also makes the
        // list non-focusable again.
        switch (requestCode) {
            case 21:
                PullListViewUtils.closeRefresh(pulllv_dynamic);//关闭刷新
                PullListViewUtils.ResetPullRefreshState(pulllv_dynamic, mAct);//重置PullRefreshView的位置
                JSONObject jsonObject = (JSONObject) object;
                try {
                    // The "list" array is parsed into beans with Gson. If "list", "pageSize" or
                    // "nextId" is missing, the JSONException leaves the adapter and nextid
                    // unchanged, but the dialog below is still closed.
                    List<FindTweetByHot> TweetByHotList = new Gson().fromJson(jsonObject.get("list").toString(), new TypeToken<List<FindTweetByHot>>() {
                    }.getType());
                    int size = jsonObject.getInt("pageSize");
                    if (TweetByHotList.size() < size) {
                        isPullLast = true;
                    }
                    if (nextid != 0) {
                        mAdapter.addListData(TweetByHotList);//加载更多
                    } else {
                        mAdapter.setListData(TweetByHotList);//初次加載数据或者下拉刷新重置数据
                    }
                    nextid = jsonObject.getInt("nextId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JGFloatingDialog.showUploading.close();
                break;
            case 34:
                // The banner reply arrives already parsed as a list of FindActivity, and each item
                // becomes one banner page.
                List<FindActivity> mListImgBanner = (List<FindActivity>) object;
                setPagerPaper(mListImgBanner);
                break;
            case 24:
                // followPosition is the position handler message 7 recorded for this follow request; the
                // request's listener sets it again just before this runs. If the list changes in
                // between, this row may differ.
                mAdapter.setFocuseState(followPosition, (Integer) object);
                int userID = mAdapter.getItem(followPosition).getUserId();
                // Other screens learn of the new follow state through EventBusAttention; this
                // fragment also receives that event and repeats the same row update.
                EventBus.getDefault().post(new EventBusAttention(userID, (Integer) object));
                EventBus.getDefault().post(new EventBusMineDatas(6));

                List<FindTweetByHot> list = new ArrayList<FindTweetByHot>();
                // One user can own several rows, so every row with that userId gets the new follow
                // state, not just row followPosition.
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    if (userID == mAdapter.getItem(i).getUserId()) {
                        mAdapter.getItem(i).setIsAttention((Integer) object);
                    }
                    list.add(mAdapter.getItem(i));
                }
                // The rebuilt list holds the same row objects in the same order; passing it to
                // setListData makes the adapter redraw them.
                mAdapter.setListData(list);
                break;
            case 22:
                pulllv_dynamic.setFocusable(false);
                EventBus.getDefault().post(new EventBusMineDatas(5));
                break;
            case 37:
                // The row was already removed locally when the request was sent, so this case only
                // confirms with a toast and tells other screens.
                JGToast.showToast(getString(R.string.str_delete_succsee));
                EventBus.getDefault().post(new EvenbusDeleteDynamic(2, currentDeleteId));
                break;
            case 25:
                EventBus.getDefault().post(new EventBusMineDatas(2));
                break;
        }
    }
    //删除动态的通知
    public void onEventMainThread(EventBusDeleteByID eventBusDeleteByID) {
        // Another screen asked for a post to be deleted; the request is sent and the matching rows
        // here are removed at once.
        setDeleteDynamicById(eventBusDeleteByID.getDynameId());
    }
    public void setDeleteDynamicById(int dynamicid) {
        // Stored so that success case 37 can post this id once the server confirms.
        currentDeleteId = dynamicid;
        Http http = new Http();
        http.delTweetById(mAct, dynamicid, ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).getId() == dynamicid) {
                mAdapter.removeListData(i);
            }
        }
    }
    //监听器接受参数 点赞之后更新界面
    public void onEventMainThread(EvenBusPraise event) {
        // Constant.getHotPraiseList builds the updated list from the adapter's rows and the praise
        // event, and the adapter is then reset with it.
        List<FindTweetByHot> list = Constant.getHotPraiseList(mAdapter, event);
        mAdapter.setListData(list);
    }
    //视频播放的通知，刷新视频状态
    public void onEventMainThread(VideoPlayModel videoPlayModel) {
        // Lets the adapter reset its video state whenever a video starts playing elsewhere.
        mAdapter.notifyVoidSetChanged(getActivity());
    }
    //分享==》分享次数通知刷新
    public void onEventMainThread(EventBusShare event) {
        // Each row with the shared post's id gets its share count raised by one. setsuccessshare
        // posts this same event, so this fragment's own shares are counted here too.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (event.getDynamicID() == mAdapter.getItem(i).getId()) {
                mAdapter.getItem(i).setShareTimes(mAdapter.getItem(i).getShareTimes() + 1);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
    //评论通知刷新
    public void onEventMainThread(EvenbusReplyNum evenbusReplyNum) {
        // The reply count comes from the event, so the row takes the new total instead of adding
        // one to its old count.
        List<FindTweetByHot> mList = new ArrayList<FindTweetByHot>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).getId() == evenbusReplyNum.getDynamicId()) {
                mAdapter.getItem(i).setReplyNum(evenbusReplyNum.getReplynum());
            }
            mList.add(mAdapter.getItem(i));
        }
        mAdapter.setListData(mList);
    }
    /**
     * Builds one banner page: a full-size ImageView loaded from the item's URL with optionsTop. A
     * tap on it opens ActiveActivity with the item's "id" and an empty "name".
     */
    public class ImageHolderView implements CBPageAdapter.Holder<FindActivity> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(final Context context, final int position, final FindActivity data) {
            // Holders are reused across pages, so each call rebinds both the image and the click
            // listener to the current data.
            ImageLoaderUtils.setImg(data.getUrl(), imageView, optionsTop);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("id", data.getId());
                    intent.putExtra("name", "");
                    intent.setClass(context, ActiveActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }
    public void setPagerPaper(List<FindActivity> mList) {
        // Gives the banner one page per FindActivity. The two indicator images are the normal and
        // the selected dot.
        mBanner.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {
                return new ImageHolderView();
            }
        }, mList)
                //设置点的位置 居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        //设置点的平铺样式
                .setPageIndicator(new int[]{R.mipmap.icon_dot_nor, R.mipmap.icon_dot_sel})
                        //设置翻页效果
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        //允许手动翻页
        mBanner.setManualPageable(true);
    }


    /**
     * 分享成功显示toast
     */
    public void setsuccessshare() {
        // Shows the success toast, bumps the local share count through EventBusShare, and reports
        // the share to the server for dynamicid.
        JGToast.showToast(getString(R.string.str_share_success));
        EventBus.getDefault().post(new EventBusShare(dynamicid));
        Http http = new Http();
        http.shareTimes(getActivity(), dynamicid, ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
    }

    /**
     * 分享Callback
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // For WeChat the success is only marked here; the count and the server report happen in
        // onResume when the user returns. QQ and QZone report at once.
        if (isWeChat) {
            type = "0";
        } else {
            setsuccessshare();
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (isWeChat) {
            // Clearing isOnClickHot means the following onPause won't set type to "0", so a failed
            // WeChat share is never counted.
            type = "1";
            ((SimpleTitleActivity) mAct).mApp.isOnClickHot = false;
            // An error whose text is the WeChat-client-missing exception's class name gets its own
            // toast; any other error shows the generic share-failed toast.
            switch (throwable.toString()) {
                case "cn.sharesdk.wechat.utils.WechatClientNotExistException":
                    JGToast.showToast(getString(R.string.str_thire_warn_wechat));
                    break;
                default:
                    JGToast.showToast(getString(R.string.str_share_error));
            }
        } else {
            JGToast.showToast(getString(R.string.str_share_error));
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // "2" falls through onResume with no action, so a cancelled WeChat share is not counted.
        if (isWeChat)
            type = "2";
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner stops turning while the fragment is hidden and restarts in onResume.
        if (mBanner != null) {
            mBanner.stopTurning();
        }
        // Leaving for WeChat triggers onPause. If the app flag set in onClick is still true, the
        // share is treated as successful on return; otherwise type is cleared. This overwrites any
        // value that onComplete or onCancel set earlier.
        if (isWeChat) {
            if (((SimpleTitleActivity) mAct).mApp.isOnClickHot) {
                type = "0";
            } else {
                type = null;
            }
        }
    }

    /**
     * 返回之后检查判断分享的状态，如果是微信返回之后告诉服务器分享成功
     */
    @Override
    public void onResume() {
        super.onResume();
        // type is not reset here. The next onPause recomputes it from isOnClickHot, which case "0"
        // clears, so one WeChat share is reported only once.
        if (isWeChat && !TextUtils.isEmpty(type)) {
            switch (type) {
                case "0":
                    ((SimpleTitleActivity) mAct).mApp.isOnClickHot = false;
                    setsuccessshare();
                    break;
                case "1":
                    break;
                case "2":
                    break;
            }
        }
        if (mBanner != null) {
            // Restarts automatic page turning every 5000 ms.
            mBanner.startTurning(5000);
        }
    }


    /**
     * 分享
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each share button closes the dialog, marks this fragment as the share source
        // (isOnClickHot true, isOnClickNew false), and sets isWeChat. It then asks
        // setImageUrlShare for an image, passing the code (1000 to 1003) of the handler case that
        // builds that platform's share.
        switch (v.getId()) {
            case R.id.share_wechat:
                shareDialog.dismiss();
                ((SimpleTitleActivity) mAct).mApp.isOnClickHot = true;
                ((SimpleTitleActivity) mAct).mApp.isOnClickNew = false;
                isWeChat = true;
                setImageUrlShare(handler, 1000);
                break;
            case R.id.share_pengyou:
                shareDialog.dismiss();
                ((SimpleTitleActivity) mAct).mApp.isOnClickHot = true;
                ((SimpleTitleActivity) mAct).mApp.isOnClickNew = false;
                isWeChat = true;
                setImageUrlShare(handler, 1001);
                break;
            case R.id.share_qq:
                shareDialog.dismiss();
                ((SimpleTitleActivity) mAct).mApp.isOnClickHot = true;
                ((SimpleTitleActivity) mAct).mApp.isOnClickNew = false;
                isWeChat = false;
                setImageUrlShare(handler, 1002);
                break;
            case R.id.share_qzone:
                shareDialog.dismiss();
                ((SimpleTitleActivity) mAct).mApp.isOnClickHot = true;
                ((SimpleTitleActivity) mAct).mApp.isOnClickNew = false;
                isWeChat = false;
                setImageUrlShare(handler, 1003);
                break;
            case R.id.upwards:
                // Moves focus into the list before setSelection(0), which scrolls back to the top
                // row.
                pulllv_dynamic.getRefreshableView().requestFocusFromTouch();
                pulllv_dynamic.getRefreshableView().setSelection(0);
                break;
        }
    }


    /**
     * The int parameter type hides the String field type; here it is the handler message code. One
     * Message with what set to that code and obj set to an image URL is always sent. Video posts
     * use their cover if Constant.checkURL accepts it, other posts use their first image, and
     * every other case falls back to ShareUtils.HTTP_HEADER.
     */
    public void setImageUrlShare(Handler handler, int type) {
        final FindTweetByHot model = mAdapter.getItem(dynamicIndex);
        // If the adapter gives no row for dynamicIndex, the share still goes ahead with the
        // fallback image.
        if (model == null) {
            Message msg = new Message();
            msg.what = type;
            msg.obj = ShareUtils.HTTP_HEADER;
            handler.sendMessage(msg);
            return;
        }
        if (!TextUtils.isEmpty(model.getVideoUrl())) {
            if (!TextUtils.isEmpty(model.getVideoImage())) {
                // The cover check runs on a new thread, so this message reaches the handler after
                // setImageUrlShare has returned.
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
    }


    public void onEventMainThread(EventBusAttention event) {
        // Same row update as success case 24, but caused by a follow change made on another
        // screen, so nothing is posted back.
        List<FindTweetByHot> list = new ArrayList<FindTweetByHot>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (event.getUserid() == mAdapter.getItem(i).getUserId()) {
                mAdapter.getItem(i).setIsAttention(event.getType());
            }
            list.add(mAdapter.getItem(i));
        }
        mAdapter.setListData(list);
    }
    /**
     * 初始话界面
     */
    public void InitData() {
        // The adapter gets handler so that its rows can send the action Messages listed in
        // handleMessage.
        mAdapter = new DynamicHotAdapter(getActivity(), handler);
        mUpwards.setOnClickListener(this);//置于顶部
        ListView lv = pulllv_dynamic.getRefreshableView();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        // The banner header is inflated against the list but not attached, then added with
        // addHeaderView before setAdapter, an order that older ListView versions require.
        View header = mAct.getLayoutInflater().inflate(R.layout.item_dynamicheader, pulllv_dynamic, false);
        mBanner = (ConvenientBanner) header.findViewById(R.id.convenientBanner);
        mBanner.startTurning(5000);
        header.setLayoutParams(layoutParams);
        lv.addHeaderView(header);

        pulllv_dynamic.setAdapter(mAdapter);
        PullListViewUtils.setPullRefreshState(pulllv_dynamic, mAct);//设置动画刷新方式
        pulllv_dynamic.setOnRefreshListener(this);//监听下拉刷新
        // Both first requests are sent only when a user with a nonzero id is logged in; otherwise
        // the list and banner stay empty until a pull.
        if (((SimpleTitleActivity) mAct).mApp.user != null && ((SimpleTitleActivity) mAct).mApp.user.getId() != 0) {
            Http http = new Http();
            http.findTweetByHot(mAct, ((SimpleTitleActivity) mAct).mApp.user.getId(), nextid, this);
            http.findActivity(mAct, this);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting nextid makes success case 21 replace the list. Clearing isPullLast allows
        // pull-up paging again.
        nextid = 0;
        isPullLast = false;
        mAdapter.clearListData();
        // Posts EventBusUnMsg(0) on every pull-down, even when no user is logged in.
        EventBus.getDefault().post(new EventBusUnMsg(0));
        pulllv_dynamic.getLoadingLayoutProxy(true, false).setLoadingDrawable(getResources().getDrawable(R.mipmap.refreshing));
        if (((SimpleTitleActivity) mAct).mApp.user != null && ((SimpleTitleActivity) mAct).mApp.user.getId() != 0) {
            Http http = new Http();
            http.findTweetByHot(mAct, ((SimpleTitleActivity) mAct).mApp.user.getId(), nextid, this);
        } else {
            // Without a logged-in user no request is sent, so the loading view has to be stopped
            // here.
            PullListViewUtils.stopLoad(pulllv_dynamic, mAct);
        }
    }

    /**
     * 上拉刷新
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pulllv_dynamic.getLoadingLayoutProxy(false, true).setLoadingDrawable(getResources().getDrawable(R.mipmap.refreshing));
        // Pull-up asks for the page at nextid only while isPullLast is false; after the last short
        // page it just stops the loading view.
        if (((SimpleTitleActivity) mAct).mApp.user != null && ((SimpleTitleActivity) mAct).mApp.user.getId() != 0 && !isPullLast) {
            Http http = new Http();
            http.findTweetByHot(mAct, ((SimpleTitleActivity) mAct).mApp.user.getId(), nextid, this);
        } else {
            PullListViewUtils.stopLoad(pulllv_dynamic, mAct);
        }
    }

    /**
     * 初始化界面View，未使用ButterKnife
     */
    private void InitView() {
        pulllv_dynamic = (CusListView) view.findViewById(R.id.pullview_hot);
        mUpwards = (ImageButton) view.findViewById(R.id.upwards);
    }

    /**
     * 分享showDialog
     */
    public void ShareView() {
        // The Dialog object is reused, but its content view is inflated again and its listeners
        // are set again on every call.
        if (shareDialog == null)
            shareDialog = new Dialog(mAct,R.style.myDialog);
        View shareView = mAct.getLayoutInflater().inflate(R.layout.dialog_share_buttom, null);
        mShareWeChat = (TextView) shareView.findViewById(R.id.share_wechat);
        mSharePengyou = (TextView) shareView.findViewById(R.id.share_pengyou);
        mShareQQ = (TextView) shareView.findViewById(R.id.share_qq);
        mShareQZone = (TextView) shareView.findViewById(R.id.share_qzone);
        mShareWeChat.setOnClickListener(this);
        mSharePengyou.setOnClickListener(this);
        mShareQQ.setOnClickListener(this);
        mShareQZone.setOnClickListener(this);
        shareDialog.setContentView(shareView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height pushes the dialog to the bottom, and the width is set to
        // match the screen.
        wl.y = mAct.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        shareDialog.onWindowAttributesChanged(wl);
        shareDialog.show();
    }

    /**
     * 删除某一条动态
     */
    public void setDeleteDynamic(int position) {
        Http http = new Http();
        // The id is read before the row is removed, because the removal changes which row position
        // refers to.
        currentDeleteId = mAdapter.getItem(position).getId();
        http.delTweetById(mAct, mAdapter.getItem(position).getId(), ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
        // The row is removed at once without waiting for the server; success case 37 only confirms
        // afterwards.
        mAdapter.removeListData(position);
    }

    /***
     * 设置点赞状态
     */
    public void setStarState(int position) {
        Http http = new Http();
        // Sends the like request for the row's post; the row itself is updated later through the
        // EvenBusPraise event.
        http.clickStar(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), mAdapter.getItem(position).getId(), this);
    }

    /**
     * 点评和详情
     */
    public void startCommentAndDetailActivity(int position) {
        Intent intent = new Intent();
        // The detail screen receives only the post id under the key "dynamicid".
        intent.putExtra("dynamicid", mAdapter.getItem(position).getId());
        intent.setClass(getActivity(), ComAndDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Receives Messages from adapter rows, where arg1 is the adapter position, and from
     * setImageUrlShare for codes 1000 to 1003. Because it is a field initializer, it exists before
     * InitData passes it to the adapter.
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
                    // arg2 of 9 opens the full list of likers; any other arg2 is used as an index
                    // into the row's likers and opens that user's profile.
                    if (msg.arg2 == 9) {
                        StartIntentUtils.startPraiseActivity(getActivity(), mAdapter.getItem(msg.arg1).getId());
                    } else {
                        StartIntentUtils.startMyOtherActivity(getActivity(),
                                mAdapter.getItem(msg.arg1).getStars().get(msg.arg2).getUserId(), mAdapter.getItem(msg.arg1).getIsAttention());
                    }
                    break;
                case 2:
                    Tag tag = (Tag) msg.obj;
                    StartIntentUtils.startLableActivity(getActivity(), tag.getTagName());
                    break;
                case 3:
                    StartIntentUtils.startActiveActivity(getActivity(), mAdapter.getItem(msg.arg1).getActivities().get(0));
                    break;
                case 4:
                    // Makes the list focusable again before the like request; success case 22 sets
                    // it back to non-focusable.
                    pulllv_dynamic.setFocusable(true);
                    int position = msg.arg1;
                    setStarState(position);
                    break;
                case 5:
                    ((SimpleTitleActivity) mAct).mApp.isMessage = true;
                    startCommentAndDetailActivity(msg.arg1);
                    break;
                case 6://分享
                    // Both the row position and its post id are saved before the dialog opens,
                    // because the share buttons and the share URL read them later.
                    dynamicIndex = msg.arg1;
                    dynamicid = mAdapter.getItem(msg.arg1).getId();
                    ShareView();
                    break;
                case 7://设置关注接口
                    // pos is captured for this request only, so its callback restores
                    // followPosition to its own row even if another follow tap changed it in the
                    // meantime.
                    final int pos = msg.arg1;
                    followPosition = pos;
                    Http http = new Http();
                    http.attention(getActivity(), mAdapter.getItem(pos).getUserId(), ((SimpleTitleActivity) mAct).mApp.user.getId(), new HttpCallbackListener() {
                        @Override
                        public void noNetwork() {
                            DynamicHotFragment.this.noNetwork();
                        }

                        @Override
                        public void unknownError(String s) {
                            DynamicHotFragment.this.unknownError(s);
                        }

                        @Override
                        public void failure(int i, String s) {
                            DynamicHotFragment.this.failure(i, s);
                        }

                        @Override
                        public void success(int i, Object o) {
                            followPosition = pos;
                            DynamicHotFragment.this.success(i, o);
                        }
                    });
                    break;

                case 8:
                    final int row = msg.arg1;
                    // The delete is sent only after the user confirms in the dialog; row is
                    // captured so the confirm click deletes the row that was tapped.
                    MyAlertDialogUtil.getInstences().showSureOrNoDialog(mAct, getString(R.string.str_alertdialog_title), getString(R.string.str_sure_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setDeleteDynamic(row);
                            MyAlertDialogUtil.getInstences().dismiss();
                        }
                    });
                    break;
                case 9:
                    StartIntentUtils.startMyOtherActivity(getActivity(), mAdapter.getItem(msg.arg1).getUserId(), mAdapter.getItem(msg.arg1).getIsAttention());
                    break;
                case 11:
                    // The adapter first resets any playing video, and then this row's VideoView
                    // gets the path, is shown and starts, while the cover and progress views are
                    // hidden.
                    mAdapter.notifyVoidSetChanged(getActivity());
                    VideoPlayModel model = (VideoPlayModel) msg.obj;
                    model.getVideoView().setVideoURI(Uri.parse(model.getPath()));
                    model.getmImageView().setVisibility(View.GONE);
                    model.getmProgress().setVisibility(View.GONE);
                    model.getVideoView().start();
                    model.getVideoView().setVisibility(View.VISIBLE);
                    // Gives the video a fixed height of 675 * 2 = 1350 pixels.
                    int height = 675 * 2;
                    model.getVideoView().setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                    break;
                case 12:
                    JGToast.showToast(getString(R.string.str_play_fail));
                    break;
                case 1000://wechat
                    // All four share cases link to Http.URL_DOMAIN + "h5/share/tweet?id=" +
                    // dynamicid (for example id=42 for post 42), use msg.obj as the image, and
                    // pass this fragment to receive the ShareSDK callbacks.
                    Wechat.ShareParams sp = new Wechat.ShareParams();
                    sp.setTitle(getResources().getString(R.string.app_name));
                    sp.setText(getResources().getString(R.string.str_share_dynamic));
                    sp.setImageUrl((String) msg.obj);
                    sp.setUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareWeChat(getActivity(), sp, DynamicHotFragment.this);
                    break;
                case 1001://PengYou
                    // Moments takes the share text as its title, text and comment, not the app
                    // name.
                    WechatMoments.ShareParams sPengYou = new WechatMoments.ShareParams();
                    sPengYou.setTitle(getResources().getString(R.string.str_share_dynamic));
                    sPengYou.setText(getResources().getString(R.string.str_share_dynamic));
                    sPengYou.setComment(getResources().getString(R.string.str_share_dynamic));
                    sPengYou.setImageUrl((String) msg.obj);
                    sPengYou.setUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                    sPengYou.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.SharePengYouQuan(getActivity(), sPengYou, DynamicHotFragment.this);
                    break;
                case 1002://qq
                    QQ.ShareParams qq = new QQ.ShareParams();
                    qq.setTitle(getResources().getString(R.string.app_name));
                    qq.setText(getResources().getString(R.string.str_share_dynamic));
                    qq.setImageUrl((String) msg.obj);

                    // QQ takes the link through setTitleUrl rather than setUrl.
                    qq.setTitleUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                    qq.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareQQ(getActivity(), qq, DynamicHotFragment.this);
                    break;
                case 1003://qzone
                    QZone.ShareParams qZone = new QZone.ShareParams();
                    qZone.setTitle(getResources().getString(R.string.app_name));
                    qZone.setText(getResources().getString(R.string.str_share_dynamic));
                    qZone.setSite(getResources().getString(R.string.str_share_dynamic));
                    // QZone also needs the site name and site URL, so the same link is set as both
                    // the title URL and the site URL.
                    qZone.setSiteUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                    qZone.setImageUrl((String) msg.obj);

                    qZone.setTitleUrl(Http.URL_DOMAIN + "h5/share/tweet?id=" + dynamicid);
                    qZone.setShareType(Platform.SHARE_WEBPAGE);
                    ShareUtils.ShareQZone(getActivity(), qZone, DynamicHotFragment.this);
                    break;
            }
        }
    };
}
