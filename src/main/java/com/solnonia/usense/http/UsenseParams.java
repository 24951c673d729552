/*
 * Builds request bodies as a JSONObject subclass. Builder collects parallel arrays of names and
 * values, and build passes them to a private constructor. create then copies each non-null pair
 * in, and addDefaultParams adds language, source and device fields. The language value is settled
 * once, when the class is loaded.
 */
package com.solnonia.usense.http;

import android.os.Build;
import android.support.annotation.Nullable;

import cn.velbetia.android.app.JGBaseApplication;
import cn.velbetia.android.util.MetaDataUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共参数
 */
class UsenseParams extends JSONObject {


    @Nullable
    private String[] mParams;
    @Nullable
    private Object[] mValue;

    private static String sysLanguage = "zh-Hans";
    private static String userSource = MetaDataUtil.getString("USER_SOURCE");


    static {
        //APP语言设置
        sysLanguage = MetaDataUtil.getString("SET_LANGUAGE");
        Locale locale = JGBaseApplication.getInstance().getResources().getConfiguration().locale;
        // "auto" in any letter case selects by device locale: a Taiwan locale gives "zh-Hant", and
        // any English-language locale gives "en". An unmatched locale keeps the meta-data value as
        // read.
        if ("auto".equals(sysLanguage.toLowerCase())) {
            if (locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE)) {
                sysLanguage = "zh-Hans";
            } else if (locale.equals(Locale.TAIWAN)) {
                sysLanguage = "zh-Hant";
            } else if (locale.equals(Locale.KOREAN) || locale.equals(Locale.KOREA)) {
                sysLanguage = "korean";
            } else if (locale.equals(Locale.US) || locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                sysLanguage = "en";
            }
        }
    }


    public UsenseParams() {
    }

    public UsenseParams(@Nullable String str) throws JSONException {
        super(str);
    }


    private UsenseParams(@Nullable String[] params, @Nullable Object[] value) {
        this.mParams = params;
        this.mValue = value;
    }

    protected UsenseParams addDefaultParams() throws Exception {

        // put replaces existing keys, so calling this after create overrides caller values with
        // the same names.
        put("sysLanguage", sysLanguage);
        put("userSource", userSource);
        //APP MODEL
        put("phone", Build.BRAND + " " + Build.MODEL + " " + Build.PRODUCT + " " + Build.VERSION.RELEASE + " " + Build.VERSION.INCREMENTAL);
        return this;
    }


    protected UsenseParams create() throws Exception {
        // mValue must be at least as long as mParams, or indexing throws. A null value skips its
        // name: names {a,b} with values {1,null} give {"a":1}.
        if (mParams != null & mValue != null) {
            int i;
            for (i = 0; i < mParams.length; i++) {
                if (mValue[i] != null) {
                    put(mParams[i], mValue[i]);
                }
            }
        }
        return this;
    }


    public static final class Builder {

        @Nullable
        private String[] mParams;
        @Nullable
        private Object[] mValue;

        protected Builder addParams(@Nullable String... params) {
            this.mParams = params;
            return this;
        }

        protected Builder addValue(@Nullable Object... value) {
            this.mValue = value;
            return this;
        }


        protected UsenseParams build() {
            return new UsenseParams(mParams, mValue);

        }

    }


}
