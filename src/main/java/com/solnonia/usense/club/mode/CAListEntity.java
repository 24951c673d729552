/*
 * Holds the display values for one activity row as plain fields: time, state, image resource id,
 * title, club name, the two costs, venue, member count and description. The costs and member count
 * are kept as strings. There is no logic beyond getters and setters, and no validation.
 */
package com.solnonia.usense.club.mode;

public class CAListEntity {
    //活动时间
    private String clubTime;
    //活动状态
    private int state;
    //活动图标
    private int Imgid;
    //活动标题
    private String clubTitle;
    //活动名称
    private String clubName;
    //活动女生费用
    private String clubGirls;
    //活动男生费用
    private String clubMan;
    //活动场馆
    private String clubLoction;
    //活动参与个数
    private String clubMember;
    //活动描述
    private String clubDescribe;

    /**
     * Leaves every String field null and both int fields 0.
     */
    public CAListEntity() {
    }

    /**
     * Positional order puts clubTitle before clubName and clubGirls before clubMan, so callers
     * must pass the women's cost before the men's.
     */
    public CAListEntity(String clubTime, int state, int imgid, String clubTitle, String clubName, String clubGirls, String clubMan, String clubLoction, String clubMember, String clubDescribe) {
        this.clubTime = clubTime;
        this.state = state;
        // No this. is needed here because the field Imgid and the parameter imgid differ in case
        // and are separate names.
        Imgid = imgid;
        this.clubTitle = clubTitle;
        this.clubName = clubName;
        this.clubGirls = clubGirls;
        this.clubMan = clubMan;
        this.clubLoction = clubLoction;
        this.clubMember = clubMember;
        this.clubDescribe = clubDescribe;
    }

    public String getClubDescribe() {
        return clubDescribe;
    }

    public void setClubDescribe(String clubDescribe) {
        this.clubDescribe = clubDescribe;
    }

    public String getClubTime() {
        return clubTime;
    }

    public void setClubTime(String clubTime) {
        this.clubTime = clubTime;
    }

    /**
     * state is a plain int; no range is enforced on it here.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getImgid() {
        return Imgid;
    }

    public void setImgid(int imgid) {
        Imgid = imgid;
    }

    public String getClubTitle() {
        return clubTitle;
    }

    public void setClubTitle(String clubTitle) {
        this.clubTitle = clubTitle;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getClubGirls() {
        return clubGirls;
    }

    public void setClubGirls(String clubGirls) {
        this.clubGirls = clubGirls;
    }

    public String getClubMan() {
        return clubMan;
    }

    public void setClubMan(String clubMan) {
        this.clubMan = clubMan;
    }

    public String getClubLoction() {
        return clubLoction;
    }

    public void setClubLoction(String clubLoction) {
        this.clubLoction = clubLoction;
    }

    /**
     * The member count is stored as text, so any formatting is left to the caller.
     */
    public String getClubMember() {
        return clubMember;
    }

    public void setClubMember(String clubMember) {
        this.clubMember = clubMember;
    }
}
