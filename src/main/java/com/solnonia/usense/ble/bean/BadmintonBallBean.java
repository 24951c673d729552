/*
 * Holds one ball record on top of the index inherited from BaseBallBean, with a getter and setter
 * per field and a toString that prints each of its own fields. Boxed fields start at 0, except
 * shotType and shotCategory, which start at -1. dataVerifyCode starts null, and the three
 * primitive ints start at 0.
 */
package com.solnonia.usense.ble.bean;

/**
 * 推送、返回 球数据
 */
public class BadmintonBallBean extends BaseBallBean {

    /**
     * Boxed fields are given values here so their getters return a number rather than null, unless
     * a setter is later called with null.
     */
    private Integer ballId = 0;
    private Integer boot = 0;
    private Integer round = 0;
    private Integer swingNo = 0;
    private Integer pVersion = 0;
    /**
     * BallType.valueOf maps -1 to 未知, so an unset shotType reads as unknown when converted that
     * way.
     */
    private Integer shotType = -1;
    private Integer shotCategory = -1;
    private Integer betweenTwoHitTime = 0;
    private Integer speed = 0;
    private Integer speed2 = 0;
    private Integer duration = 0;
    private Integer shotPower = 0;
    /**
     * A primitive boolean, unlike isErr, so it can never be null; toString prints it under the
     * label isCache.
     */
    private boolean cache = false;
    private Boolean isErr = false;
    private Integer dataValid = 0;
    /**
     * Has no default, so toString prints 'null' in quotes while it is unset.
     */
    private String dataVerifyCode;
    /**
     * Primitive ints default to 0, and their setters cannot store null.
     */
    private int moveFigure;
    private int shotInterval;
    private int forehand;

    @Override
    public String toString() {
        // Output looks like BadmintonBallBean{ballId=0, boot=0, ...}; the inherited index is not
        // included.
        final StringBuffer sb = new StringBuffer("BadmintonBallBean{");
        sb.append("ballId=").append(ballId);
        sb.append(", boot=").append(boot);
        sb.append(", round=").append(round);
        sb.append(", swingNo=").append(swingNo);
        sb.append(", pVersion=").append(pVersion);
        sb.append(", shotType=").append(shotType);
        sb.append(", shotCategory=").append(shotCategory);
        sb.append(", betweenTwoHitTime=").append(betweenTwoHitTime);
        sb.append(", speed=").append(speed);
        sb.append(", speed2=").append(speed2);
        sb.append(", duration=").append(duration);
        sb.append(", shotPower=").append(shotPower);
        sb.append(", isCache=").append(cache);
        sb.append(", isErr=").append(isErr);
        sb.append(", dataValid=").append(dataValid);
        // dataVerifyCode, the only String field, is the only value wrapped in quotes.
        sb.append(", dataVerifyCode='").append(dataVerifyCode).append('\'');
        sb.append(", moveFigure=").append(moveFigure);
        sb.append(", shotInterval=").append(shotInterval);
        sb.append(", forehand=").append(forehand);
        sb.append('}');
        return sb.toString();
    }

    public Integer getBallId() {
        return ballId;
    }

    public void setBallId(Integer ballId) {
        this.ballId = ballId;
    }

    public Integer getBoot() {
        return boot;
    }

    public void setBoot(Integer boot) {
        this.boot = boot;
    }

    public Integer getRound() {
        return round;
    }

    public void setRound(Integer round) {
        this.round = round;
    }

    public Integer getSwingNo() {
        return swingNo;
    }

    public void setSwingNo(Integer swingNo) {
        this.swingNo = swingNo;
    }

    public Integer getpVersion() {
        return pVersion;
    }

    public void setpVersion(Integer pVersion) {
        this.pVersion = pVersion;
    }

    public Integer getShotType() {
        return shotType;
    }

    public void setShotType(Integer shotType) {
        this.shotType = shotType;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getShotPower() {
        return shotPower;
    }

    public void setShotPower(Integer shotPower) {
        this.shotPower = shotPower;
    }

    public boolean isCache() {
        return cache;
    }

    /**
     * Writes the cache field, whose getter is isCache rather than getCache.
     */
    public void setCache(boolean isCache) {
        this.cache = isCache;
    }

    /**
     * Returns the boxed value, which is null only if setIsErr was called with null.
     */
    public Boolean getIsErr() {
        return isErr;
    }

    public void setIsErr(Boolean isErr) {
        this.isErr = isErr;
    }

    public Integer getShotCategory() {
        return shotCategory;
    }

    public void setShotCategory(Integer shotCategory) {
        this.shotCategory = shotCategory;
    }

    public Integer getSpeed2() {
        return speed2;
    }

    public void setSpeed2(Integer speed2) {
        this.speed2 = speed2;
    }

    public Integer getDataValid() {
        return dataValid;
    }

    public void setDataValid(Integer dataValid) {
        this.dataValid = dataValid;
    }

    public String getDataVerifyCode() {
        return dataVerifyCode;
    }

    public void setDataVerifyCode(String dataVerifyCode) {
        this.dataVerifyCode = dataVerifyCode;
    }

    public int getMoveFigure() {
        return moveFigure;
    }

    public void setMoveFigure(int moveFigure) {
        this.moveFigure = moveFigure;
    }

    public int getShotInterval() {
        return shotInterval;
    }

    public void setShotInterval(int shotInterval) {
        this.shotInterval = shotInterval;
    }

    public int getForehand() {
        return forehand;
    }

    public void setForehand(int forehand) {
        this.forehand = forehand;
    }

    public Integer getBetweenTwoHitTime() {
        return betweenTwoHitTime;
    }

    public void setBetweenTwoHitTime(Integer betweenTwoHitTime) {
        this.betweenTwoHitTime = betweenTwoHitTime;
    }

}
