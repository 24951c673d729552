package com.solnonia.usense.data.bean;

/**
 * 俱乐部成员. sortLetters and isChecked are set by the app, not by the server.
 */
public class clubMenberList {
    private int clubId;
    private int userId;
    private String nickName;
    private String photo;
    // 1 是
    private int isOwner;
    private int isAdmin;
    private String sortLetters;
    private boolean isChecked;

    public int getClubId() {
        return clubId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
