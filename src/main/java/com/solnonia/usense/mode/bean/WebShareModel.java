/*
 * Holds the thirteen values used for sharing: theme image URL, link, title, description, target,
 * two callback strings, a news id, a star flag, star, comment and share counts, and a share id.
 * Every field is a String, the flag and counts included, so callers must parse them before
 * computing with them. The setters store values unchanged with no checks, and each field is null
 * until set.
 */
package com.solnonia.usense.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享所需要的参数
 */
public class WebShareModel implements Parcelable {
    private String shareThemeImgUrl;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareTo;
    private String shareCallback;
    private String newsId;
    /**
     * Kept as text rather than a boolean; whatever string the caller passes is stored as is.
     */
    private String isStar;
    /**
     * The counts are strings, so arithmetic needs parsing, and a non-numeric value would fail at
     * that point.
     */
    private String starNum;
    private String commentNum;
    private String shareNum;
    private String commentCallback;
    private String shareId;

    public void setShareThemeImgUrl(String shareThemeImgUrl) {
        this.shareThemeImgUrl = shareThemeImgUrl;
    }

    public String getShareThemeImgUrl() {
        return shareThemeImgUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }

    public String getShareTo() {
        return shareTo;
    }

    public void setShareCallback(String shareCallback) {
        this.shareCallback = shareCallback;
    }

    public String getShareCallback() {
        return shareCallback;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }

    public String getIsStar() {
        return isStar;
    }

    public void setStarNum(String starNum) {
        this.starNum = starNum;
    }

    public String getStarNum() {
        return starNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setCommentCallback(String commentCallback) {
        this.commentCallback = commentCallback;
    }

    public String getCommentCallback() {
        return commentCallback;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareId() {
        return shareId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Single-quotes every value, so a field that was never set prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "WebShareModel{" +
                "shareThemeImgUrl='" + shareThemeImgUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareTo='" + shareTo + '\'' +
                ", shareCallback='" + shareCallback + '\'' +
                ", newsId='" + newsId + '\'' +
                ", isStar='" + isStar + '\'' +
                ", starNum='" + starNum + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", shareNum='" + shareNum + '\'' +
                ", commentCallback='" + commentCallback + '\'' +
                ", shareId='" + shareId + '\'' +
                '}';
    }
}
