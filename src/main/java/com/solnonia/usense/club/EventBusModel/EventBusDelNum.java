/*
 * Carries a count of successful deletions as an EventBus payload: the constructor or setter stores
 * the count, the getter returns it, and toString prints it as deletesuccessNum=n.
 */
package com.solnonia.usense.club.EventBusModel;

import java.io.Serializable;

/**
 * 社团 -- 传递删除成功的数量
 */

public class EventBusDelNum implements Serializable {
    int deletesuccessNum;

    public EventBusDelNum(int del) {
        this.deletesuccessNum = del;
    }

    public int getDeletesuccessNum() {
        return deletesuccessNum;
    }

    public void setDeletesuccessNum(int deletesuccessNum) {
        this.deletesuccessNum = deletesuccessNum;
    }

    @Override
    public String toString() {
        return "EventBusDelNum{" +
                "deletesuccessNum=" + deletesuccessNum +
                '}';
    }
}
