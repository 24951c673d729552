/*
 * Holds one match's figures as plain mutable fields, with a getter and setter for each and a
 * toString that prints them all. Nothing is computed here. Every value comes in through a setter
 * and goes out unchanged through its getter, so no rule links one field to another. Until set, int
 * fields read as 0, the two float fields as 0.0, and the String and list fields as null.
 */
package com.solnonia.usense.data.bean;

import java.util.List;

/**
 * 羽毛球一局比赛的分析报告
 */
public class MatchStaEntity {
    /**
     * playTime is kept as the String it was given; nothing parses it or checks its format.
     */
    private String playTime;
    private int maxSSpeed;       //爆发手腕速度
    private int maxHSpeed;       //球拍摆动最快的速度
    private int avgHSpeed;       //球拍摆动的平均速度
    /**
     * maxRoundNo and avgRoundNo are the only float fields. Every other numeric figure is an int,
     * so a fractional value meant for one of those fields has to be rounded or truncated by the
     * caller before it is set.
     */
    private float maxRoundNo;
    private float avgRoundNo;
    private int playInterval;
    private int swing;
    private int moveFigure;
    private int hpressuer;
    private int serve;
    private int volley;
    private int fhit;
    private int topspin;
    private int avgSpeed;         //平均速度
    private int maxSpeed;         //最大速度
    private int netShot;          //网前球个数
    private int smash;             //重杀
    private int clear;            //高远
    private int drive;            //平抽
    private int lift;
    private int overHead;        //高压
    private int underArm;
    /**
     * Each ...Persent field is stored apart from its count field, smash and smashPersent for
     * example. Nothing here derives one from the other, checks that a percent lies between 0 and
     * 100, or checks that the percents add up to 100.
     */
    private int smashPersent;
    private int underArmPersent;
    private int overHeadPersent;
    private int cutting;
    private int servePersent;
    private int volleyPersent;
    private int fhitPersent;
    private int topspinPersent;
    private int cuttingPersent;
    /**
     * The elements are of a nested type from AdviceOfMatchSta. The setter stores the given list
     * reference and the getter hands back that same reference, so a change made through either one
     * is seen through both.
     */
    private List<AdviceOfMatchSta.MatchStaEntity.SpeedListEntity> speedList;

    /**
     * Reads hitAdvice, which is declared further down next to roundAdvice; it is null until
     * setHitAdvice is called.
     */
    public String getHitAdvice() {
        return hitAdvice;
    }

    /**
     * Builds a one-line dump of every field. playTime, hitAdvice and roundAdvice are wrapped in
     * single quotes, so a null prints as playTime='null'. speedList is printed by the list's own
     * toString, which calls each element's toString. A field added to the class shows up here only
     * if it is also added to this chain by hand.
     */
    @Override
    public String toString() {
        return "MatchStaEntity{" +
                "playTime='" + playTime + '\'' +
                ", maxSSpeed=" + maxSSpeed +
                ", maxHSpeed=" + maxHSpeed +
                ", avgHSpeed=" + avgHSpeed +
                ", maxRoundNo=" + maxRoundNo +
                ", avgRoundNo=" + avgRoundNo +
                ", playInterval=" + playInterval +
                ", swing=" + swing +
                ", moveFigure=" + moveFigure +
                ", hpressuer=" + hpressuer +
                ", serve=" + serve +
                ", volley=" + volley +
                ", fhit=" + fhit +
                ", topspin=" + topspin +
                ", avgSpeed=" + avgSpeed +
                ", maxSpeed=" + maxSpeed +
                ", netShot=" + netShot +
                ", smash=" + smash +
                ", clear=" + clear +
                ", drive=" + drive +
                ", lift=" + lift +
                ", overHead=" + overHead +
                ", underArm=" + underArm +
                ", smashPersent=" + smashPersent +
                ", underArmPersent=" + underArmPersent +
                ", overHeadPersent=" + overHeadPersent +
                ", cutting=" + cutting +
                ", servePersent=" + servePersent +
                ", volleyPersent=" + volleyPersent +
                ", fhitPersent=" + fhitPersent +
                ", topspinPersent=" + topspinPersent +
                ", cuttingPersent=" + cuttingPersent +
                ", speedList=" + speedList +
                ", hitAdvice='" + hitAdvice + '\'' +
                ", roundAdvice='" + roundAdvice + '\'' +
                '}';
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

    /**
     * These two fields are declared after the methods that use them, which Java allows, because
     * the position of a field in the class body does not limit access to it from methods.
     */
    private String hitAdvice;
    private String roundAdvice;

    /**
     * The setters in this group overwrite their field with no range check, so a negative count or
     * speed is stored as given.
     */
    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setNetShot(int netShot) {
        this.netShot = netShot;
    }

    public void setSmash(int smash) {
        this.smash = smash;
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

    public void setOverHead(int overHead) {
        this.overHead = overHead;
    }

    public void setUnderArm(int underArm) {
        this.underArm = underArm;
    }

    public void setSmashPersent(int smashPersent) {
        this.smashPersent = smashPersent;
    }

    public void setUnderArmPersent(int underArmPersent) {
        this.underArmPersent = underArmPersent;
    }

    public void setOverHeadPersent(int overHeadPersent) {
        this.overHeadPersent = overHeadPersent;
    }

    /**
     * The getters return the stored values as they are; no unit conversion or rounding happens on
     * the way out.
     */
    public int getAvgSpeed() {
        return avgSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getNetShot() {
        return netShot;
    }

    public int getSmash() {
        return smash;
    }

    /**
     * playTime is the only String figure besides the two advice texts, and it stays null until
     * this setter is called.
     */
    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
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

    /**
     * Returns the float as it was stored, 0.0 if it was never set.
     */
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

    public int getPlayInterval() {
        return playInterval;
    }

    public void setPlayInterval(int playInterval) {
        this.playInterval = playInterval;
    }

    public int getSwing() {
        return swing;
    }

    public void setSwing(int swing) {
        this.swing = swing;
    }

    public int getMoveFigure() {
        return moveFigure;
    }

    public void setMoveFigure(int moveFigure) {
        this.moveFigure = moveFigure;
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

    public int getServePersent() {
        return servePersent;
    }

    public void setServePersent(int servePersent) {
        this.servePersent = servePersent;
    }

    public int getVolleyPersent() {
        return volleyPersent;
    }

    public void setVolleyPersent(int volleyPersent) {
        this.volleyPersent = volleyPersent;
    }

    public int getFhitPersent() {
        return fhitPersent;
    }

    public void setFhitPersent(int fhitPersent) {
        this.fhitPersent = fhitPersent;
    }

    public int getTopspinPersent() {
        return topspinPersent;
    }

    public void setTopspinPersent(int topspinPersent) {
        this.topspinPersent = topspinPersent;
    }

    public int getCuttingPersent() {
        return cuttingPersent;
    }

    public void setCuttingPersent(int cuttingPersent) {
        this.cuttingPersent = cuttingPersent;
    }

    /**
     * Returns the stored reference itself, which is null if setSpeedList was never called.
     */
    public List<AdviceOfMatchSta.MatchStaEntity.SpeedListEntity> getSpeedList() {
        return speedList;
    }

    public void setSpeedList(List<AdviceOfMatchSta.MatchStaEntity.SpeedListEntity> speedList) {
        this.speedList = speedList;
    }

    /**
     * Like the getters above, each one returns its field directly, with 0 for any count never set.
     */
    public int getClear() {
        return clear;
    }

    public int getDrive() {
        return drive;
    }

    public int getLift() {
        return lift;
    }

    public int getOverHead() {
        return overHead;
    }

    public int getUnderArm() {
        return underArm;
    }

    public int getSmashPersent() {
        return smashPersent;
    }

    public int getUnderArmPersent() {
        return underArmPersent;
    }

    public int getOverHeadPersent() {
        return overHeadPersent;
    }
}
