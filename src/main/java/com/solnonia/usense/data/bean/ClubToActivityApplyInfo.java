/*
 * A serializable record of eighteen fields with one getter and one setter each; values are stored
 * as given, with no validation and no derived state. Compared with ClubMyActivityEntity, it has no
 * photo field and adds isJoinClub, wCost, peopleNum, mCost and ArenaName. No serialVersionUID is
 * declared, so changing the field set changes the derived stream identifier, and earlier
 * serialized copies will no longer read back.
 */
package com.solnonia.usense.data.bean;

import java.io.Serializable;

public class ClubToActivityApplyInfo implements Serializable{
    private int paymentMode;
    private String clubName;
    private int numbers;
    /**
     * Held as an int rather than a boolean, so any value is accepted; the class itself never reads
     * it.
     */
    private int isJoinClub;
    private int clubId;
    /**
     * Under the JavaBeans naming rule, getWCost and setWCost describe a property named WCost
     * rather than wCost, because a name whose first two letters are capitals is left as is. Tools
     * that match by accessor therefore see a different name from tools that match by field; mCost
     * and getMCost follow the same pattern.
     */
    private int wCost;
    private String remark;
    private String clubTime;
    private int type;
    private String activityArena;
    /**
     * peopleNum and numbers are separate counts, and this class keeps no link between them.
     */
    private int peopleNum;
    private int createBy;
    private String phone;
    private String name;
    private int mCost;
    private int id;
    /**
     * The field name starts with a capital letter, unlike activityArena. The setter's parameter
     * has the same name and shadows the field, which is why the assignment needs the this. prefix.
     */
    private String ArenaName;
    private String createDate;

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getClubName() {
        return clubName;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setIsJoinClub(int isJoinClub) {
        this.isJoinClub = isJoinClub;
    }

    public int getIsJoinClub() {
        return isJoinClub;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public int getClubId() {
        return clubId;
    }

    public void setWCost(int wCost) {
        this.wCost = wCost;
    }

    public int getWCost() {
        return wCost;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setClubTime(String clubTime) {
        this.clubTime = clubTime;
    }

    public String getClubTime() {
        return clubTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setActivityArena(String activityArena) {
        this.activityArena = activityArena;
    }

    public String getActivityArena() {
        return activityArena;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMCost(int mCost) {
        this.mCost = mCost;
    }

    public int getMCost() {
        return mCost;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setArenaName(String ArenaName) {
        this.ArenaName = ArenaName;
    }

    public String getArenaName() {
        return ArenaName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Prints all eighteen fields in declaration order. Only the strings are quoted, so an unset
     * ArenaName shows as ArenaName='null' and an unset wCost as wCost=0.
     */
    @Override
    public String toString() {
        return "ClubToActivityApplyInfo{" +
                "paymentMode=" + paymentMode +
                ", clubName='" + clubName + '\'' +
                ", numbers=" + numbers +
                ", isJoinClub=" + isJoinClub +
                ", clubId=" + clubId +
                ", wCost=" + wCost +
                ", remark='" + remark + '\'' +
                ", clubTime='" + clubTime + '\'' +
                ", type=" + type +
                ", activityArena='" + activityArena + '\'' +
                ", peopleNum=" + peopleNum +
                ", createBy=" + createBy +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", mCost=" + mCost +
                ", id=" + id +
                ", ArenaName='" + ArenaName + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
