package com.solnonia.usense.data.bean;

/**
 * 按昵称搜索到的用户
 */
public class FindUserByName {
    private int id;
    private String nickName;
    private String photo;
    private String jobIcon;
    private String lastLoginTime;
    private String location;
    // 0 未关注, 1 已关注
    private int isAttention;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getJobIcon() {
        return jobIcon;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLocation() {
        return location;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
