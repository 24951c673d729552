/*
 * Bundles the inputs for publishing shared content. The three lists start as empty ArrayLists, not
 * null, while location, content and clientId start null.
 */
package com.solnonia.usense.data.bean;

import java.util.ArrayList;
import java.util.List;

public class PublishParams {
    // 标签
    private List<String> tagList = new ArrayList<>();

    // 位置
    private String location;

    // 分享内容
    private String content;

    // 图片
    private List<String> imgList =  new ArrayList<>();

    // 活动
    private List<String> activityIdList =  new ArrayList<>();

    private Integer clientId;

}
