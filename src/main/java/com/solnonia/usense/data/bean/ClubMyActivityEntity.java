/*
 * A serializable record of fourteen fields, each with a getter and setter that store and return
 * the value unchanged. Ints default to 0 and strings to null until set, and nothing checks ranges
 * or formats. Times such as clubTime and createDate are kept as raw strings and are never parsed,
 * and toString dumps every field for logging.
 */
package com.solnonia.usense.data.bean;

import java.io.Serializable;

/**
 * 赛友汇 显示
 */

public class ClubMyActivityEntity implements Serializable {
    /**
     * paymentMode and type are plain ints whose values this class never reads or interprets.
     */
    private int paymentMode;
    private String clubName;
    private int numbers;
    private int clubId;
    private String photo;
    private String remark;
    /**
     * Stored as text exactly as given, so ordering or comparing these values as dates needs
     * parsing outside this class.
     */
    private String clubTime;
    private int type;
    private String activityArena;
    /**
     * createBy, phone and name are independent fields, and nothing here keeps them consistent with
     * one another.
     */
    private int createBy;
    private String phone;
    private String name;
    private int id;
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

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public int getClubId() {
        return clubId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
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

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * String fields are quoted and ints are not, so an entity with only id set to 7 prints id=7,
     * name='null' and numbers=0.
     */
    @Override
    public String toString() {
        return "ClubMyActivityEntity{" +
                "paymentMode=" + paymentMode +
                ", clubName='" + clubName + '\'' +
                ", numbers=" + numbers +
                ", clubId=" + clubId +
                ", photo='" + photo + '\'' +
                ", remark='" + remark + '\'' +
                ", clubTime='" + clubTime + '\'' +
                ", type=" + type +
                ", activityArena='" + activityArena + '\'' +
                ", createBy=" + createBy +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
