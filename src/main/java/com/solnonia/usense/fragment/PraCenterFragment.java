/*
 * Shows a web page inside a fragment and adds native star, comment and share controls on top of
 * it. JGWebView loads the information URL with the user id, and pages report their share data by
 * calling shareCheck with JSON. That JSON is parsed into a WebShareModel and sent through the
 * handler to setShareUi, which fills in the count bar. The star, reply and share actions all read
 * the shared model field and send Http requests back with this fragment as the listener. WeChat
 * share results are counted through the type and isOnClick flags across onPause and onResume,
 * while QQ and QZone results are counted straight from onComplete.
 */
package com.solnonia.usense.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import android.webkit.JavascriptInterface;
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
import com.solnonia.usense.information.activity.SignInActivity;
import com.solnonia.usense.mode.bean.EventBusWebShow;
import com.solnonia.usense.mode.bean.WebShareModel;
import com.solnonia.usense.utils.ShareUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Objects;

public class PraCenterFragment extends BaseFragment implements HttpCallbackListener, PlatformActionListener {

    /**
     * Comment input panel; tapping the page, pressing back or sending a reply closes it.
     */
    private RelativeLayout mCommentRela;
    private Button mCommentBtn;
    private EditText mCommentEdit;
    /**
     * Share data for the current page. It starts empty in initView and is replaced by each
     * shareCheck message, so star, reply and share act on whichever page called shareCheck last.
     */
    private WebShareModel model;
    private LinearLayout ll_num;
    private TextView webShareStart, webShareMessage, webShareShare;
    private JGWebView webViewUtil;
    protected ImageView ivTitleBack;
    private ImageView titleRivht;
    protected TextView tvTitle;
    private final String url = Http.URL_INFORMATION;
    private View view = null;
    /**
     * Text of the last reply sent. It is kept here because the edit box is cleared before the
     * request, and success still needs the text to pass to the page callback.
     */
    private String message = "";
    /**
     * Share outcome flag: "0" marks a finished share, "1" an error and "2" a cancel. onResume acts
     * only on "0".
     */
    String type = null;
    /**
     * True from a click on a share target until the share is resolved. onPause turns true into
     * type "0".
     */
    boolean isOnClick = false;
    /**
     * WeChat and Moments set this to true, QQ and QZone to false. It decides whether success is
     * counted later in onResume or at once in onComplete.
     */
    boolean isWeChat = true;
    /**
     * Whether the page now loading has called shareCheck. It is cleared in onPageStarted and read
     * by changeTitle to decide whether the count bar may show.
     */
    private boolean isJS = false;
    Dialog shareDialog;
    TextView mShareWeChat;
    TextView mSharePengyou;
    TextView mShareQQ;
    TextView mShareQZone;
    /**
     * Message 0 carries the WebShareModel parsed from the JS bridge. It replaces the model field
     * and then redraws the bar.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    model = (WebShareModel) msg.obj;
                    setShareUi(model);
                    break;
                default:
            }
        }
    };
    /**
     * Time in ms of the last back press at the root page. It starts at 0, so the first press
     * always gives currentTime - 0 > 2000 and shows the toast.
     */
    private long exitTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This loading dialog stays up until onPageFinished closes it.
        JGFloatingDialog.showUploading.show();
        view = inflater.inflate(R.layout.fragment_practice_center, null);
        initView(view);
        return view;
    }

    /**
     * Binds the views, registers this fragment as their click listener, then builds the web view.
     * The back-arrow listener uses webViewUtil, which is assigned later in this method, before any
     * click can happen.
     */
    protected void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivTitleBack = (ImageView) view.findViewById(R.id.iv_black);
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
        // The back arrow starts hidden; changeTitle shows it once the web history can go back.
        ivTitleBack.setVisibility(View.GONE);
        // An empty model means the click handlers never see null before the first shareCheck
        // arrives.
        model = new WebShareModel();
        tvTitle.setText(getResources().getString(R.string.str_practice_statistics));
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewUtil.getWebView().goBack();
                if (mCommentRela.getVisibility() == View.VISIBLE) {
                    mCommentRela.setVisibility(View.GONE);
                    mCommentEdit.setText("");
                    InputMethodManager imm = (InputMethodManager) mCommentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0); //强制隐藏键盘

                }
            }
        });
        titleRivht = (ImageView) view.findViewById(R.id.iv_right);
        titleRivht.setImageResource(R.mipmap.draw_sign);
        titleRivht.setVisibility(View.VISIBLE);
        titleRivht.setOnClickListener(this);
        // The web view is built around R.id.web in this layout, and every load passes the current
        // user id.
        webViewUtil = new JGWebView(getActivity(), view, R.id.web);
        webViewUtil.loadUrl(url, ((SimpleTitleActivity) mAct).mApp.user.getId());
        wabViewSetting();
        // Returning false lets the WebView still get the touch; the listener only closes an open
        // comment panel and its keyboard.
        webViewUtil.getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCommentRela.getVisibility() == View.VISIBLE) {
                    mCommentRela.setVisibility(View.GONE);
                    mCommentEdit.setText("");
                    InputMethodManager imm = (InputMethodManager) mCommentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0); //强制隐藏键盘

                }
                return false;
            }
        });
    }

    private void wabViewSetting() {
        JGWebView.JGWebViewClient jgWebViewClient = Objects.requireNonNull(webViewUtil).new JGWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (super.shouldOverrideUrlLoading(view, url)) {
                    webViewUtil.loadUrl(url, ((SimpleTitleActivity) mAct).mApp.user.getId());
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading dialog is closed, then the title, back arrow and bar are updated for
                // the new history state.
                super.onPageFinished(view, url);
                JGFloatingDialog.showUploading.close();
                changeTitle(view.getTitle(), url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                tvTitle.setText(R.string.str_loading_now);
                // Resetting isJS hides the previous page's bar unless the new page calls
                // shareCheck again.
                isJS = false;
            }
        };
        JGWebView.JGWebChromeClient jgWebChromeClient = Objects.requireNonNull(webViewUtil).new JGWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        webViewUtil.getWebView().setWebViewClient(jgWebViewClient);
        webViewUtil.getWebView().setWebChromeClient(jgWebChromeClient);
        // WebView calls JS interface methods on a background thread, so isJS is set there. Parsing
        // and the UI update are posted to the UI thread.
        webViewUtil.addJavascriptInterface(Objects.requireNonNull(webViewUtil).new JavascriptInterface() {
            @Override
            @JavascriptInterface
            public void shareCheck(String params) {
                super.shareCheck(params);
                final String shareParams = params;
                isJS = true;
                Log.e("TAG", "params=" + params);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Malformed JSON makes Gson throw here, on the UI thread.
                        WebShareModel model = new Gson().fromJson(shareParams, WebShareModel.class);
                        Message message = new Message();
                        message.obj = model;
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                });

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // When the screen pauses after a WeChat or Moments click, type is set to "0" and the share
        // counts as done on the next resume. When isWeChat is false, type is left untouched.
        if (isWeChat) {
            if (isOnClick) {
                type = "0";
            } else {
                type = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only "0" does anything. type is not reset here, but isOnClick becomes false, so the next
        // onPause sets type to null and the share is not counted twice.
        if (isWeChat && !TextUtils.isEmpty(type)) {
            switch (type) {
                case "0":
                    isOnClick = false;
                    setsuccessshare();
                    break;
                case "1":
                    break;
                default:
                case "2":
                    break;
            }
        }
    }

    /**
     * With history to go back to, the arrow shows, the bar shows only if this page called
     * shareCheck, and EventBusWebShow(true) is posted. At the root page the arrow and bar hide and
     * false is posted. A null title shows as the text "null".
     */
    public void changeTitle(String title, String url) {
        if (webViewUtil.getWebView().canGoBack()) {
            ivTitleBack.setVisibility(View.VISIBLE);
            if (isJS)
                ll_num.setVisibility(View.VISIBLE);
            else
                ll_num.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusWebShow(true));

        } else {
            ivTitleBack.setVisibility(View.GONE);
            ll_num.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusWebShow(false));
        }
        tvTitle.setText("" + title);
    }

    /**
     * The bar hides only when all five fields are empty, and each button needs its own pair of
     * fields. For example, with shareTitle set, shareUrl empty, newsId "12", isStar "1" and
     * starNum empty, the bar shows with share and comment hidden. The star button shows "0" plus
     * its label with the filled icon.
     */
    public void setShareUi(WebShareModel model) {
        if (TextUtils.isEmpty(model.getShareTitle())
                && TextUtils.isEmpty(model.getShareUrl())
                && TextUtils.isEmpty(model.getCommentCallback())
                && TextUtils.isEmpty(model.getNewsId())
                && TextUtils.isEmpty(model.getIsStar()))

            ll_num.setVisibility(View.GONE);
        else {
            ll_num.setVisibility(View.VISIBLE);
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
            if (!TextUtils.isEmpty(model.getIsStar()) && !TextUtils.isEmpty(model.getNewsId())) {
                webShareStart.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(model.getStarNum())) {
                    webShareStart.setText("0" + getString(R.string.str_web_start));
                } else {
                    webShareStart.setText(model.getStarNum() + getString(R.string.str_web_start));
                }
                // Any non-empty isStar other than "0" counts as starred, for example "1".
                if (!TextUtils.isEmpty(model.getIsStar()) && !"0".equals(model.getIsStar())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.drawable_dynamic_faved_filled);
                    // setCompoundDrawables draws a drawable using its own bounds, so the bounds
                    // must be set first or nothing shows.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    webShareStart.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.draw_dynamic_favered);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    webShareStart.setCompoundDrawables(null, drawable, null, null);

                }
            } else {
                webShareStart.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the bar buttons, the send button, the sign icon and the share-dialog
        // targets. Each share target dismisses the dialog, sets isOnClick and isWeChat, then
        // builds platform parameters from model.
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
            case R.id.share_wechat:
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = true;
                // WeChat and Moments take the link through setUrl, while QQ and QZone take it
                // through setTitleUrl.
                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setTitle(model.getShareTitle());
                sp.setText(model.getShareDesc());
                sp.setImageUrl(model.getShareThemeImgUrl());
                sp.setUrl(model.getShareUrl());
                sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
                ShareUtils.ShareWeChat(getActivity(), sp, this);
                break;

            case R.id.share_pengyou:
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = true;
                WechatMoments.ShareParams sp2 = new WechatMoments.ShareParams();
                sp2.setTitle(model.getShareTitle());
                sp2.setText(model.getShareDesc());
                sp2.setComment(model.getShareDesc());
                sp2.setImageUrl(model.getShareThemeImgUrl());
                sp2.setUrl(model.getShareUrl());
                sp2.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
                ShareUtils.SharePengYouQuan(getActivity(), sp2, this);
                break;
            case R.id.share_qq:
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = false;
                QQ.ShareParams sp3 = new QQ.ShareParams();
                sp3.setTitle(model.getShareTitle());
                sp3.setText(model.getShareDesc());
                sp3.setImageUrl(model.getShareThemeImgUrl());
                sp3.setTitleUrl(model.getShareUrl());
                sp3.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
                ShareUtils.ShareQQ(getActivity(), sp3, this);
                break;
            case R.id.share_qzone:
                shareDialog.dismiss();
                isOnClick = true;
                isWeChat = false;
                QZone.ShareParams sp4 = new QZone.ShareParams();
                sp4.setTitle(model.getShareTitle());
                sp4.setText(model.getShareDesc());
                // QZone also gets the description as the site name and the share URL as the site
                // URL.
                sp4.setSite(model.getShareDesc());
                sp4.setSiteUrl(model.getShareUrl());
                sp4.setImageUrl(model.getShareThemeImgUrl());
                sp4.setTitleUrl(model.getShareUrl());
                sp4.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
                ShareUtils.ShareQZone(getActivity(), sp4, this);
                break;

            case R.id.iv_right:
                // isOnClick is cleared so that the pause caused by opening SignInActivity does not
                // count as a share.
                startActivity(SignInActivity.class);
                isOnClick = false;
                break;
            default:
                break;
        }
    }

    public void setsuccessshare() {
        // Called from onResume for WeChat targets and from onComplete for QQ and QZone. A shareId
        // that is not an integer string makes parseInt throw. Example: shareNum "4" becomes "5",
        // and the label shows 5.
        Log.e("----", "========成功=");
        // A page without a shareId (the news list sends none) is not reported; a missing shareNum
        // counts as 0. The shown count is raised locally, not from the server reply.
        if (!TextUtils.isEmpty(model.getShareId())) {
            Http http = new Http();
            http.share(getActivity(), model.getShareCallback(), Integer.parseInt(model.getShareId()), ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
        }
        model.setShareNum(String.valueOf((TextUtils.isEmpty(model.getShareNum()) ? 0 : Integer.parseInt(model.getShareNum())) + 1));
        webShareShare.setText(model.getShareNum() + getString(R.string.str_web_share));
    }

    public void ShareView() {
        // The dialog is created once and reused, but its content view is inflated anew on each
        // call. The four target fields are rebound to the new views, all hidden, then revealed
        // from shareTo.
        if (shareDialog == null)
            shareDialog = new Dialog(getActivity(), R.style.myDialog);
        View shareView = getActivity().getLayoutInflater().inflate(R.layout.dialog_share_buttom, null);
        mShareWeChat = (TextView) shareView.findViewById(R.id.share_wechat);
        mSharePengyou = (TextView) shareView.findViewById(R.id.share_pengyou);
        mShareQQ = (TextView) shareView.findViewById(R.id.share_qq);
        mShareQZone = (TextView) shareView.findViewById(R.id.share_qzone);
        mShareWeChat.setVisibility(View.GONE);
        mSharePengyou.setVisibility(View.GONE);
        mShareQQ.setVisibility(View.GONE);
        mShareQZone.setVisibility(View.GONE);
        mShareWeChat.setOnClickListener(this);
        mSharePengyou.setOnClickListener(this);
        mShareQQ.setOnClickListener(this);
        mShareQZone.setOnClickListener(this);
        // shareTo is a bit mask parsed from text; 255 or a missing mask shows every target. Otherwise each
        // ShareWebType entry is masked in, and results 2, 1, 4 and 8 reveal WeChat, Moments, QQ
        // and QZone. For example, 6 shows WeChat and QQ if the entries are single bits.
        if (!TextUtils.isEmpty(model.getShareTo()) && Integer.parseInt(model.getShareTo()) != 255) {
            for (int i = 0; i < ShareUtils.ShareWebType.length; i++) {
                switch (Integer.parseInt(model.getShareTo()) & ShareUtils.ShareWebType[i]) {
                    case 2:
                        mShareWeChat.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mSharePengyou.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mShareQQ.setVisibility(View.VISIBLE);
                        break;
                    case 255:
                        mShareWeChat.setVisibility(View.VISIBLE);
                        mSharePengyou.setVisibility(View.VISIBLE);
                        mShareQQ.setVisibility(View.VISIBLE);
                        mShareQZone.setVisibility(View.VISIBLE);
                        break;
                    case 8:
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

        // Setting a new content view replaces the previous call's view. The window attributes are
        // applied through onWindowAttributesChanged before show.
        shareDialog.setContentView(shareView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        shareDialog.onWindowAttributesChanged(wl);
        shareDialog.show();
    }

    /**
     * The request is sent whatever the local state is, and the on-screen change stays as made.
     * Example: isStar "0" and starNum "3" become "1" and "4". isStar "1" and starNum "0" become
     * "0" and "-1".
     */
    public void setWebStartShare() {
        // The star state is toggled and the count changed on screen before the request is sent.
        // "0" becomes "1" and +1; any other value, including null, becomes "0" and -1. newsId must
        // be an integer string; a missing starNum counts as 0.
        if ("0".equals(model.getIsStar())) {
            Drawable drawable = getResources().getDrawable(R.mipmap.drawable_dynamic_faved_filled);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            webShareStart.setCompoundDrawables(null, drawable, null, null);
            model.setIsStar("1");
            model.setStarNum(String.valueOf((TextUtils.isEmpty(model.getStarNum()) ? 0 : Integer.parseInt(model.getStarNum())) + 1));
            webShareStart.setText(model.getStarNum() + getString(R.string.str_web_start));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.draw_dynamic_favered);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            webShareStart.setCompoundDrawables(null, drawable, null, null);
            model.setIsStar("0");
            model.setStarNum(String.valueOf((TextUtils.isEmpty(model.getStarNum()) ? 0 : Integer.parseInt(model.getStarNum())) - 1));
            webShareStart.setText(model.getStarNum() + getString(R.string.str_web_start));
        }
        Http http = new Http();
        // newsId is parsed at send time; an empty or non-numeric value makes parseInt throw after
        // the UI has already changed.
        http.star(getActivity(), Integer.parseInt(model.getNewsId()), ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
    }

    public void setWebMessageShare() {
        // Toggles the comment panel. Opening it makes the edit box focusable, focuses it and
        // forces the soft keyboard up.
        if (mCommentRela.getVisibility() == View.VISIBLE) {
            mCommentRela.setVisibility(View.GONE);
            mCommentEdit.setText("");
        } else {
            mCommentRela.setVisibility(View.VISIBLE);
            mCommentEdit.setFocusable(true);
            mCommentEdit.setFocusableInTouchMode(true);
            mCommentEdit.requestFocus();
            //显示软键盘
            InputMethodManager inputManager = (InputMethodManager) mCommentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Empty text shows a toast and leaves the panel open. Text made only of spaces is not empty to
     * TextUtils, so it is sent. On send, the text is kept in message for success to use, the panel
     * is cleared and closed, and the keyboard is hidden.
     */
    private void setWebReply() {
        message = mCommentEdit.getText().toString();
        if (TextUtils.isEmpty(message)) {
            JGToast.showToast(getString(R.string.str_web_comment_null));
        } else {
            mCommentRela.setVisibility(View.GONE);
            mCommentEdit.setText("");
            InputMethodManager imm = (InputMethodManager) mCommentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0); //强制隐藏键盘
            Http http = new Http();
            // The user is not told the request was sent; the comment count rises only when success
            // receives id 65.
            http.reply(getActivity(), Integer.parseInt(model.getNewsId()), ((SimpleTitleActivity) mAct).mApp.user.getId(), message, this);
        }
    }

    /**
     * Goes back in the web history when it can. At the root page, two presses within 2000 ms
     * finish the activity and end the process. Example: a press at 10,000 ms shows the toast and
     * stores 10,000. A press at 11,500 gives 1,500, which is not > 2000, so the app exits. A press
     * at 12,500 instead gives 2,500 and shows the toast again.
     */
    public void goBack() {
        if (webViewUtil.getWebView().canGoBack()) {
            webViewUtil.getWebView().goBack();
            if (mCommentRela.getVisibility() == View.VISIBLE) {
                mCommentRela.setVisibility(View.GONE);
                mCommentEdit.setText("");
                InputMethodManager imm = (InputMethodManager) mCommentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0); //强制隐藏键盘

            }
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - exitTime > 2000) {
                JGToast.showToast(getString(R.string.str_then_click_again_exit_procedure));
                exitTime = currentTime;
            } else {
                getActivity().finish();
                System.exit(0);
            }
        }
    }

    @Override
    public void noNetwork() {

    }

    @Override
    public void unknownError(String err) {

    }

    @Override
    public void failure(int id, String str) {

    }

    @Override
    public void success(int id, Object obj) {
        switch (id) {
            case 65:
                // Comment id 65: the count is raised locally without re-reading the page; a
                // missing commentNum counts as 0.
                model.setCommentNum(String.valueOf((TextUtils.isEmpty(model.getCommentNum()) ? 0 : Integer.parseInt(model.getCommentNum())) + 1));
                webShareMessage.setText(model.getCommentNum() + getString(R.string.str_web_message));
                // The page callback runs only if its name passes isJsFunctionName; otherwise the
                // count still rises but the page is not told. Each argument goes through escapeJs,
                // so a message such as it's is sent as 'it\'s'.
                if (isJsFunctionName(model.getCommentCallback())) {
                    webViewUtil.loadUrl("javascript:" + model.getCommentCallback() + "('" + escapeJs(((SimpleTitleActivity) mAct).mApp.user.getPhoto()) + "','" + escapeJs(((SimpleTitleActivity) mAct).mApp.user.getNickName()) + "','" + escapeJs(message) + "')");
                }
                break;
            default:
                break;
        }
    }

    // Accepts a JavaScript function name, optionally qualified with dots
    private static boolean isJsFunctionName(String name) {
        // For example, app.onComment passes, while alert(1);x fails because of the parentheses and
        // the semicolon.
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            // The result sits inside quotes, so a null value reaches the page as the string
            // 'null', not as JavaScript null.
            return "null";
        }
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again. Example: a'b becomes a\'b, not a\\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // For WeChat targets only type is set, and counting waits for onResume. QQ and QZone
        // completions are counted here at once.
        if (isWeChat) {
            type = "0";
        } else {
            Log.e("-----", "==========tag====type===分享成功回调");
            setsuccessshare();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // onResume ignores type "1". Clearing isOnClick makes the next onPause set type to null.
        if (isWeChat) {
            type = "1";
            isOnClick = false;
        } else {
            Log.e("-----", "==========tag====type===分享出错");
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCancel(Platform platform, int i) {
        // onResume also ignores type "2". isOnClick is left unchanged here, so if it is still true
        // the next onPause sets type back to "0".
        if (isWeChat) {
            type = "2";
        } else {
            Log.e("-----", "==========tag====type===分享关闭");
        }
    }
}
