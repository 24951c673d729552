/*
 * Loads the page at Http.URL_VIDEO in a WebView under a small custom title bar. initView sets up
 * the WebView and loads the start address with a clientId header. It then installs a client that
 * keeps links on the same host inside the view and still attaches that header. Page callbacks
 * drive the title bar: onPageStarted shows a loading text, and onPageFinished shows the page
 * title, plus a back arrow only when the page is not the start address. onClick and goBack both
 * step back through the WebView history. On the start page, goBack needs two presses within two
 * seconds to close the app.
 */
package com.solnonia.usense.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.http.Http;

import java.util.HashMap;
import java.util.Map;

public class PraVidioFragment extends BaseFragment {
    private String deftitle;
    private View view=null;
    private WebView webView;
    private final String url=Http.URL_VIDEO;
    protected ImageView ivTitleBack;
    protected TextView tvTitle;
    private boolean isOverrideTitle=true;//是否修改标题
    private String currentUrl="";//当前网页的url地址
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_practice_video, null);
        webView=(WebView)view.findViewById(R.id.webView);
        // The floating dialog shown while the first page loads stays up until onPageFinished
        // closes it.
        JGFloatingDialog.showUploading.show();
        initView(view);
        return view;
    }

    protected void initView(View view) {
        tvTitle= (TextView) view.findViewById(R.id.tv_title);
        // This fixed title shows only until the first onPageStarted replaces it with the loading
        // text.
        tvTitle.setText( getResources().getString(R.string.str_practice_vidio));
        tvTitle.setSingleLine();
        ivTitleBack= (ImageView) view.findViewById(R.id.iv_black);
        ivTitleBack.setOnClickListener(this);
        // The back arrow starts hidden because the first page is the start address; changeTitle
        // shows it later.
        ivTitleBack.setVisibility(View.GONE);
        WebSettings setting=webView.getSettings();
        // Settings are applied before the first loadUrl, so the start page already runs with
        // JavaScript, DOM storage and zoom enabled.
        setSettings(setting);

        JGFloatingDialog.showUploading.show();
        // The same header map is used for the first load and for every link followed on the start
        // address's host. This keeps
        // the clientId header, the current user's id, on each request.
        final Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("clientId", ""+((SimpleTitleActivity)mAct).mApp.user.getId());
        webView.loadUrl(url,extraHeaders);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links to other hosts load without the header. Returning true after loading here
                // keeps same-host navigation inside this WebView with the header attached.
                String host = Uri.parse(url).getHost();
                // Hosts are compared case-insensitively, so a link to the same host in capitals
                // stays in the view. A null host, as in a link with no host part, returns false
                // and WebView loads it without the header.
                if (host == null || !host.equalsIgnoreCase(Uri.parse(PraVidioFragment.this.url).getHost())) {
                    return false;
                }
                webView.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // This runs after every finished load, including back navigation, so the title and
                // back arrow always follow the page now shown.
                changeTitle(view.getTitle(),url);
                JGFloatingDialog.showUploading.close();
                currentUrl=url;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                tvTitle.setText(R.string.str_loading_now);
            }
        });

    }
    /**
     * The URL is compared by exact string. For example, the start address with "#top" appended
     * counts as a different page and shows the back arrow. Because of the "" + title
     * concatenation, a null title is shown as the text "null".
     */
    public void changeTitle(String title,String url){
        if (url.equals(this.url)){
            ivTitleBack.setVisibility(View.GONE);
        }else {
            ivTitleBack.setVisibility(View.VISIBLE);
        }
        if (isOverrideTitle){
            tvTitle.setText(""+title);
        }
    }

    /**
     * Built-in zoom is on but its on-screen buttons are hidden, so only pinch zoom is offered.
     * Wide viewport together with overview mode first shows the page zoomed out to its full width.
     */
    private void setSettings(WebSettings setting) {
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(true);//设置内置缩放控件，若为false，则该WebView不可缩放
        setting.setDisplayZoomControls(false);//隐藏原生的缩放控件
        setting.setSupportZoom(true);//设置支持缩放
        setting.setDomStorageEnabled(true); //因键值对的存储方式，适用于存储同域下的简单数据
        setting.setDatabaseEnabled(true);//使用数据库API存储大数据
        setting.setLoadWithOverviewMode(true);//设置此属性，可任意比例缩放。大视图模式
        setting.setUseWideViewPort(true);
    }

    @Override
    public void onClick(View v) {
        //点击 返回 按钮后，网页往回退
        webView.goBack();

    }
    /**
     * Holds the time of the last press on the start page. Starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Away from the start address this steps one page back in history. On the start page, presses
     * at t and t+1500 ms behave like this: the first shows the toast and stores t, and the second
     * finds 1500 <= 2000, so it finishes the activity and ends the process. A second press at
     * t+2500 would only show the toast again.
     */
    public void goBack() {//返回按键
        if (!webView.getUrl().equals(url))
            webView.goBack();
        else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                JGToast.showToast(getString(R.string.str_then_click_again_exit_procedure));
                exitTime = System.currentTimeMillis();
            } else {
                getActivity().finish();
                System.exit(0);
            }
        }
    }
}
