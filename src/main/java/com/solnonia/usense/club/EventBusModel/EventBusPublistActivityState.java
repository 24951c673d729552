/*
 * Carries whether a publish succeeded as an EventBus payload; BuildClubActivity posts it with true
 * once the server accepts a new club, and toString prints the flag.
 */
package com.solnonia.usense.club.EventBusModel;

import java.io.Serializable;

/**
 * 是否发布成功
 */
public class EventBusPublistActivityState implements Serializable{
    boolean isPublish;

    public EventBusPublistActivityState(boolean isPublish){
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
        return "EventBusPublistActivityState{" +
                "isPublish=" + isPublish +
                '}';
    }
}
