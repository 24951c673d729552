/*
 * Groups images under a name, a folder name, a count and a last-modified time. All of these are
 * public fields except mName, which goes through accessors. Nothing keeps count equal to
 * imageList.size(), so callers must update both together.
 */
package com.solnonia.usense.mode.bean;

import java.io.Serializable;
import java.util.List;

//时间分组信息
public class NewImageBucket implements Serializable {
    private String mName;

    //相册的名字
    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    /**
     * 图片的数量
     */
    public int count = 0;
    /**
     * Boxed Long, so it is null until set, and unboxing it before then throws a
     * NullPointerException.
     */
    public Long lastModified;
    /**
     * 文件夹的名称
     */
    public String bucketName;
    /**
     * 图片集合
     */
    public List<NewImageItem> imageList;

}
