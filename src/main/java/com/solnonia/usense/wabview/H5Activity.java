/*
 * Shows a Youzan H5 page inside a WebView, but only after the signed-in app user has been
 * registered with the Youzan SDK. initView first sets up the page callbacks that drive the title
 * bar. It then attaches the Youzan bridge to the WebView and starts asynchronous registration.
 * Only the registration success callback reads the URL extra and loads the page, so a failed
 * registration leaves the WebView empty. Back navigation moves through WebView or bridge history
 * before the activity closes.
 */
package com.solnonia.usense.wabview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.youzan.sdk.YouzanBridge;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.http.engine.QueryError;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.bridge.IBridgeSubscribe;
import com.youzan.sdk.web.event.WebReadyEvent;

/**
 * 有赞 H5 页面
 */
public class H5Activity extends SimpleTitleActivity {

    /**
     * Intent extra key under which callers pass the page URL; if the extra is missing, nothing is
     * loaded.
     */
    public static final String SIGN_URL = "URL";
    private WebView web;
    private YouzanBridge bridge;

    @Override
    public int setContentView() {
        return R.layout.activity_rank_wabview;
    }

    @Override
    protected void initView() {
        super.initView();
        web = (WebView) findViewById(R.id.webView);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("wsr","onPageFinished "+view.getTitle() +"url"+url);
                changeTitle(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the loading text until onPageFinished replaces it with the page title.
                tvTitle.setText(R.string.str_loading_now);
            }
        });
        // The bridge is created before registration starts, so it is already attached to the
        // WebView when openWebview later loads the page.
        initBridge();
        registerYouzanUser();
    }

    @Override
    public void onClick(View v) {
        // Steps back through WebView history first, and finishes the activity only when there is
        // no earlier page.
        if (web.canGoBack()){
            web.goBack();
        }else {
            finish();
        }
    }

    public void changeTitle(String title){
        // Concatenating with "" turns a null title into the text "null" instead of passing null to
        // setText.
        tvTitle.setText(title + "");
    }

    private void registerYouzanUser() {
        YouzanUser user = new YouzanUser();
        user.setUserId(mApp.user.getId() + "");
        user.setAvatar(mApp.user.getPhoto());
        // Only the exact string "M" maps to 1; "F", a lower-case "m" or null all map to 0.
        user.setGender("M".equals(mApp.user.getGender()) ? 1 : 0);
        user.setNickName(mApp.user.getNickName());
        user.setTelephone(mApp.user.getTel());

        user.setUserName(mApp.user.getNickName());
        YouzanSDK.asyncRegisterUser(user, new OnRegister() {
            @Override
            public void onFailed(QueryError queryError) {
                // A registration failure only shows a toast and nothing retries, so the page stays
                // unloaded until the activity is opened again.
                JGToast.showToast(queryError.getMsg() + "网络错误,注册失败！请重试!");
            }

            @Override
            public void onSuccess() {
                Log.e("wsr", "有赞注册成功!!");
                openWebview();
            }
        });
    }

    private void openWebview(){
        String lodeUrl = getIntent().getStringExtra(SIGN_URL);
        // A null extra skips loading; an empty string gets through here and is rejected by
        // loadPage.
        if (lodeUrl != null){
            loadPage(lodeUrl);
            JGLog.e("wsr", "subscribe*************************");
        }
    }

    private void initBridge() {
        bridge = YouzanBridge.build(this, web).create();
        bridge.add(new IBridgeSubscribe() {
            @Override
            public void call(IBridgeEnv iBridgeEnv, String data) {
                JGLog.e("wsr", "call***********" + data);
            }

            @Override
            public String subscribe() {
                JGLog.e("wsr", "subscribe*************************");
                return null;
            }
        });
        bridge.add(new WebReadyEvent() {
            @Override
            public void call(IBridgeEnv iBridgeEnv, String data) {
                JGLog.e("wsr", "call***********" + data);
                // Refreshes the title when the bridge reports the page ready, in addition to the
                // update from onPageFinished.
                tvTitle.setText(web.getTitle());
            }
        });
    }

    private void loadPage(String url) {
        if (web == null || TextUtils.isEmpty(url)) {
            return;
        }

        web.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // When bridge.pageGoBack() returns true the press counts as handled; otherwise the default
        // back handling runs and closes the activity.
        if (bridge != null && bridge.pageGoBack()) {
            return;
        }
        super.onBackPressed();
    }
}
