/*
 * Carries one dated entry of trend values: a playDate string plus avgSpeed, maxSpeed, maxHSpeed,
 * avgHSpeed, playInterval and swing, all ints, with getters and setters. Instances start empty
 * through the public constructor and are filled by setters, or are rebuilt from a Parcel by
 * CREATOR, which calls the protected constructor that mirrors writeToParcel. The int fields
 * default to 0 and playDate to null until set.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayTrendView implements Parcelable {

    private int avgSpeed;
    private int maxSpeed;
    private int playInterval;
    private int swing;
    /**
     * playDate is kept as a raw string; nothing here parses or compares it, so any format rule is
     * up to the code that sets it.
     */
    private String playDate;
    /**
     * maxHSpeed and avgHSpeed are the last two values written and read, after playDate, so new
     * fields appended to the Parcel must go after them on both sides.
     */
    private int maxHSpeed;
    private int avgHSpeed;

    @Override
    public String toString() {
        return "PlayTrendView{" +
                "avgSpeed=" + avgSpeed +
                ", maxSpeed=" + maxSpeed +
                ", playInterval=" + playInterval +
                ", swing=" + swing +
                ", playDate='" + playDate + '\'' +
                ", maxHSpeed=" + maxHSpeed +
                ", avgHSpeed=" + avgHSpeed +
                '}';
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is avgSpeed, maxSpeed, playInterval, swing, playDate, maxHSpeed, avgHSpeed, and the Parcel
     * constructor must read in that order. Reordering either side shifts every later value into
     * the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.avgSpeed);
        dest.writeInt(this.maxSpeed);
        dest.writeInt(this.playInterval);
        dest.writeInt(this.swing);
        dest.writeString(this.playDate);
        dest.writeInt(this.maxHSpeed);
        dest.writeInt(this.avgHSpeed);
    }

    /**
     * Leaves every int at 0 and playDate null until the setters run.
     */
    public PlayTrendView() {
    }

    /**
     * Reads the seven values back in writeToParcel's order; readString returns null for playDate
     * if null was written.
     */
    protected PlayTrendView(Parcel in) {
        this.avgSpeed = in.readInt();
        this.maxSpeed = in.readInt();
        this.playInterval = in.readInt();
        this.swing = in.readInt();
        this.playDate = in.readString();
        this.maxHSpeed = in.readInt();
        this.avgHSpeed = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR; newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<PlayTrendView> CREATOR = new Parcelable.Creator<PlayTrendView>() {
        @Override
        public PlayTrendView createFromParcel(Parcel source) {
            return new PlayTrendView(source);
        }

        @Override
        public PlayTrendView[] newArray(int size) {
            return new PlayTrendView[size];
        }
    };

    public void setMaxHSpeed(int maxHSpeed) {
        this.maxHSpeed = maxHSpeed;
    }

    public void setAvgHSpeed(int avgHSpeed) {
        this.avgHSpeed = avgHSpeed;
    }

    public int getMaxHSpeed() {
        return maxHSpeed;
    }

    public int getAvgHSpeed() {
        return avgHSpeed;
    }
}
