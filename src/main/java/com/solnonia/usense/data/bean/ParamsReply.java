/*
 * Holds the fields of a reply request as plain mutable values: content, a tweet id, a client id, a
 * replied-to user id and a system language, each with a getter and setter. Unlike
 * ParamsAddQuestion, it implements neither Parcelable nor Serializable, so it cannot be put into a
 * Bundle as an object as it stands.
 */
package com.solnonia.usense.data.bean;

public class ParamsReply {

    private String content;
    private int tweetId;
    private int clientId;
    private int repliedUserId;
    private String sysLanguage;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTweetId(int tweetId) {
        this.tweetId = tweetId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setRepliedUserId(int repliedUserId) {
        this.repliedUserId = repliedUserId;
    }

    public String getContent() {
        return content;
    }

    public int getTweetId() {
        return tweetId;
    }

    public int getClientId() {
        return clientId;
    }

    public int getRepliedUserId() {
        return repliedUserId;
    }

    public String getSysLanguage() {
        return sysLanguage;
    }

    public void setSysLanguage(String sysLanguage) {
        this.sysLanguage = sysLanguage;
    }
}
