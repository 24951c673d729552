/*
 * Read-only holder for the registration reply: the numeric user id plus the name and password of
 * the user's chat account, exposed only through getters.
 */
package com.solnonia.usense.data.bean;

/**
 * 注册结果: the whole user/regist reply.
 */
public class ChatModel {
    private int userid;
    private String huanxinUserName;
    private String huanxinPassword;

    public int getUserid() {
        return userid;
    }

    public String getHuanxinUserName() {
        return huanxinUserName;
    }

    public String getHuanxinPassword() {
        return huanxinPassword;
    }
}
