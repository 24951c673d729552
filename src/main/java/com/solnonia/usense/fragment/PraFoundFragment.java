/*
 * Hosts the discover page in a JGWebView and adds native controls on top of it: a title bar, a
 * star/comment/share count bar, a comment input box and a bottom share dialog. The page drives the
 * native side in two ways. URL parameters launch the practice or video-publishing screens. The
 * shareCheck JavaScript bridge sends JSON, which Gson turns into a WebShareModel and the handler
 * passes to setShareUi. That model is shared state for every star, comment and share action; each
 * action updates the count on screen and reports to the server through Http. ShareSDK results are
 * tracked across onPause and onResume with isWeChat, isOnClick and type, so a WeChat success is
 * only counted when the fragment resumes.
 */
package com.solnonia.usense.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.webkit.JGWebView;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.main.activity.CaptchaPhoneActivity;
import com.solnonia.usense.mode.bean.EventBusWebShow;
import com.solnonia.usense.mode.bean.WebShareModel;
import com.solnonia.usense.utils.ShareUtils;
import com.solnonia.usense.utils.StartActivity;
import com.solnonia.usense.wabview.H5Activity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements the click, ShareSDK result and HTTP result listeners itself, so every callback below
 * is wired by passing this.
 */
public class PraFoundFragment extends BaseFragment implements View.OnClickListener, PlatformActionListener, HttpCallbackListener {
    private static final String TAG = "PraFoundFragment";
    private View view = null;
    /**
     * Start page, loaded with the current user's id in initView.
     */
    private final String url = Http.URL_DISCOVER;
    /**
     * URL prefix that shouldOverrideUrlLoading sends to a separate activity instead of this web
     * view.
     */
    private final String youZan = "https://wap.koudaitong.com/";
    private LinearLayout ll_num;
    private JGWebView webViewUtil;
    protected ImageView ivTitleBack;
    protected TextView tvTitle;
    private ImageView titleRivht;
    private EditText mCommentEdit;
    private Button mCommentBtn;
    private RelativeLayout mCommentRela;
    /**
     * Share, comment and star data for the current page; it starts empty in initView and is
     * replaced each time the page calls shareCheck.
     */
    private WebShareModel model; //网页分享
    Dialog shareDialog;
    private TextView mShareWeChat;//微信
    private TextView mSharePengyou;
    private TextView mShareQQ;
    private TextView mShareQZone;
    /**
     * Raw JSON from the latest shareCheck call; the UI-thread runnable reads this field when it
     * runs, so it parses whatever value is stored at that moment.
     */
    private String shareParams;
    private TextView webShareStart;
    private TextView webShareMessage;
    private TextView webShareShare;
    /**
     * Last comment text sent; kept so success() can pass it to the page's comment callback.
     */
    private String message = "";
    /**
     * True once the current page has called shareCheck; onPageStarted clears it, and changeTitle
     * uses it to decide whether the count bar may show.
     */
    private boolean isJS = false;

    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * fragment; message 0 carries a parsed WebShareModel from the JavaScript bridge.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Replaces the shared model, so later star, comment and share clicks act on
                    // this page's data.
                    model = (WebShareModel) msg.obj;
                    setShareUi(model);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loading dialog stays up until onPageFinished closes it.
        JGFloatingDialog.showUploading.show();
        view = inflater.inflate(R.layout.fragment_practice_found, null);
        // The JGWebView must exist before initView, which loads the URL and attaches callbacks to
        // it.
        webViewUtil = new JGWebView(getActivity(), view, R.id.web);
        initView(view);
        setListener();
        return view;
    }

    private void setListener() {
        ivTitleBack.setOnClickListener(this);
        titleRivht.setOnClickListener(this);
    }

    protected void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.str_practice_found));
        tvTitle.setSingleLine();
        ivTitleBack = (ImageView) view.findViewById(R.id.iv_black);
        titleRivht = (ImageView) view.findViewById(R.id.iv_right);
        titleRivht.setImageResource(R.mipmap.draw_share);
        ivTitleBack.setVisibility(View.GONE);
        titleRivht.setVisibility(View.GONE);
        // Loads the start page with the current user's id; mAct must be a SimpleTitleActivity, or
        // this cast throws ClassCastException.
        webViewUtil.loadUrl(url, ((SimpleTitleActivity) mAct).mApp.user.getId());
        ll_num = (LinearLayout) view.findViewById(R.id.ll_num);
        webShareStart = (TextView) view.findViewById(R.id.tv_start_detail_num);
        webShareMessage = (TextView) view.findViewById(R.id.tv_message_detail_num);
        webShareShare = (TextView) view.findViewById(R.id.tv_share_detail_num);
        mCommentRela = (RelativeLayout) view.findViewById(R.id.ll_input_comments);
        mCommentEdit = (EditText) view.findViewById(R.id.et_input_comments);
        mCommentBtn = (Button) view.findViewById(R.id.btn_input_comments);

        webShareStart.setOnClickListener(this);
        webShareMessage.setOnClickListener(this);
        webShareShare.setOnClickListener(this);
        mCommentBtn.setOnClickListener(this);
        ivTitleBack.setVisibility(View.GONE);
        // An empty model keeps the click handlers from reading null before the page sends its
        // share data.
        model = new WebShareModel();


        webViewUtil.setUrlParamsCallback(new JGWebView.UrlParamsCallback() {
            @Override
            public void callback(JSONObject json) {
                // Type and action are lower-cased before comparing, so "Interact" or
                // "BADMINTONTRAIN" also match; any other type or action does nothing.
                if (json.optString("type").toLowerCase().equals("interact".toLowerCase())) {
                    if (json.optString("action").toLowerCase().equals("badmintonTrain".toLowerCase())) {
                        // Clearing isOnClick stops onResume from treating the trip to the launched
                        // screen as a finished share.
                        isOnClick = false;
                        new StartActivity().startActivityToPractice(getActivity());
                    } else if (json.optString("action").toLowerCase().equals("publishVideo".toLowerCase())) {
                        isOnClick = false;
                        new StartActivity().startActivityToPublishVideo(getActivity());

                    }
                }
            }
        });

        webViewUtil.getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the page closes an open comment box, clears its draft and hides the
                // keyboard.
                if (mCommentRela.getVisibility() == View.VISIBLE) {
                    mCommentRela.setVisibility(View.GONE);
                    mCommentEdit.setText("");
                    InputMethodManager imm = (InputMethodManager) mCommentEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0);
                }
                // Returning false leaves the touch unconsumed, so the web view still handles
                // scrolls and taps as usual.
                return false;

            }
        });

        // Methods marked with the JavascriptInterface annotation are called by page script on a
        // WebView background thread, not on the UI thread.
        webViewUtil.addJavascriptInterface(webViewUtil.new JavascriptInterface() {
            @Override
            @android.webkit.JavascriptInterface
            public void shareCheck(String params) {
                super.shareCheck(params);
                shareParams = params;
                isJS = true;
                Log.e(TAG, "params=" + params);

                // Parsing and the handler message run on the UI thread; Gson leaves any field
                // missing from the JSON null.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WebShareModel model = new Gson().fromJson(shareParams, WebShareModel.class);

                        Message message = new Message();
                        message.obj = model;
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                });


            }
        });
        JGWebView.JGWebViewClient jgWebViewClient = webViewUtil.new JGWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only URLs that the base client agrees to take over are handled here; true is
                // returned in every case, so the web view itself never loads the requested URL.
                if (super.shouldOverrideUrlLoading(view, url)) {
                    if (url.contains(youZan)) {
                        // When the user has no phone number, the link goes to CaptchaPhoneActivity
                        // first; both paths pass the link in the "URL" extra.
                        if (TextUtils.isEmpty(((SimpleTitleActivity) mAct).mApp.user.getTel())) {
                            Intent intent = new Intent(getActivity(), CaptchaPhoneActivity.class);
                            intent.putExtra("URL", url);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(getActivity(), H5Activity.class);
                            intent.putExtra("URL", url);
                            startActivity(intent);
                        }

                    } else {
                        // Other links load in this web view again through JGWebView, so the user
                        // id is attached.
                        webViewUtil.loadUrl(url, ((SimpleTitleActivity) mAct).mApp.user.getId());
                    }
                }
                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows a loading title and hides the share icon until the new page's data
                // arrives; isJS is reset so the previous page's shareCheck no longer counts.
                tvTitle.setText(R.string.str_loading_now);
                titleRivht.setVisibility(View.GONE);
                isJS = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("wsr", "onPageFinished " + view.getTitle() + "url" + url);
                // changeTitle runs after the load so that canGoBack reflects the finished
                // navigation.
                changeTitle(view.getTitle(), url);
                JGFloatingDialog.showUploading.close();
            }
        };
        webViewUtil.getWebView().setWebViewClient(jgWebViewClient);

    }

    /**************************************
     * 设置分享ui
     **************************************/
    public void setShareUi(WebShareModel model) {
        // Chooses one of three layouts from the model. If shareTitle, shareUrl, commentCallback,
        // newsId and isStar are all empty, the count bar is hidden. If only the title and URL are
        // set, the bar stays hidden and the title-bar share icon appears. Any other mix shows the
        // bar, and each item shows according to its own pair of fields.
        Log.e("=======", "======md====" + model.toString());
        if (TextUtils.isEmpty(model.getShareTitle()) && TextUtils.isEmpty(model.getShareUrl()) && TextUtils.isEmpty(model.getCommentCallback()) && TextUtils.isEmpty(model.getNewsId()) && TextUtils.isEmpty(model.getIsStar())) {
            ll_num.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(model.getShareTitle()) && !TextUtils.isEmpty(model.getShareUrl()) && TextUtils.isEmpty(model.getCommentCallback()) && TextUtils.isEmpty(model.getNewsId()) && TextUtils.isEmpty(model.getIsStar())) {
            ll_num.setVisibility(View.GONE);
            titleRivht.setVisibility(View.VISIBLE);
        } else {
            ll_num.setVisibility(View.VISIBLE);
            // The share item needs both a title and a URL; an empty shareNum is shown as 0.
            if (!TextUtils.isEmpty(model.getShareTitle()) && !TextUtils.isEmpty(model.getShareUrl())) {
                webShareShare.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(model.getShareNum())) {
                    webShareShare.setText("0" + getString(R.string.str_web_share));
                } else {
                    webShareShare.setText(model.getShareNum() + getString(R.string.str_web_share));
                }
            } else {
                webShareShare.setVisibility(View.GONE);
            }
            // The comment item needs both the callback name and newsId, because a reply is posted
            // against newsId and echoed back through the callback.
            if (!TextUtils.isEmpty(model.getCommentCallback()) && !TextUtils.isEmpty(model.getNewsId())) {
                webShareMessage.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(model.getCommentNum())) {
                    webShareMessage.setText("0" + getString(R.string.str_web_message));
                } else {
                    webShareMessage.setText(model.getCommentNum() + getString(R.string.str_web_message));
                }

            } else {
                webShareMessage.setVisibility(View.GONE);
            }
            // The star item needs isStar and newsId; for example, isStar "1", newsId "42" and
            // starNum "7" show 7 with the filled icon.
            if (!TextUtils.isEmpty(model.getIsStar()) && !TextUtils.isEmpty(model.getNewsId())) {
                webShareStart.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(model.getStarNum())) {
                    webShareStart.setText("0" + getString(R.string.str_web_start));
                } else {
                    webShareStart.setText(model.getStarNum() + getString(R.string.str_web_start));
                }

                // In this branch isStar is non-empty, so only "0" picks the outline icon; any
                // other value picks the filled one.
                if (TextUtils.isEmpty(model.getIsStar()) || "0".equals(model.getIsStar())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.draw_dynamic_favered);
                    // setCompoundDrawables draws nothing without bounds, so each drawable is first
                    // sized to its minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    webShareStart.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.drawable_dynamic_faved_filled);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    webShareStart.setCompoundDrawables(null, drawable, null, null);
                }
            } else {
                webShareStart.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Platform of the last share tap: true for WeChat and Moments, false for QQ and QZone.
     */
    boolean isWeChat = true;
    /**
     * Set when a share button is tapped; cleared after the result is handled, or when the page
     * launches another screen.
     */
    boolean isOnClick;
    /**
     * Pending WeChat share result: "0" success, "1" error, "2" cancelled, or null.
     */
    String type;

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the app for a WeChat share records "0" before the callback arrives; any pause
        // without a pending share clears type.
        if (isOnClick) {
            if (isWeChat) {
                type = "0";
            }
        } else {
            type = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: tapping WeChat sets isOnClick to true, WeChat opens, and onPause sets "0"; on
        // return, "0" calls setsuccessshare. If onCancel ran before the resume, type is "2" and
        // the result is only logged. onError clears isOnClick, so nothing runs.
        if (isWeChat && isOnClick && !TextUtils.isEmpty(type)) {
            switch (type) {
                case "0": // 成功
                    setsuccessshare();
                    break;
                case "1": // 失败
                    Log.e("-----", "==========tag====分享失败");
                    break;
                case "2": // 关闭
                    Log.e("-----", "==========tag====分享关闭");
                    break;
            }
            // Cleared so a later resume does not report the same share twice.
            isOnClick = false;

        }

    }

    // 确定title的前进和后退
    public void changeTitle(String title, String url) {
        // The back arrow and count bar follow the history. On the first page both are hidden.
        // Deeper pages show the arrow, and show the bar only if the page called shareCheck.
        // EventBusWebShow tells subscribers which case holds.
        if (webViewUtil.getWebView().canGoBack()) {
            ivTitleBack.setVisibility(View.VISIBLE);
            if (isJS) {
                ll_num.setVisibility(View.VISIBLE);
            } else {
                ll_num.setVisibility(View.GONE);
            }
            EventBus.getDefault().post(new EventBusWebShow(true));
        } else {
            ivTitleBack.setVisibility(View.GONE);
            ll_num.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusWebShow(false));
        }
        // The concatenation turns a null title into the text "null" instead of throwing.
        tvTitle.setText("" + title);
    }

    @Override
    public void onClick(View v) {

        // Dispatches clicks from the title bar, the count bar, the comment button and the share
        // dialog buttons, which ShareView also routes here.
        switch (v.getId()) {

            case R.id.btn_input_comments:
                setWebReply();
                break;
            case R.id.tv_start_detail_num:
                setWebStartShare();
                break;
            case R.id.tv_message_detail_num:
                setWebMessageShare();
                break;
            case R.id.tv_share_detail_num:
                ShareView();
                break;
            case R.id.webView:
                webViewUtil.getWebView().goBack();
                break;

            // Each share button dismisses the dialog, records the platform and sets isOnClick, so
            // the result callbacks and onResume know a share is pending. It then builds
            // ShareParams from the current model.
            case R.id.share_wechat:
                shareDialog.dismiss();
                isWeChat = true;
                isOnClick = true;
                Wechat.ShareParams sp_wechat = new Wechat.ShareParams();
                sp_wechat.setTitle(model.getShareTitle());
                sp_wechat.setText(model.getShareDesc());
                sp_wechat.setImageUrl(model.getShareThemeImgUrl());
                sp_wechat.setUrl(model.getShareUrl());
                sp_wechat.setShareType(Platform.SHARE_WEBPAGE);
                ShareUtils.ShareWeChat(getActivity(), sp_wechat, this);
                break;
            case R.id.share_pengyou:
                shareDialog.dismiss();
                isWeChat = true;
                isOnClick = true;
                WechatMoments.ShareParams sp_pengyou = new WechatMoments.ShareParams();
                sp_pengyou.setTitle(model.getShareTitle());
                sp_pengyou.setText(model.getShareDesc());
                sp_pengyou.setComment(model.getShareDesc());
                sp_pengyou.setImageUrl(model.getShareThemeImgUrl());
                sp_pengyou.setUrl(model.getShareUrl());
                sp_pengyou.setShareType(Platform.SHARE_WEBPAGE);
                ShareUtils.SharePengYouQuan(getActivity(), sp_pengyou, this);
                break;
            case R.id.share_qq:
                shareDialog.dismiss();
                isWeChat = false;
                isOnClick = true;
                QQ.ShareParams sp_qq = new QQ.ShareParams();
                sp_qq.setTitle(model.getShareTitle());
                sp_qq.setText(model.getShareDesc());
                sp_qq.setImageUrl(model.getShareThemeImgUrl());
                // QQ takes the link through setTitleUrl instead of setUrl.
                sp_qq.setTitleUrl(model.getShareUrl());
                sp_qq.setShareType(Platform.SHARE_WEBPAGE);
                ShareUtils.ShareQQ(getActivity(), sp_qq, this);
                break;
            case R.id.share_qzone:
                shareDialog.dismiss();
                isWeChat = false;
                isOnClick = true;
                QZone.ShareParams sp_qzone = new QZone.ShareParams();
                sp_qzone.setTitle(model.getShareTitle());
                sp_qzone.setText(model.getShareDesc());
                // QZone also gets the description as the site name and the share URL as the site
                // URL.
                sp_qzone.setSite(model.getShareDesc());
                sp_qzone.setSiteUrl(model.getShareUrl());
                sp_qzone.setImageUrl(model.getShareThemeImgUrl());
                sp_qzone.setTitleUrl(model.getShareUrl());
                sp_qzone.setShareType(Platform.SHARE_WEBPAGE);
                ShareUtils.ShareQZone(getActivity(), sp_qzone, this);
                break;
            case R.id.iv_black:
                // Back only acts when there is history; it also closes the comment box, so a draft
                // does not carry over to the previous page.
                if (webViewUtil.getWebView().canGoBack()) {
                    webViewUtil.getWebView().goBack();
                    if (mCommentRela.getVisibility() == View.VISIBLE) {
                        mCommentRela.setVisibility(View.GONE);
                        mCommentEdit.setText("");
                        InputMethodManager imm = (InputMethodManager) mCommentEdit.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0);
                    }
                }

                break;
            case R.id.iv_right:
                ShareView();
                break;
            default:
                break;
        }

    }

    public void setWebMessageShare() {
        // Toggles the comment box: closing clears the draft, and opening focuses the field and
        // toggles the soft keyboard.
        if (mCommentRela.getVisibility() == View.VISIBLE) {
            mCommentRela.setVisibility(View.GONE);
            mCommentEdit.setText("");
        } else {
            mCommentRela.setVisibility(View.VISIBLE);
            mCommentEdit.setFocusable(true);
            mCommentEdit.setFocusableInTouchMode(true);
            mCommentEdit.requestFocus();
            ((InputMethodManager) mCommentEdit.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE)).
                    toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void setWebReply() {
        // Also stored in the field, because success() sends this text back to the page.
        message = mCommentEdit.getText().toString();
        // Empty input shows a toast and sends nothing.
        if (TextUtils.isEmpty(message)) {
            JGToast.showToast(getString(R.string.str_web_comment_null));
        } else {
            mCommentRela.setVisibility(View.GONE);
            mCommentEdit.setText("");
            InputMethodManager imm = (InputMethodManager) mCommentEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0);
            Http http = new Http();
            // newsId must be a numeric string, or Integer.parseInt throws NumberFormatException.
            // The comment count changes only in success().
            http.reply(getActivity(), Integer.parseInt(model.getNewsId()), ((SimpleTitleActivity) mAct).mApp.user.getId(), message, this);
        }
    }

    public void setWebStartShare() {
        // The screen updates before the request is sent. With isStar "0" and starNum "5", the icon
        // fills, isStar becomes "1" and the count shows 6. Any other isStar value empties the icon
        // and subtracts one.
        if (TextUtils.isEmpty(model.getStarNum())) {
            model.setStarNum("0");
        }
        if ("0".equals(model.getIsStar())) {
            Drawable drawable = getResources().getDrawable(R.mipmap.drawable_dynamic_faved_filled);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            webShareStart.setCompoundDrawables(null, drawable, null, null);
            model.setIsStar("1");
            model.setStarNum(String.valueOf(Integer.parseInt(model.getStarNum()) + 1));
            webShareStart.setText(model.getStarNum() + getString(R.string.str_web_start));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.draw_dynamic_favered);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            webShareStart.setCompoundDrawables(null, drawable, null, null);
            model.setIsStar("0");
            model.setStarNum(String.valueOf(Integer.parseInt(model.getStarNum()) - 1));
            webShareStart.setText(model.getStarNum() + getString(R.string.str_web_start));
        }
        Http http = new Http();
        // The same star request is sent in both directions; newsId must be numeric for the parse.
        http.star(getActivity(), Integer.parseInt(model.getNewsId()), ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
    }

    /**
     * 分享弹窗
     */
    public void ShareView() {
        // The dialog is built once and reused, but its content view is inflated again on each
        // call, so the button fields always point at the current layout.
        if (shareDialog == null) {
            shareDialog = new Dialog(getActivity(), R.style.myDialog);
        }
        View shareView = getActivity().getLayoutInflater().inflate(R.layout.dialog_share_buttom, null);
        mShareWeChat = (TextView) shareView.findViewById(R.id.share_wechat);
        mSharePengyou = (TextView) shareView.findViewById(R.id.share_pengyou);
        mShareQQ = (TextView) shareView.findViewById(R.id.share_qq);
        mShareQZone = (TextView) shareView.findViewById(R.id.share_qzone);
        // All four buttons start hidden, and shareTo decides which ones appear.
        mShareWeChat.setVisibility(View.GONE);
        mSharePengyou.setVisibility(View.GONE);
        mShareQQ.setVisibility(View.GONE);
        mShareQZone.setVisibility(View.GONE);

        mShareWeChat.setOnClickListener(this);
        mSharePengyou.setOnClickListener(this);
        mShareQQ.setOnClickListener(this);
        mShareQZone.setOnClickListener(this);
        // shareTo is a bit mask; an empty value or 255 shows every button. Otherwise each
        // ShareWebType entry is ANDed with it, and the result picks a button: 1 Moments, 2 WeChat,
        // 4 QQ, 8 QZone. For shareTo "6", an entry of 4 gives 6 & 4 = 4 and shows QQ.
        if (!TextUtils.isEmpty(model.getShareTo()) && Integer.parseInt(model.getShareTo()) != 255) {
            for (int i = 0; i < ShareUtils.ShareWebType.length; i++) {
                switch (Integer.parseInt(model.getShareTo()) & ShareUtils.ShareWebType[i]) {
                    case 1:
                        mSharePengyou.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mShareWeChat.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mShareQQ.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        mShareQZone.setVisibility(View.VISIBLE);
                        break;
                    case 255:
                        mShareWeChat.setVisibility(View.VISIBLE);
                        mSharePengyou.setVisibility(View.VISIBLE);
                        mShareQQ.setVisibility(View.VISIBLE);
                        mShareQZone.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            mShareWeChat.setVisibility(View.VISIBLE);
            mSharePengyou.setVisibility(View.VISIBLE);
            mShareQQ.setVisibility(View.VISIBLE);
            mShareQZone.setVisibility(View.VISIBLE);
        }

        shareDialog.setContentView(shareView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height, with full width, pins the dialog to the bottom of the
        // screen.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the window before it is shown.
        shareDialog.onWindowAttributesChanged(wl);
        shareDialog.show();
    }

    /**
     * Time of the last back press on the first page, in milliseconds; 0 means no press yet.
     */
    private long exitTime = 0;

    public void goBack() {
        // Back first walks the web history. On the first page, two presses within 2000 ms exit: a
        // press at t shows a toast and stores t. A press at t+1500 finishes the activity and ends
        // the process, while a press at t+2500 only shows the toast again.
        if (webViewUtil.getWebView().canGoBack()) {
            webViewUtil.getWebView().goBack();
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                JGToast.showToast(getString(R.string.str_then_click_again_exit_procedure));
                exitTime = System.currentTimeMillis();
            } else {
                getActivity().finish();
                System.exit(0);
            }
        }
    }

    /*********************************************************************************************
     * 分享回调
     **********************************************************************************************/
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // WeChat results are deferred to onResume by setting type; QQ and QZone successes are
        // counted at once.
        if (isWeChat) {
            type = "0";
        } else {
            setsuccessshare();
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Clearing isOnClick makes onResume skip the failed share.
        if (isWeChat) {
            type = "1";
            isOnClick = false;
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (isWeChat) {
            type = "2";
        }
    }


    @Override
    public void noNetwork() {

    }

    @Override
    public void unknownError(String msg) {

    }

    @Override
    public void failure(int id, String msg) {

    }

    @Override
    public void success(int id, Object obj) {
        // The id 65 branch handles a comment result. The count rises by one, and the page's
        // commentCallback function is called with the user's photo, nickname and the sent text.
        switch (id) {
            case 65:
                if (TextUtils.isEmpty(model.getCommentNum())) {
                    model.setCommentNum("0");
                }
                model.setCommentNum(String.valueOf(Integer.parseInt(model.getCommentNum()) + 1));
                webShareMessage.setText(model.getCommentNum() + getString(R.string.str_web_message));
                // Each value is escaped and placed in single quotes, so a message it's arrives as
                // 'it\'s' and does not end the string early.
                webViewUtil.loadUrl("javascript:" + model.getCommentCallback() + "('" + escapeJs(((SimpleTitleActivity) mAct).mApp.user.getPhoto()) + "','" + escapeJs(((SimpleTitleActivity) mAct).mApp.user.getNickName()) + "','" + escapeJs(message) + "')");
                break;

        }
    }

    // 转义后放入单引号包围的 JS 字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; a null value becomes the text "null". Example: a\b'c becomes a\\b\'c.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    public void setsuccessshare() {
        // The server is told only when shareId is set and is not the literal text "null"; shareId
        // must then be numeric.
        if (!TextUtils.isEmpty(model.getShareId()) && !model.getShareId().equals("null")) {
            Http http = new Http();
            http.share(getActivity(), model.getShareCallback(), Integer.parseInt(model.getShareId()), ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
        }
        // An empty or "null" shareNum counts as 0, so "null" becomes "1" after this share.
        if (TextUtils.isEmpty(model.getShareNum()) || model.getShareNum().equals("null")) {
            model.setShareNum("0");
        }
        model.setShareNum(String.valueOf(Integer.parseInt(model.getShareNum()) + 1));
        webShareShare.setText(model.getShareNum() + getString(R.string.str_web_share));
    }
}
