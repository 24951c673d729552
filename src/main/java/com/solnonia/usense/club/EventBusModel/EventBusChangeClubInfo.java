/*
 * Carries one publish flag as an EventBus payload; it is set through the constructor or setter,
 * read with isPublish, and printed by toString as isPublish=true or false.
 */
package com.solnonia.usense.club.EventBusModel;

import java.io.Serializable;

/**
 * 修改社团信息返回的bean
 */
public class EventBusChangeClubInfo implements Serializable{
    boolean isPublish;

    public EventBusChangeClubInfo(boolean isPublish) {
        this.isPublish = isPublish;
    }

    public boolean isPublish() {
        return isPublish;
    }

    public void setIsPublish(boolean isPublish) {
        this.isPublish = isPublish;
    }

    @Override
    public String toString() {
        return "EventBusChangeClubInfo{" +
                "isPublish=" + isPublish +
                '}';
    }
}
