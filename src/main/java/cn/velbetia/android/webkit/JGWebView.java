package cn.velbetia.android.webkit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.util.NetworkUtil;
import cn.velbetia.android.widget.JGToast;

import com.umeng.analytics.MobclickAgent;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自封装WebView，为WebView添加一些基本设置，解析匹配并处理URL事件和数据，加载失败处理等
 * <p>
 * 本类用到了
 * <ul>
 * <li>字符串<code>str_copy_success</code></li>
 * <li>字符串<code>str_web_view_hint_not_network</code></li>
 * <li>字符串<code>str_web_view_hint_not_server</code></li>
 * <li>字符串<code>str_web_view_btn_not_network</code></li>
 * <li>字符串<code>str_web_view_btn_not_server</code></li>
 * </ul>
 * <p>
 * 解析的参数
 * <ul>
 * <li><code>type</code>活动类型，为商品（mall）时复制<code>code</code></li>
 * <li><code>code</code></li>
 * <li><code>ubcType</code>统计类型，为友盟（umeng）时上报<code>event</code></li>
 * <li><code>event</code></li>
 * </ul>
 * </p>
 */
public class JGWebView {


    /**
     * 网页视图
     */
    private WebView webView;
    /**
     * activity对象
     */
    private Activity activity;
    /**
     * 提示文字
     */
    private TextView hintText;
    /**
     * 刷新按钮
     */
    private TextView refreshButton;
    /**
     * 提示图片
     */
    private ImageView hintImage;
    /**
     * 覆盖层
     */
    private View coverLayer;
    /**
     * 进度条
     */
    private ProgressBar progressBar;

    /**
     * urlParams回调对象
     */
    private UrlParamsCallback urlParamsCallback;

    /**
     * 此类布局所在的根视图对象。若为null，则由activity#findViewById查找
     */
    private View rootView;

    /**
     * 用户id，若为null，则表示没有用户id
     */
    private String headerUserId;


    /**
     * 根试图中的resouce
     */
    private int resource;

    /**
     * 当前页面加载是否出错
     */
    private boolean loadError;

    /**
     * 在activity中按资源id查找布局并初始化
     */
    public JGWebView(Activity act, @IdRes int resource) {
        this.activity = act;
        this.resource = resource;
        // init() reads activity, rootView and resource, so those are assigned first;
        // initWebSettings() then needs the webView that init() binds.
        init();
        initWebSettings();
    }

    /**
     * 在根视图中按资源id查找布局并初始化
     */
    public JGWebView(Activity act, View rootView, @IdRes int resource) {
        this.activity = act;
        this.rootView = rootView;
        this.resource = resource;
        init();
        initWebSettings();
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 加载地址，网页加载需要包含headers
     *
     * @param url
     */
    public void loadUrl(String url) {
        // Uses the id stored by the last loadUrl(String, int) call; a null, empty or
        // whitespace-only id sends the request with an empty header map.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        if (headerUserId != null && !"".equals(headerUserId.trim())) {
            extraHeaders.put("clientId", headerUserId);
            extraHeaders.put("userId", headerUserId);
        }
        loadUrl(url, extraHeaders);
    }

    /**
     * 加载地址，并加载包含用户id的headers
     * <p>
     * 设置字符串headerUserId<code>headerUserId=String.valueOf(userId)<code/>
     * </p>
     *
     * @param url    地址
     * @param userId 用户id
     */
    public void loadUrl(String url, int userId) {
        Map<String, String> extraHeaders = null;
        // The id stays in headerUserId, so later loadUrl(String) calls send the same headers; e.g.
        // userId 42 sends both clientId and userId as "42".
        headerUserId = String.valueOf(userId);
        extraHeaders = new HashMap<String, String>();
        extraHeaders.put("clientId", headerUserId);
        extraHeaders.put("userId", headerUserId);
        loadUrl(url, extraHeaders);
    }

    /**
     * 加载地址，网页加载需要包含headers
     * <p>
     * 先检测网络，如果网络正常，则加载；否则提示出现网络问题
     * </p>
     *
     * @param url          地址
     * @param extraHeaders 包含headers的map
     */
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        // With no connection the page is not requested at all; errorDispose(-100) shows the cover
        // with the no-network hint and sets loadError.
        if (!new NetworkUtil().isNetworkConnected(activity)) {
            // -100：无网络
            errorDispose(-100);
        } else {
            webView.loadUrl(url, extraHeaders);
        }
    }


    /**
     * 根据资源id查找布局中的webview、提示、刷新按钮、覆盖层、进度条，绑定成员变量
     */
    private void init() {
        View view = null;
        if (rootView != null) {
            // rootView takes precedence, and without it the container is looked up in the
            // activity's content; the container must exist, because every child lookup below goes
            // through it.
            view = rootView.findViewById(resource);
        } else {
            view = activity.findViewById(resource);
        }

        webView = (WebView) view.findViewById(R.id.in_wv_content);

        hintText = (TextView) view.findViewById(R.id.in_tv_hint);
        hintImage = (ImageView) view.findViewById(R.id.in_iv_hint);
        refreshButton = (TextView) view.findViewById(R.id.in_tv_btn_refresh);
        coverLayer = view.findViewById(R.id.in_rl_cover_layer);
        // The cover starts hidden and is made visible only by errorDispose.
        coverLayer.setVisibility(View.GONE);

        progressBar = (ProgressBar) view.findViewById(R.id.in_progress_bar);
    }

    /**
     * 初始化webView的基本设置
     */
    private void initWebSettings() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // setWebContentsDebuggingEnabled exists from API 19, so older devices skip it; on newer
        // ones remote debugging follows JGApplicationContext.isDebug.
        if (Build.VERSION.SDK_INT >= 19) {
            if (!JGApplicationContext.isDebug) {
                WebView.setWebContentsDebuggingEnabled(false);
            } else {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // These clients route navigation through parseUrl, errors through errorDispose and
        // progress to progressBar; the public setters below can replace them only with subclasses
        // of the same types.
        webView.setWebViewClient(new JGWebViewClient());
        webView.setWebChromeClient(new JGWebChromeClient());
    }

    /**
     * JS接口，记录分享检查的参数
     */
    public class JavascriptInterface {
        /**
         * The annotation is what exposes shareCheck to page scripts; the method only logs its
         * argument.
         */
        @android.webkit.JavascriptInterface
        public void shareCheck(String param) {
            JGLog.d(JGWebView.class.getSimpleName(), "params=" + param);
        }
    }

    /**
     * 添加js监听
     *
     * @param obj 调用的对象，在js中的对象名为usense
     */
    public void addJavascriptInterface(Object obj) {
        // Page scripts reach the object under the global name usense.
        webView.addJavascriptInterface(obj, "usense");
    }


    /**
     * 设置WebViewClient
     */
    public void setWebViewClient(JGWebViewClient webViewClient) {
        this.webView.setWebViewClient(webViewClient);
    }

    /**
     * 设置WebChromeClient
     */
    public void setWebChromeClient(JGWebChromeClient webChromeClient) {
        this.webView.setWebChromeClient(webChromeClient);
    }


    /**
     * 复制字符串到到粘贴板
     *
     * @param str 将要添加到粘贴板的字符串
     */
    private void copyToClipboard(String str) {
        ClipboardManager myClipboard = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = myClipboard.getPrimaryClip();
        myClip = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);

        // runOnUiThread lets the success toast show even when parseUrl is called from another
        // thread; on the UI thread it runs at once.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                JGToast.showToast(activity.getString(R.string.str_copy_success));
            }
        });

    }

    /**
     * 解析URL中的key-value键值对，处理解析完毕的数据
     * <p>
     * 使用已设置的回调对象
     * </p>
     *
     * @param url 将要解析的地址
     * @return 如果仍然需要原逻辑执行，返回true
     */
    public boolean parseUrl(String url) {
        return parseUrl(url, urlParamsCallback);
    }

    /**
     * 解析URL中的key-value键值对，处理解析完毕的数据
     *
     * @param url
     * @param callback
     * @return 如果仍然需要原逻辑执行，返回true
     */
    public boolean parseUrl(String url, UrlParamsCallback callback) {
        boolean isShouldOverrideUrlLoading = true;
        JGLog.d(JGWebView.class.getSimpleName(), "url=" + url);
        if (url.startsWith("usense://")) {
            isShouldOverrideUrlLoading = false;
            JSONObject jsonObject = null;
            url = url.replace("usense://", "");
            try {
                jsonObject = new JSONObject(url);

                String type = jsonObject.optString("type");

                if ("mall".equals(type)) {
                    String code = jsonObject.optString("code");
                    Log.d(JGWebView.class.getSimpleName(), "code=" + code);
                    copyToClipboard(code);
                }
                // The callback receives every parsed object, mall ones included, after the copy.
                if (callback != null) {
                    callback.callback(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            HashMap<String, String> mParams = new HashMap<String, String>();
            try {
                URL mURL = new URL(url);
                // Query pairs fill mParams, so ?ubcType=umeng&event=share gives {ubcType=umeng,
                // event=share}. An exception, such as a URL with no query or a pair with no '=',
                // ends parsing and keeps the pairs already stored.
                String[] params = mURL.getQuery().split("&");
                if (params != null) {
                    for (String string : params) {
                        String[] mParam = string.split("=");
                        mParams.put(mParam[0], mParam[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Only ubcType=umeng sends a Umeng analytics event, named by the event parameter;
                // any exception from the report is swallowed.
                if ("umeng".equals(mParams.get("ubcType"))) {
                    MobclickAgent.onEvent(activity, mParams.get("event"));
                }
            } catch (Exception e) {
            }
        }
        return isShouldOverrideUrlLoading;
    }

    /**
     * 网页加载错误时，显示覆盖层，显示错误信息
     *
     * @param errorCode 将要加载一个不正常的错误信息
     */
    public void errorDispose(int errorCode) {
        Log.d(JGWebView.class.getSimpleName(), "网页加载出现错误=" + errorCode);
        // -100 comes from loadUrl's network check and gets the no-network hint; -10 and -6 get the
        // server hint. Any other code leaves the hint, the cover and loadError unchanged.
        switch (errorCode) {
            case -100:
                hintText.setText(activity.getString(R.string.str_web_view_hint_not_network));
                refreshButton.setText(activity.getString(R.string.str_web_view_btn_not_network));
                coverLayer.setVisibility(View.VISIBLE);
                loadError = true;
                break;
            case -10:
            case -6:
                hintText.setText(activity.getString(R.string.str_web_view_hint_not_server));
                refreshButton.setText(activity.getString(R.string.str_web_view_btn_not_server));
                coverLayer.setVisibility(View.VISIBLE);
                loadError = true;
                break;
            default:
                break;
        }
    }

    /**
     * UrlParams回调，用于处理{@link #parseUrl(String)}解析得到Json时的操作
     *
     */
    public interface UrlParamsCallback {

        /**
         * 处理解析的JSONObject
         *
         * @param jsonObject 将要处理的解析的JSONObject
         */
        void callback(JSONObject jsonObject);
    }

    /**
     * UrlParams回调，用于处理{@link #parseUrl(String)}解析得到Json时的操作
     *
     */
    public void setUrlParamsCallback(UrlParamsCallback urlParamsCallback) {
        this.urlParamsCallback = urlParamsCallback;
    }

    /**
     * 继承自{@link WebViewClient}，解析地址、错误消息
     */
    public class JGWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return parseUrl(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load clears the error flag so that onPageFinished can hide the cover; an
            // error reported afterwards sets it again.
            loadError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Every error code is passed on, and errorDispose decides which ones show the cover.
            errorDispose(errorCode);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A finished page without an error hides the cover, so a reload that succeeds clears
            // an earlier error hint.
            if (!loadError) {
                coverLayer.setVisibility(View.GONE);
            }
            JGLog.d(JGWebView.class.getSimpleName(), "网页加载完毕");
        }

        /**
         * SDK 23的特殊处理
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures reach errorDispose, so a failed image or script does not
            // cover a page that loaded.
            if (request.isForMainFrame()) {
                errorDispose(error.getErrorCode());
            }
        }
    }

    /**
     * 继承自{@link WebChromeClient}，根据加载进度更新进度条
     */
    public class JGWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is reset and hidden, so the next load starts from 0; any lower value
            // makes the bar visible and shows that percentage.
            if (newProgress == 100) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }
}
