/*
 * Serializable holder for the figures of one game, with a getter and setter per field. The first
 * four figures start at 0, while the game number, the date parts, the start and end strings and
 * the duration start null.
 */
package com.solnonia.usense.ble.bean;

import java.io.Serializable;

/**
 * 一场比赛的统计
 */
public class BallGameCountBean implements Serializable {
    /**
     * Defaulting to 0 lets these getters return a number even before anything is set.
     */
    private Integer  maxSpeed=0;  //最高速度
    private Integer  swing=0;//挥拍次数
    private Integer kcal=0;//消耗kcal
    private Integer shottime=0;//击球时间
    public Integer getMaxSpeed() {
        return maxSpeed;
    }
    public void setMaxSpeed(Integer maxSpeed) {
        this.maxSpeed = maxSpeed;
    }
    public Integer getSwing() {
        return swing;
    }
    public void setSwing(Integer swing) {
        this.swing = swing;
    }
    public Integer getKcal() {
        return kcal;
    }
    public void setKcal(Integer kcal) {
        this.kcal = kcal;
    }
    public Integer getShottime() {
        return shottime;
    }
    public void setShottime(Integer shottime) {
        this.shottime = shottime;
    }

     /**
      * These seven fields have no initial value, so their getters return null until set; unboxing
      * such a result into an int throws NullPointerException.
      */
     private Integer gameCount;
    private Integer year;
    private Integer month;
    private Integer day;
    /**
     * Times are kept as plain strings, and no format is checked here.
     */
    private String startTime;
    private String endTime;
    private Integer duration;

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getGameCount() {
        return gameCount;
    }

    public void setGameCount(Integer gameCount) {
        this.gameCount = gameCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }
}
