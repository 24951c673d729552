/*
 * Registers a YouzanUser with a remote JSON endpoint and records the result locally. The public
 * registration method posts the user's id, name, phone, avatar, gender and customer type. On
 * success it writes the response body into the WebView cookie store for koudaitong.com, saves the
 * user in the shared c singleton, and then notifies the caller. The private b builds an identical
 * request. a(Context) resets state by storing null in that same singleton. If the user is null,
 * either registration method returns without sending anything or calling back.
 */
package com.youzan.sdk.a.a;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.youzan.sdk.YouzanLog;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.http.engine.OnQuery;
import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.http.engine.QueryError;

final public class a {

    /**
     * Calls into com.youzan.sdk.a.c with the context, then clears the user held by the c singleton
     * by storing null.
     */
    public static void a(Context cxt) {
        com.youzan.sdk.a.c.a(cxt);
        com.youzan.sdk.a.c.a();
        c.a().a(null);
    }

    public static void a(final Context context, final YouzanUser user, final OnRegister callback) {
        // A null user returns immediately, so the callback is never invoked in that case.
        if (user == null) {
            return;
        }

        // Each value is sent exactly as the YouzanUser getter returns it; the phone number goes
        // under the key "telphone".
        new b()
                .url("https://wap.koudaitong.com/v2/buyer/kdtunion/index.json")
                .put("user_id", user.getUserId())
                .put("user_name", user.getUserName())
                .put("telphone", user.getTelephone())
                .put("avatar", user.getAvatar())
                .put("gender", user.getGender())
                .put("customer_type", user.getCustomerType())
                .post(new OnQuery<String>() {

                    @Override
                    public final void onSuccess(String data) {
                        // Order matters here. Cookies are written and the user is stored before
                        // callback.onSuccess runs, so a caller that loads a page from onSuccess
                        // already has the session cookies and the saved user.
                        a(data);
                        c.a().a(user);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public final void onFailed(QueryError error) {
                        // On failure the user is not stored, so c keeps whatever user it held
                        // before.
                        YouzanLog.e(error.getMsg());
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }

                    // 将返回的 cookie 同步到 WebView
                    private void a(String data) {
                        // The whole response body is passed to setCookie as one cookie string for
                        // koudaitong.com; an empty body is only logged.
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                // createInstance has to run before
                                // CookieSyncManager.getInstance(), because getInstance throws if
                                // no instance has been created.
                                CookieSyncManager.createInstance(context);
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.setAcceptCookie(true);
                                cookieManager.setCookie("https://koudaitong.com", data);
                                CookieSyncManager.getInstance().sync();
                                YouzanLog.e("cookie sync info success");
                            } catch (Exception e) {

                            }
                        } else {
                            YouzanLog.e("cookie stream is null");
                        }
                    }
                });
    }

    /**
     * Sends the same request with the same success, cookie and failure handling as the public
     * a(Context, YouzanUser, OnRegister).
     */
    private static void b(final Context context, final YouzanUser user, final OnRegister callback) {
        if (user == null) {
            return;
        }
        new b()
                .url("https://wap.koudaitong.com/v2/buyer/kdtunion/index.json")
                .put("user_id", user.getUserId())
                .put("user_name", user.getUserName())
                .put("telphone", user.getTelephone())
                .put("avatar", user.getAvatar())
                .put("gender", user.getGender())
                .put("customer_type", user.getCustomerType())
                .post(new OnQuery<String>() {
                    @Override
                    public final void onSuccess(String data) {
                        a(data);
                        c.a().a(user);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public final void onFailed(QueryError error) {
                        YouzanLog.e(error.getMsg());
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }

                    // 将返回的 cookie 同步到 WebView
                    private void a(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                CookieSyncManager.createInstance(context);
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.setAcceptCookie(true);
                                cookieManager.setCookie("https://koudaitong.com", data);
                                CookieSyncManager.getInstance().sync();
                                YouzanLog.e("cookie sync info success");
                            } catch (Exception e) {

                            }
                        } else {
                            YouzanLog.e("cookie stream is null");
                        }
                    }
                });
    }


}
