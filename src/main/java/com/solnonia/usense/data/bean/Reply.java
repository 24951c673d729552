package com.solnonia.usense.data.bean;

/**
 * 刚发表的评论, from the "reply" object of tweet/reply.
 */
public class Reply {
    private int id;
    private int userId;
    private String nickName;
    private String photo;
    private String content;
    private String createTime;
    private String friendlyTime;
    private int repliedUserId;
    private String repliedUserName;
    private String repliedPhoto;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFriendlyTime() {
        return friendlyTime;
    }

    public int getRepliedUserId() {
        return repliedUserId;
    }

    public String getRepliedUserName() {
        return repliedUserName;
    }

    public String getRepliedPhoto() {
        return repliedPhoto;
    }
}
