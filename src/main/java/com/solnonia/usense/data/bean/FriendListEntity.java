package com.solnonia.usense.data.bean;

/**
 * 球友
 */
public class FriendListEntity {
    private int id;
    private String nickName;
    private String photo;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }
}
