package com.solnonia.usense.data.bean;

/**
 * 发布动态的请求, sent as its Gson JSON.
 */
public class ParamsPublish {
    private int clientId;
    private String userId;
    private String content;
    private String tags;
    private String activityIds;
    private String images;
    private String videoUrl;
    private String videoImage;
    private String location;
    private String province;
    private String city;
    private String area;
    private String sysLanguage;

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setActivityIds(String activityIds) {
        this.activityIds = activityIds;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setSysLanguage(String sysLanguage) {
        this.sysLanguage = sysLanguage;
    }
}
