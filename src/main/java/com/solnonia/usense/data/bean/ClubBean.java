/*
 * Read-only holder for one club's details. It carries the club's name, photo, description and
 * notice, arena and address, and coordinates kept as strings. It also holds the creator's
 * nickname, a phone number, the creation date as given, and counts of activities and members.
 * Every field has only a getter, so nothing in this class changes a ClubBean once it is filled.
 */
package com.solnonia.usense.data.bean;

/**
 * 俱乐部信息
 */
public class ClubBean {
    private int clubId;
    private String clubName;
    private String photo;
    private String descriptaion;
    private String notice;
    private String arena;
    private String addres;
    private String longitude;
    private String latitude;
    // 创建者
    private String nickName;
    private String tel;
    private String createDate;
    private int activityNum;
    private int menberNum;

    public int getClubId() {
        return clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDescriptaion() {
        return descriptaion;
    }

    public String getNotice() {
        return notice;
    }

    public String getArena() {
        return arena;
    }

    public String getAddres() {
        return addres;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTel() {
        return tel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public int getMenberNum() {
        return menberNum;
    }
}
