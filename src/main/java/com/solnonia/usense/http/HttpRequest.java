/*
 * Posts a request's JSON, encrypted with MobileKit, to the address looked up by id, then hands the
 * decrypted reply to the subclass's result method. Each successful reply is AES-encrypted and
 * cached under the MD5 of the plaintext request JSON. When the device is offline, the call fails,
 * or the status is not 200, the cached reply for the same JSON is replayed through result before
 * the listener hears of the error. OkHttp replies on a background thread, so for an Activity
 * context the result and listener calls are posted to its UI thread.
 */
package com.solnonia.usense.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.util.NetworkUtil;
import cn.velbetia.security.AESAndroid;
import cn.velbetia.security.MD5;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.solnonia.usense.util.MobileKit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

abstract class HttpRequest extends HttpAddress {

    private static final String TAG = "HTTP";

    /***
     * 发起网络请求
     */
    protected void request(final int id, final IHttpResult result, final Context context, final JSONObject json, final HttpCallbackListener callback) {
        final String url = URL_HTTP + address.get(id);
        String content;
        // If encryption fails, or json is null, the error goes to unknownError and nothing is sent
        // or read from the cache.
        try {
            content = json.toString();
            JGLog.d(TAG, "加密前的参数长度=" + content.length());
            content = MobileKit.encryptMobileText(content);
        } catch (Exception e) {
            callback.unknownError(e.getMessage());
            return;
        }
        NetworkUtil networkUtil = new NetworkUtil();
        // When offline, any cached reply is delivered first and noNetwork follows, so the listener
        // can get data and then an error. The key is built from the plaintext JSON, matching the
        // key onResponse writes.
        if (!networkUtil.isNetworkConnected(context)) {
            // 无网络
            getCache(id, result, context, json.toString(), callback);
            callback.noNetwork();
            return;
        }
        JGLog.d(TAG, "请求的接口=" + url);
        // A new client is built for each request, with 10-second connect and write timeouts and a
        // 30-second read timeout.
        OkHttpClient client = new OkHttpClient();
        // 设置链接超时时间
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        // 设置写入超时时间
        client.setWriteTimeout(10, TimeUnit.SECONDS);
        // 设置读取超时时间
        client.setReadTimeout(30, TimeUnit.SECONDS);
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, content)).build();
        Call call = client.newCall(request);
        // Sends the request asynchronously, so request returns before any reply arrives.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                JGLog.d(TAG, "request=" + request + " IOException=" + e);
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 从缓存中读取数据
                            getCache(id, result, context, json.toString(), callback);
                            callback.unknownError(e.getMessage());
                        }
                    });
                } else {
                    e.printStackTrace();
                    // 从缓存中读取数据
                    getCache(id, result, context, json.toString(), callback);
                    callback.unknownError(e.getMessage());
                }
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                JGLog.d(TAG, "response.code()=" + response.code());
                // Only status 200 counts as success; a 204 or any other code takes the
                // cache-and-error branch.
                if (response.code() == 200) {
                    String content = response.body().string();
                    // The decrypted text may be null; the log below counts that as length 0.
                    content = MobileKit.decryptMobileText(content);
                    JGLog.d(TAG, "请求接口 =" + url + "获取服务器数据长度=" + (content == null ? 0 : content.length()));
                    // Keeps the plaintext for delivery, because content is then overwritten with
                    // its encrypted form for the cache.
                    final String _content = content;
                    // 写入缓存
                    try {
                        ACache cache = ACache.get(context);
                        content = AESAndroid.encrypt(content, "CACHE_KEY_PLACEHOLDER");
                        JGLog.d(TAG, "写入缓存的内容=" + content);
                        // Replaces any earlier entry for an identical request JSON, using the same
                        // MD5 key that getCache looks up.
                        cache.put(MD5.MD5Encode(json.toString()), content);
                    } catch (Exception e) {
                        JGLog.e(TAG, e.getMessage());
                    }

                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                result(id, result, context, _content, callback);
                            }
                        });
                    } else {
                        result(id, result, context, _content, callback);
                    }
                } else {
                    // The error body is read only for this log; the listener gets
                    // response.message() instead.
                    Log.e(TAG, "请求接口 =" + url + "请求服务器出错=[" + response.body().string() + "]");
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 从缓存中读取数据
                                getCache(id, result, context, json.toString(), callback);
                                callback.unknownError(response.message());
                            }
                        });
                    } else {
                        // 从缓存中读取数据
                        getCache(id, result, context, json.toString(), callback);
                        callback.unknownError(response.message());
                    }
                }
            }
        });
    }

    /***
     * 解析请求回来的数据
     */
    protected abstract void result(final Integer id, final IHttpResult result, final Context context, final String content, final HttpCallbackListener callback);

    /***
     * 从缓存中读取数据
     */
    private void getCache(final int id, final IHttpResult result, final Context context, final String json, HttpCallbackListener callback) {
        try {
            ACache cache = ACache.get(context);
            String content = cache.getAsString(MD5.MD5Encode(json));
            if (content != null && !content.isEmpty()) {
                // The entry was written AES-encrypted, so it is decrypted before parsing.
                content = AESAndroid.decrypt(content, "CACHE_KEY_PLACEHOLDER");
                JGLog.d(TAG, "读取缓存数据=" + content);
                result(id, result, context, content, callback);
            }
        } catch (Exception e) {
            JGLog.e(TAG, e.getMessage());
        }
    }

}
