/*
 * Carries one day's sport statistics as twenty-seven plain fields: twenty-two ints, two floats and
 * three strings. Each field has a getter and setter that pass the value through untouched, and
 * toString prints them all for logging. Only maxRoundNo and avgRoundNo are floats, so they are the
 * only fields that can hold a fractional value. The class does no derivation at all: every figure,
 * including totals and maximums, is kept exactly as set. It also implements no serialization
 * interface.
 */
package com.solnonia.usense.data.bean;

/**
 * 每日运动
 */

public class DayStaEntity {
    /**
     * 击球平均转速
     * 击球最大转速
     * 挥拍平均速度
     * 挥拍最大速度
     * 扣杀
     * 吊球
     * 平高球
     * 网前球
     * 放高球或放远球
     */


    private int avgSpeed;
    /**
     * maxSpeed and avgSpeed are set independently, so nothing checks that the maximum is at least
     * the average.
     */
    private int maxSpeed;
    private int clear;
    private int drive;
    private int lift;
    private int netShot;
    private int smash;
    /**
     * Stored on its own; nothing here keeps ballCount equal to any sum of the other count fields.
     */
    private int ballCount;
    /**
     * maxSSpeed, maxHSpeed and avgHSpeed are separate ints from maxSpeed and avgSpeed, and each is
     * set on its own without cross-checks.
     */
    private int maxSSpeed;
    private int maxHSpeed;
    private int avgHSpeed;
    /**
     * Because this is a float, a value such as 12.5 is kept exactly, and toString prints a whole
     * number with a decimal point, for example 12.0.
     */
    private float maxRoundNo;
    private String hitAdvice;
    /**
     * The advice strings are kept as received and are null until set.
     */
    private String roundAdvice;

    /**
     * A float like maxRoundNo, and nothing enforces avgRoundNo being at most maxRoundNo.
     */
    private float avgRoundNo;
    private int moveFigure;
    private int swing;
    private int playInterval;
    private int level;
    private int pounds;
    /**
     * Unlike its neighbours, hitType is a string; it is stored as text and never parsed.
     */
    private String hitType;
    private int hpressuer;
    /**
     * serve, volley, fhit, topspin and cutting are independent ints that default to 0 when the
     * setter is never called.
     */
    private int serve;
    private int volley;
    private int fhit;
    private int topspin;
    private int cutting;

    public String getHitAdvice() {
        return hitAdvice;
    }

    public void setHitAdvice(String hitAdvice) {
        this.hitAdvice = hitAdvice;
    }

    public String getRoundAdvice() {
        return roundAdvice;
    }

    public void setRoundAdvice(String roundAdvice) {
        this.roundAdvice = roundAdvice;
    }

    public int getBallCount() {
        return ballCount;
    }

    public void setBallCount(int ballCount) {
        this.ballCount = ballCount;
    }

    public int getMaxSSpeed() {
        return maxSSpeed;
    }

    public void setMaxSSpeed(int maxSSpeed) {
        this.maxSSpeed = maxSSpeed;
    }

    public int getMaxHSpeed() {
        return maxHSpeed;
    }

    public void setMaxHSpeed(int maxHSpeed) {
        this.maxHSpeed = maxHSpeed;
    }

    public int getAvgHSpeed() {
        return avgHSpeed;
    }

    public void setAvgHSpeed(int avgHSpeed) {
        this.avgHSpeed = avgHSpeed;
    }

    public float getMaxRoundNo() {
        return maxRoundNo;
    }

    public void setMaxRoundNo(float maxRoundNo) {
        this.maxRoundNo = maxRoundNo;
    }

    public float getAvgRoundNo() {
        return avgRoundNo;
    }

    public void setAvgRoundNo(float avgRoundNo) {
        this.avgRoundNo = avgRoundNo;
    }

    public int getMoveFigure() {
        return moveFigure;
    }

    public void setMoveFigure(int moveFigure) {
        this.moveFigure = moveFigure;
    }

    public int getSwing() {
        return swing;
    }

    public void setSwing(int swing) {
        this.swing = swing;
    }

    public int getPlayInterval() {
        return playInterval;
    }

    public void setPlayInterval(int playInterval) {
        this.playInterval = playInterval;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPounds() {
        return pounds;
    }

    public void setPounds(int pounds) {
        this.pounds = pounds;
    }

    public String getHitType() {
        return hitType;
    }

    public void setHitType(String hitType) {
        this.hitType = hitType;
    }

    public int getHpressuer() {
        return hpressuer;
    }

    public void setHpressuer(int hpressuer) {
        this.hpressuer = hpressuer;
    }

    public int getServe() {
        return serve;
    }

    public void setServe(int serve) {
        this.serve = serve;
    }

    public int getVolley() {
        return volley;
    }

    public void setVolley(int volley) {
        this.volley = volley;
    }

    public int getFhit() {
        return fhit;
    }

    public void setFhit(int fhit) {
        this.fhit = fhit;
    }

    public int getTopspin() {
        return topspin;
    }

    public void setTopspin(int topspin) {
        this.topspin = topspin;
    }

    public int getCutting() {
        return cutting;
    }

    public void setCutting(int cutting) {
        this.cutting = cutting;
    }

    /**
     * The accessors for the first seven declared fields are grouped here, apart from the rest.
     * Each setter still pairs with the getter of the same name below, and declaration order has no
     * effect on behaviour.
     */
    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setClear(int clear) {
        this.clear = clear;
    }

    public void setDrive(int drive) {
        this.drive = drive;
    }

    public void setLift(int lift) {
        this.lift = lift;
    }

    public void setNetShot(int netShot) {
        this.netShot = netShot;
    }

    public void setSmash(int smash) {
        this.smash = smash;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getClear() {
        return clear;
    }

    public int getDrive() {
        return drive;
    }

    public int getLift() {
        return lift;
    }

    public int getNetShot() {
        return netShot;
    }

    public int getSmash() {
        return smash;
    }

    /**
     * Prints all twenty-seven fields in declaration order. Only hitAdvice, roundAdvice and hitType
     * are quoted, so an unset hitType appears as hitType='null' and an unset float as 0.0.
     */
    @Override
    public String toString() {
        return "DayStaEntity{" +
                "avgSpeed=" + avgSpeed +
                ", maxSpeed=" + maxSpeed +
                ", clear=" + clear +
                ", drive=" + drive +
                ", lift=" + lift +
                ", netShot=" + netShot +
                ", smash=" + smash +
                ", ballCount=" + ballCount +
                ", maxSSpeed=" + maxSSpeed +
                ", maxHSpeed=" + maxHSpeed +
                ", avgHSpeed=" + avgHSpeed +
                ", maxRoundNo=" + maxRoundNo +
                ", hitAdvice='" + hitAdvice + '\'' +
                ", roundAdvice='" + roundAdvice + '\'' +
                ", avgRoundNo=" + avgRoundNo +
                ", moveFigure=" + moveFigure +
                ", swing=" + swing +
                ", playInterval=" + playInterval +
                ", level=" + level +
                ", pounds=" + pounds +
                ", hitType='" + hitType + '\'' +
                ", hpressuer=" + hpressuer +
                ", serve=" + serve +
                ", volley=" + volley +
                ", fhit=" + fhit +
                ", topspin=" + topspin +
                ", cutting=" + cutting +
                '}';
    }
}
