/*
 * Base for ball records, holding only an integer index that starts at 0.
 */
package com.solnonia.usense.ble.bean;

/**
 * 球数据
 */
public class BaseBallBean {
    private Integer index = 0;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
