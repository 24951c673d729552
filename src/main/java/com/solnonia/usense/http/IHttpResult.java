/*
 * Callback that receives a reply's parsed JSON object together with its request id.
 */
package com.solnonia.usense.http;

import android.content.Context;

import org.json.JSONObject;

public interface IHttpResult<T> {

    /***
     * 返回结果
     */
    public void result(Context context, Integer id, JSONObject object, HttpCallbackListener callback);

}
