package com.solnonia.usense.data.bean;

/**
 * 动态页顶部的活动图
 */
public class FindActivity {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
