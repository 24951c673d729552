package com.solnonia.usense.data.bean;

/**
 * 系统通知. type 4: notice with title/url/content; 21: activity (sourceId); 22-24: report,
 * delete, reply notices; 30-32: content, with the club (30) or club activity (31) id in extra.
 */
public class SystemMsg {
    private int type;
    private String title;
    private String content;
    private String friendlyTime;
    private int sourceId;
    private int userId;
    private String url;
    private String extra;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFriendlyTime() {
        return friendlyTime;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }
}
