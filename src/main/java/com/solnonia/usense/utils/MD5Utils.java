/*
 * Hands the hash to the library's MD5.MD5Encode and adds nothing of its own.
 */
package com.solnonia.usense.utils;

import cn.velbetia.security.MD5;

/**
 * 密码的MD5（32位小写十六进制）
 */
public class MD5Utils {

    public static String md5(String text) {
        return MD5.MD5Encode(text);
    }
}
