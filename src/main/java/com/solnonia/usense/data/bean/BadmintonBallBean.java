/*
 * Holds one shot record as boxed Long values, strings and a Date with plain getters and setters,
 * and can build a digest string from a fixed subset of those fields. encrypt joins that subset
 * into one string with separator letters, passes it to Security.encrypt with Encrypt.SHA512, and
 * turns the returned bytes into hex with ByteArrayHex. The string is built from the getters in a
 * fixed order, so the result depends on the exact values, their order and where the separators
 * fall, and any change to the concatenation changes every value it produces.
 */
package com.solnonia.usense.data.bean;

import cn.velbetia.security.ByteArrayHex;
import cn.velbetia.security.Encrypt;
import cn.velbetia.security.Security;

import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class BadmintonBallBean extends BallBean {
    /**
     * Each numeric field is a boxed Long, so it starts as null rather than 0; jump is the only one
     * the constructor sets.
     */
    private Long id;
    private Long userId;
    private Long matchNo;
    private Long swingNo;
    private Long shotType;
    private Long shotCategory;
    private Long forehand;
    private Long speed, power, moveFigure;
    private Long jump;
    private String shotTime;
    private Long shotInterval;
    private Long duration;
    private Long playInterval;
    private Long sensorRecordId;
    private String sensorMac;
    private String sensorName;
    private String sensorSerialNum;
    private Long sensorVersion;
    private Long year, month, date;
    private Date updateTime;
    private String safety;
    private Long isUpdate;

    public BadmintonBallBean() {
        // Makes a fresh record contribute 0 rather than null for jump in encrypt; every other Long
        // stays null until it is set.
        jump = 0l;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(Long matchNo) {
        this.matchNo = matchNo;
    }

    public Long getSwingNo() {
        return swingNo;
    }

    public void setSwingNo(Long swingNo) {
        this.swingNo = swingNo;
    }

    public Long getShotType() {
        return shotType;
    }

    public void setShotType(Long shotType) {
        this.shotType = shotType;
    }

    public Long getShotCategory() {
        return shotCategory;
    }

    public void setShotCategory(Long shotCategory) {
        this.shotCategory = shotCategory;
    }

    public Long getForehand() {
        return forehand;
    }

    public void setForehand(Long forehand) {
        this.forehand = forehand;
    }

    public Long getSpeed() {
        return speed;
    }

    public void setSpeed(Long speed) {
        this.speed = speed;
    }

    public Long getPower() {
        return power;
    }

    public void setPower(Long power) {
        this.power = power;
    }

    public Long getMoveFigure() {
        return moveFigure;
    }

    public void setMoveFigure(Long moveFigure) {
        this.moveFigure = moveFigure;
    }

    public String getShotTime() {
        return shotTime;
    }

    public void setShotTime(String shotTime) {
        this.shotTime = shotTime;
    }

    public Long getShotInterval() {
        return shotInterval;
    }

    public void setShotInterval(Long shotInterval) {
        this.shotInterval = shotInterval;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getJump() {
        return jump;
    }

    public void setJump(Long jump) {
        this.jump = jump;
    }

    public Long getSensorRecordId() {
        return sensorRecordId;
    }

    public void setSensorRecordId(Long sensorRecordId) {
        this.sensorRecordId = sensorRecordId;
    }

    public String getSensorMac() {
        return sensorMac;
    }

    public void setSensorMac(String sensorMac) {
        this.sensorMac = sensorMac;
    }

    public String getSensorName() {
        return sensorName;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public String getSensorSerialNum() {
        return sensorSerialNum;
    }

    public void setSensorSerialNum(String sensorSerialNum) {
        this.sensorSerialNum = sensorSerialNum;
    }

    public Long getSensorVersion() {
        return sensorVersion;
    }

    public void setSensorVersion(Long sensorVersion) {
        this.sensorVersion = sensorVersion;
    }

    public Long getYear() {
        return year;
    }

    public void setYear(Long year) {
        this.year = year;
    }

    public Long getMonth() {
        return month;
    }

    public void setMonth(Long month) {
        this.month = month;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getSafety() {
        return safety;
    }

    public void setSafety(String safety) {
        this.safety = safety;
    }

    public Long getPlayInterval() {
        return playInterval;
    }

    public void setPlayInterval(Long playInterval) {
        this.playInterval = playInterval;
    }

    public Long getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(Long isUpdate) {
        this.isUpdate = isUpdate;
    }

    // SHA-512 hex digest over the record's fields joined with separator letters
    public String encrypt() {
        // Set before the try so the method still has a value to return when the digest step
        // throws.
        String result = "";
        try {
            // The left side is already a String, so every getter is joined as text, and a null
            // Long becomes the text null: a record with userId 7 and no matchNo begins 7lnullj.
            // Values with no letter between them are joined, not summed, so forehand 1 and speed
            // 23 contribute 123. id, sensorRecordId, the sensor MAC, name and serial, year, month,
            // date, updateTime and safety are not in the string, so they never affect the result.
            result = ByteArrayHex.bytes2HexString(Security.encrypt(
                    getUserId() + "l" + getMatchNo() + "j" + getSwingNo() + "g" + getShotType() + "u"
                            + getShotCategory() + "o" + getForehand() + getSpeed() + "l" + getPower()
                            + "j" + getMoveFigure() + "g" + getShotTime() + "u" + getShotInterval() + "o"
                            + getDuration() + getPlayInterval() + "l" + getJump() + "j" + getSensorVersion() + "u" + getIsUpdate(),
                    Encrypt.SHA512
            ));
        } catch (NoSuchAlgorithmException e) {
            // The exception is only printed, not rethrown, so the caller gets back the initial
            // result instead of an error.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Prints the label BallBean rather than this class's name, and lists every field, including
     * the ones encrypt leaves out.
     */
    @Override
    public String toString() {
        return "BallBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", matchNo=" + matchNo +
                ", swingNo=" + swingNo +
                ", shotType=" + shotType +
                ", shotCategory=" + shotCategory +
                ", forehand=" + forehand +
                ", speed=" + speed +
                ", power=" + power +
                ", moveFigure=" + moveFigure +
                ", shotTime='" + shotTime + '\'' +
                ", shotInterval=" + shotInterval +
                ", duration=" + duration +
                ", playInterval=" + playInterval +
                ", jump=" + jump +
                ", sensorRecordId=" + sensorRecordId +
                ", sensorMac='" + sensorMac + '\'' +
                ", sensorName='" + sensorName + '\'' +
                ", sensorSerialNum='" + sensorSerialNum + '\'' +
                ", sensorVersion=" + sensorVersion +
                ", year=" + year +
                ", month=" + month +
                ", date=" + date +
                ", updateTime=" + updateTime +
                ", safety='" + safety + '\'' +
                ", isUpdate=" + isUpdate +
                '}';
    }
}
