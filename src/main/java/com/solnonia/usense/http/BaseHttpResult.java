/*
 * Turns a raw response body into callback calls. result parses the text as a JSON object, checks
 * code, then hands the object to the request's IHttpResult. The nested implementations convert it
 * to a bean, the msg text, a list of maps or a club id. Any parse or conversion error goes to
 * unknownError, which, unlike failure, gets no request id.
 */
package com.solnonia.usense.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 解析服务器的响应：响应是平的JSON，code为0表示成功，其它值表示失败，msg为原因。
 * 成功时交给请求对应的IHttpResult，失败时以请求的id回调failure。
 */
public abstract class BaseHttpResult extends HttpRequest {
    public static final int CODE_SUCCESS = 0;

    @Override
    protected void result(Integer id, IHttpResult result, Context context, String content, HttpCallbackListener callback) {
        JSONObject obj;
        try {
            obj = new JSONObject(content);
        } catch (Exception e) {
            callback.unknownError(e.getMessage());
            return;
        }
        // A missing or non-numeric code reads as -1, a failure: {"code":0} succeeds,
        // {"code":3,"msg":"busy"} calls failure with "busy", and a missing msg gives an empty
        // string.
        if (obj.optInt("code", -1) == CODE_SUCCESS) {
            result.result(context, id, obj, callback);
        } else {
            callback.failure(id, obj.optString("msg"));
        }
    }

    /**
     * 把key下的对象（没有key时为整个响应）解析成cls
     */
    public static class ResultBean<T> implements IHttpResult {
        private final Class<T> cls;
        private final String key;

        public ResultBean(Class<T> cls) {
            this(cls, null);
        }

        public ResultBean(Class<T> cls, String key) {
            this.cls = cls;
            this.key = key;
        }

        @Override
        public void result(Context context, Integer id, JSONObject object, HttpCallbackListener callback) {
            try {
                // Without a key the whole response, code and msg included, is mapped onto cls;
                // Gson ignores fields that cls lacks.
                String json = key == null ? object.toString() : object.getString(key);
                callback.success(id, new Gson().fromJson(json, cls));
            } catch (Exception e) {
                callback.unknownError(e.getMessage());
            }
        }
    }

    /**
     * 只关心成功与否，回调的数据为响应的msg（有的界面会把它写进日志）
     */
    public static class ResultSuccess implements IHttpResult {
        @Override
        public void result(Context context, Integer id, JSONObject object, HttpCallbackListener callback) {
            callback.success(id, object.optString("msg"));
        }
    }

    /**
     * 把key下的数组解析成List&lt;Map&gt;
     */
    public static class ResultListMap implements IHttpResult {
        private final String key;

        public ResultListMap(String key) {
            this.key = key;
        }

        @Override
        public void result(Context context, Integer id, JSONObject object, HttpCallbackListener callback) {
            try {
                // Values land in Object-typed maps, so Gson gives JSON numbers as Double: {"id":5}
                // yields 5.0.
                List<Map<String, Object>> list = new Gson().fromJson(object.getString(key), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                callback.success(id, list);
            } catch (Exception e) {
                callback.unknownError(e.getMessage());
            }
        }
    }

    /**
     * 创建俱乐部：回调新俱乐部的id
     */
    public static class ResultClubSuccess implements IHttpResult {
        @Override
        public void result(Context context, Integer id, JSONObject object, HttpCallbackListener callback) {
            try {
                // A missing or non-integer clubId ends in unknownError instead of success.
                callback.success(id, object.getInt("clubId"));
            } catch (Exception e) {
                callback.unknownError(e.getMessage());
            }
        }
    }
}
