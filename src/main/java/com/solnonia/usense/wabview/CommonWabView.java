package com.solnonia.usense.wabview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import cn.velbetia.android.webkit.JGWebView;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;

/**
 * The in-app browser that discover items, notices, the pop-up promotion and the points mall open:
 * loads the "URL" extra with the user's id in the headers, follows links the same way, shows the
 * page title; back steps through the page history before closing.
 */
public class CommonWabView extends SimpleTitleActivity {
    public static final String URL = "URL";
    protected JGWebView webViewUtil;

    @Override
    public int setContentView() {
        return R.layout.activity_common_wabview;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.str_loading_now));
        webViewUtil = new JGWebView(this, R.id.web);
        webViewUtil.setWebViewClient(webViewUtil.new JGWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (super.shouldOverrideUrlLoading(view, url)) {
                    webViewUtil.loadUrl(url, headerUserId());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                tvTitle.setText(R.string.str_loading_now);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                tvTitle.setText(view.getTitle() == null ? "" : view.getTitle());
            }
        });
        String url = pageUrl();
        if (url != null) {
            webViewUtil.loadUrl(url, headerUserId());
        }
    }

    /** The address to open. */
    protected String pageUrl() {
        return getIntent().getStringExtra(URL);
    }

    /** The user id sent in the clientId/userId headers. */
    protected int headerUserId() {
        return mApp.user.getId();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_black) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webViewUtil.getWebView().canGoBack()) {
            webViewUtil.getWebView().goBack();
        } else {
            finish();
        }
    }
}
