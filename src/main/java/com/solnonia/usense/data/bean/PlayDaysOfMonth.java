/*
 * Pairs a play date string with a match count and makes the pair Parcelable. The count is a boxed
 * Integer, so it can be null, and the parcel code keeps that difference between null and a number.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayDaysOfMonth implements Parcelable {

    private String playDate;
    /**
     * matchCnt is an Integer, not an int, so getMatchCnt can return null, and unboxing that null
     * into an int throws a NullPointerException.
     */
    private Integer matchCnt;

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public Integer getMatchCnt() {
        return matchCnt;
    }

    public void setMatchCnt(Integer matchCnt) {
        this.matchCnt = matchCnt;
    }

    public PlayDaysOfMonth() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playDate);
        // writeValue writes a type tag before the value, which lets a null count be written. The
        // constructor's readValue reads that tag back, so null comes back as null and 3 comes back
        // as 3.
        dest.writeValue(this.matchCnt);
    }

    protected PlayDaysOfMonth(Parcel in) {
        this.playDate = in.readString();
        // The cast is needed because readValue returns Object. The class loader argument is the
        // loader readValue uses for any type it has to resolve.
        this.matchCnt = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlayDaysOfMonth> CREATOR = new Parcelable.Creator<PlayDaysOfMonth>() {
        @Override
        public PlayDaysOfMonth createFromParcel(Parcel source) {
            return new PlayDaysOfMonth(source);
        }

        @Override
        public PlayDaysOfMonth[] newArray(int size) {
            return new PlayDaysOfMonth[size];
        }
    };

    @Override
    public String toString() {
        return "PlayDaysOfMonth{" +
                "playDate='" + playDate + '\'' +
                ", matchCnt=" + matchCnt +
                '}';
    }
}
