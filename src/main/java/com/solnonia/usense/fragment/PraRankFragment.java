package com.solnonia.usense.fragment;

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

import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.http.Http;

import java.util.HashMap;
import java.util.Map;

/**
 * 排行榜：the ranking page (Http.URL_RANKING) in a WebView, every request to its host with the user's id
 * in the clientId header. The back arrow shows away from the start page and steps back in the page's history.
 */
public class PraRankFragment extends BaseFragment {
    private final String url = Http.URL_RANKING;
    private WebView webView;
    private ImageView ivTitleBack;
    private TextView tvTitle;
    private long exitTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_rank, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.str_practice_rank);
        ivTitleBack = (ImageView) view.findViewById(R.id.iv_black);
        ivTitleBack.setOnClickListener(this);
        ivTitleBack.setVisibility(View.GONE);
        webView = (WebView) view.findViewById(R.id.webView);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);

        final Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("clientId", "" + ((SimpleTitleActivity) mAct).mApp.user.getId());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links to other hosts load without the header.
                String host = Uri.parse(url).getHost();
                if (host == null || !host.equalsIgnoreCase(Uri.parse(PraRankFragment.this.url).getHost())) {
                    return false;
                }
                webView.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ivTitleBack.setVisibility(PraRankFragment.this.url.equals(url) ? View.GONE : View.VISIBLE);
                tvTitle.setText(view.getTitle() == null ? getString(R.string.str_practice_rank) : view.getTitle());
            }
        });
        webView.loadUrl(url, extraHeaders);
        return view;
    }

    @Override
    public void onClick(View v) {
        webView.goBack();
    }

    /**
     * Back key on this tab: a step back in the page's history, or on the start page two presses within
     * 2000 ms leave the app.
     */
    public void goBack() {
        if (webView.canGoBack() && !url.equals(webView.getUrl())) {
            webView.goBack();
        } else if ((System.currentTimeMillis() - exitTime) > 2000) {
            JGToast.showToast(getString(R.string.str_then_click_again_exit_procedure));
            exitTime = System.currentTimeMillis();
        } else {
            getActivity().finish();
            System.exit(0);
        }
    }
}
