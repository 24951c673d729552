/*
 * Turns JSON text to and from Base64 over its UTF-8 bytes; NO_WRAP keeps the sent text on one
 * line, and no key is involved.
 */
package com.solnonia.usense.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** 与后台之间的报文编码：请求和响应的JSON文本都以Base64传输 **/
public class Encryption {

    public String sendJson(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String receiveJson(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
