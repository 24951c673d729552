/*
 * Daily coin tally as twenty plain values: activity counts, each paired with a matching coin
 * field, a running sum and a maximum, plus one boolean. The object is filled through setters and
 * parceled so it can pass between Android components. writeToParcel and the Parcel constructor
 * share one fixed field order, which differs from the declaration order. toString prints only
 * fifteen of the twenty values.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FindUcoinCurrentDay implements Parcelable {


    /**
     * This field appears in neither toString nor the first group of parceled values. It is written
     * and read last, after maxSumCoin.
     */
    private int todayShareTimesCoin;
    private int attentionNumCoin;
    private int todayHotTweetNumCoin;
    private int todayShareTimes;
    private int todayTweetNumCoin;
    private int starAndReplyNumCoin;
    private int continuesPunchDays;
    private int todayHotTweetNum;
    /**
     * The only boolean field. Because it is parceled as a single byte, its read and write use
     * different calls from every other field.
     */
    private boolean isPunch;
    private int starAndReplyNum;
    private int todayTweetNum;
    private int isPunchCoin;
    private int attentionNum;
    private int continuesPunchDaysCoin;
    private int sumCoin;
    private int maxSumCoin;
    private int uploadPlayRecordNum;
    private int rankInTenNumCoin;
    private int uploadPlayRecordNumCoin;
    private int rankInTenNum;

    /**
     * Prints 15 of the 20 fields. todayShareTimesCoin, uploadPlayRecordNum, rankInTenNumCoin,
     * uploadPlayRecordNumCoin and rankInTenNum are left out, so log output never shows them.
     */
    @Override
    public String toString() {
        return "FindUcoinCurrentDay{" +
                "attentionNumCoin=" + attentionNumCoin +
                ", todayHotTweetNumCoin=" + todayHotTweetNumCoin +
                ", todayShareTimes=" + todayShareTimes +
                ", todayTweetNumCoin=" + todayTweetNumCoin +
                ", starAndReplyNumCoin=" + starAndReplyNumCoin +
                ", continuesPunchDays=" + continuesPunchDays +
                ", todayHotTweetNum=" + todayHotTweetNum +
                ", isPunch=" + isPunch +
                ", starAndReplyNum=" + starAndReplyNum +
                ", todayTweetNum=" + todayTweetNum +
                ", isPunchCoin=" + isPunchCoin +
                ", attentionNum=" + attentionNum +
                ", continuesPunchDaysCoin=" + continuesPunchDaysCoin +
                ", sumCoin=" + sumCoin +
                ", maxSumCoin=" + maxSumCoin +
                '}';
    }

    public void setAttentionNumCoin(int attentionNumCoin) {
        this.attentionNumCoin = attentionNumCoin;
    }

    public void setTodayHotTweetNumCoin(int todayHotTweetNumCoin) {
        this.todayHotTweetNumCoin = todayHotTweetNumCoin;
    }

    public void setTodayShareTimes(int todayShareTimes) {
        this.todayShareTimes = todayShareTimes;
    }

    public void setTodayTweetNumCoin(int todayTweetNumCoin) {
        this.todayTweetNumCoin = todayTweetNumCoin;
    }

    public void setStarAndReplyNumCoin(int starAndReplyNumCoin) {
        this.starAndReplyNumCoin = starAndReplyNumCoin;
    }

    public void setContinuesPunchDays(int continuesPunchDays) {
        this.continuesPunchDays = continuesPunchDays;
    }

    public void setTodayHotTweetNum(int todayHotTweetNum) {
        this.todayHotTweetNum = todayHotTweetNum;
    }

    public void setIsPunch(boolean isPunch) {
        this.isPunch = isPunch;
    }

    public void setStarAndReplyNum(int starAndReplyNum) {
        this.starAndReplyNum = starAndReplyNum;
    }

    public void setTodayTweetNum(int todayTweetNum) {
        this.todayTweetNum = todayTweetNum;
    }

    public void setIsPunchCoin(int isPunchCoin) {
        this.isPunchCoin = isPunchCoin;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public void setContinuesPunchDaysCoin(int continuesPunchDaysCoin) {
        this.continuesPunchDaysCoin = continuesPunchDaysCoin;
    }

    public void setSumCoin(int sumCoin) {
        this.sumCoin = sumCoin;
    }

    public void setMaxSumCoin(int maxSumCoin) {
        this.maxSumCoin = maxSumCoin;
    }

    public int getAttentionNumCoin() {
        return attentionNumCoin;
    }

    public int getTodayHotTweetNumCoin() {
        return todayHotTweetNumCoin;
    }

    public int getTodayShareTimes() {
        return todayShareTimes;
    }

    public int getTodayTweetNumCoin() {
        return todayTweetNumCoin;
    }

    public int getStarAndReplyNumCoin() {
        return starAndReplyNumCoin;
    }

    public int getContinuesPunchDays() {
        return continuesPunchDays;
    }

    public int getTodayHotTweetNum() {
        return todayHotTweetNum;
    }

    /**
     * The boolean getter keeps the field's is-prefix, which produces the doubled name isIsPunch
     * rather than isPunch.
     */
    public boolean isIsPunch() {
        return isPunch;
    }

    public int getStarAndReplyNum() {
        return starAndReplyNum;
    }

    public int getTodayTweetNum() {
        return todayTweetNum;
    }

    public int getIsPunchCoin() {
        return isPunchCoin;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public int getContinuesPunchDaysCoin() {
        return continuesPunchDaysCoin;
    }

    public int getSumCoin() {
        return sumCoin;
    }

    public int getMaxSumCoin() {
        return maxSumCoin;
    }


    /**
     * Android finds this static field by name when it rebuilds the object. createFromParcel uses
     * the protected Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<FindUcoinCurrentDay> CREATOR = new Creator<FindUcoinCurrentDay>() {
        @Override
        public FindUcoinCurrentDay createFromParcel(Parcel source) {
            return new FindUcoinCurrentDay(source);
        }

        @Override
        public FindUcoinCurrentDay[] newArray(int size) {
            return new FindUcoinCurrentDay[size];
        }
    };

    /**
     * Leaves every int at 0 and isPunch false until the setters run.
     */
    public FindUcoinCurrentDay() {
    }

    public void setUploadPlayRecordNum(int uploadPlayRecordNum) {
        this.uploadPlayRecordNum = uploadPlayRecordNum;
    }

    public void setRankInTenNumCoin(int rankInTenNumCoin) {
        this.rankInTenNumCoin = rankInTenNumCoin;
    }

    public void setUploadPlayRecordNumCoin(int uploadPlayRecordNumCoin) {
        this.uploadPlayRecordNumCoin = uploadPlayRecordNumCoin;
    }

    public void setRankInTenNum(int rankInTenNum) {
        this.rankInTenNum = rankInTenNum;
    }

    public int getUploadPlayRecordNum() {
        return uploadPlayRecordNum;
    }

    public int getRankInTenNumCoin() {
        return rankInTenNumCoin;
    }

    public int getUploadPlayRecordNumCoin() {
        return uploadPlayRecordNumCoin;
    }

    public int getRankInTenNum() {
        return rankInTenNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: the four upload and rank fields first, then fifteen
     * values in toString order, then todayShareTimesCoin last. That is 19 ints and one byte, and
     * the Parcel constructor must consume them in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uploadPlayRecordNum);
        dest.writeInt(this.rankInTenNumCoin);
        dest.writeInt(this.uploadPlayRecordNumCoin);
        dest.writeInt(this.rankInTenNum);
        dest.writeInt(this.attentionNumCoin);
        dest.writeInt(this.todayHotTweetNumCoin);
        dest.writeInt(this.todayShareTimes);
        dest.writeInt(this.todayTweetNumCoin);
        dest.writeInt(this.starAndReplyNumCoin);
        dest.writeInt(this.continuesPunchDays);
        dest.writeInt(this.todayHotTweetNum);
        // true is written as 1 and false as 0. The reader treats any non-zero byte as true, so the
        // round trip keeps the value.
        dest.writeByte(this.isPunch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.starAndReplyNum);
        dest.writeInt(this.todayTweetNum);
        dest.writeInt(this.isPunchCoin);
        dest.writeInt(this.attentionNum);
        dest.writeInt(this.continuesPunchDaysCoin);
        dest.writeInt(this.sumCoin);
        dest.writeInt(this.maxSumCoin);
        dest.writeInt(this.todayShareTimesCoin);
    }

    /**
     * Reads the twenty values in the same order writeToParcel wrote them. Moving a line here
     * without moving its twin in writeToParcel would assign values to the wrong fields.
     */
    protected FindUcoinCurrentDay(Parcel in) {
        this.uploadPlayRecordNum = in.readInt();
        this.rankInTenNumCoin = in.readInt();
        this.uploadPlayRecordNumCoin = in.readInt();
        this.rankInTenNum = in.readInt();
        this.attentionNumCoin = in.readInt();
        this.todayHotTweetNumCoin = in.readInt();
        this.todayShareTimes = in.readInt();
        this.todayTweetNumCoin = in.readInt();
        this.starAndReplyNumCoin = in.readInt();
        this.continuesPunchDays = in.readInt();
        this.todayHotTweetNum = in.readInt();
        this.isPunch = in.readByte() != 0;
        this.starAndReplyNum = in.readInt();
        this.todayTweetNum = in.readInt();
        this.isPunchCoin = in.readInt();
        this.attentionNum = in.readInt();
        this.continuesPunchDaysCoin = in.readInt();
        this.sumCoin = in.readInt();
        this.maxSumCoin = in.readInt();
        // This last read matches the last write. A new field appended to writeToParcel must be
        // read after this line.
        this.todayShareTimesCoin = in.readInt();
    }

    public void setTodayShareTimesCoin(int todayShareTimesCoin) {
        this.todayShareTimesCoin = todayShareTimesCoin;
    }

    public int getTodayShareTimesCoin() {
        return todayShareTimesCoin;
    }
}
