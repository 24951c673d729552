/*
 * Third-party login providers; toString returns the stored code, which matches each constant's
 * name.
 */
package com.solnonia.usense.http;

/***
 * 第三方登录类型
 *
 */
public enum ThirdLoginType {

    QQ("QQ"),
    WECHAT("WECHAT"),
    SINAWEIBO("SINAWEIBO");

    private String type;

    ThirdLoginType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.type;
    }

}
