package com.solnonia.usense.data.bean;

import cn.velbetia.security.ByteArrayHex;
import cn.velbetia.security.Encrypt;
import cn.velbetia.security.Security;

import java.security.NoSuchAlgorithmException;
import java.util.Date;

/**
 * Record of one tennis shot, stored by TennisBallBeanDao and uploaded by Http.uploadTennis.
 */
public class TennisBallBean extends BallBean {
    private Long id;
    private Integer userId;
    private Integer matchNo;
    private Integer swingNo;
    private Integer shotType;
    private Integer shotCategory;
    private Integer forehand;
    private Integer speed;
    private Integer power;
    private Integer moveFigure;
    private String shotTime;
    private Integer shotInterval;
    private Integer duration;
    private Long playInterval;
    private Integer jump;
    private Integer sensorRecordId;
    private String sensorMac;
    private String sensorName;
    private String sensorSerialNum;
    private Integer sensorVersion;
    private Integer hitBall;
    private Integer hitPositionX;
    private Integer hitPositionY;
    private Integer roundNo;
    private Long year;
    private Long month;
    private Long date;
    private Date updateTime;
    private String safety;
    private Long isUpdate;
    private Integer rpm;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(Integer matchNo) {
        this.matchNo = matchNo;
    }

    public Integer getSwingNo() {
        return swingNo;
    }

    public void setSwingNo(Integer swingNo) {
        this.swingNo = swingNo;
    }

    public Integer getShotType() {
        return shotType;
    }

    public void setShotType(Integer shotType) {
        this.shotType = shotType;
    }

    public Integer getShotCategory() {
        return shotCategory;
    }

    public void setShotCategory(Integer shotCategory) {
        this.shotCategory = shotCategory;
    }

    public Integer getForehand() {
        return forehand;
    }

    public void setForehand(Integer forehand) {
        this.forehand = forehand;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Integer getPower() {
        return power;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public Integer getMoveFigure() {
        return moveFigure;
    }

    public void setMoveFigure(Integer moveFigure) {
        this.moveFigure = moveFigure;
    }

    public String getShotTime() {
        return shotTime;
    }

    public void setShotTime(String shotTime) {
        this.shotTime = shotTime;
    }

    public Integer getShotInterval() {
        return shotInterval;
    }

    public void setShotInterval(Integer shotInterval) {
        this.shotInterval = shotInterval;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Long getPlayInterval() {
        return playInterval;
    }

    public void setPlayInterval(Long playInterval) {
        this.playInterval = playInterval;
    }

    public Integer getJump() {
        return jump;
    }

    public void setJump(Integer jump) {
        this.jump = jump;
    }

    public Integer getSensorRecordId() {
        return sensorRecordId;
    }

    public void setSensorRecordId(Integer sensorRecordId) {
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

    public Integer getSensorVersion() {
        return sensorVersion;
    }

    public void setSensorVersion(Integer sensorVersion) {
        this.sensorVersion = sensorVersion;
    }

    public Integer getHitBall() {
        return hitBall;
    }

    public void setHitBall(Integer hitBall) {
        this.hitBall = hitBall;
    }

    public Integer getHitPositionX() {
        return hitPositionX;
    }

    public void setHitPositionX(Integer hitPositionX) {
        this.hitPositionX = hitPositionX;
    }

    public Integer getHitPositionY() {
        return hitPositionY;
    }

    public void setHitPositionY(Integer hitPositionY) {
        this.hitPositionY = hitPositionY;
    }

    public Integer getRoundNo() {
        return roundNo;
    }

    public void setRoundNo(Integer roundNo) {
        this.roundNo = roundNo;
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

    public Long getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(Long isUpdate) {
        this.isUpdate = isUpdate;
    }

    public Integer getRpm() {
        return rpm;
    }

    public void setRpm(Integer rpm) {
        this.rpm = rpm;
    }

    // SHA-512 hex digest over the record's fields joined with separator letters
    public String encrypt() {
        String result = "";
        try {
            result = ByteArrayHex.bytes2HexString(Security.encrypt(
                    getUserId() + "l" + getMatchNo() + "j" + getSwingNo() + "g" + getShotType() + "u"
                            + getShotCategory() + "o" + getForehand() + getSpeed() + "l" + getPower()
                            + "j" + getMoveFigure() + "g" + getShotTime() + "u" + getShotInterval() + "o"
                            + getDuration() + getPlayInterval() + "l" + getJump() + "j" + getSensorVersion()
                            + "g" + getHitBall() + getHitPositionX() + "o" + getHitPositionY() + getRoundNo()
                            + "l" + getRpm() + "u" + getIsUpdate(),
                    Encrypt.SHA512
            ));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
