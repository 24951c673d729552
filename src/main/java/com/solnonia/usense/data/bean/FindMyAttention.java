/*
 * Mutable record of user-related strings and ints that can be handed between Android components
 * through a Parcel. Setters and getters give direct field access with no checks. writeToParcel
 * flattens the fields, and the protected Parcel constructor rebuilds them when the CREATOR is
 * asked for an instance. The read order in that constructor must match the write order exactly,
 * because a Parcel holds only values in sequence, not field names.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bean; all ten fields cross a parcel, see writeToParcel.
 */
public class FindMyAttention implements Parcelable {

    private int isAttention;
    private String sign;
    private int id;
    private String nickName;
    private String photo;
    private int userId;
    private String createTime;
    private int attentionUserId;
    private String personTag;
    private String jobIcon;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAttentionUserId(int attentionUserId) {
        this.attentionUserId = attentionUserId;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getAttentionUserId() {
        return attentionUserId;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public String getSign() {
        return sign;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Leaves every int at 0 and every string null until setters run. Null strings are accepted by
     * writeString and come back as null from readString, so a partly filled object still
     * round-trips.
     */
    public FindMyAttention() {
    }

    public String getPersonTag() {
        return personTag;
    }

    public void setPersonTag(String personTag) {
        this.personTag = personTag;
    }

    public String getJobIcon() {
        return jobIcon;
    }

    public void setJobIcon(String jobIcon) {
        this.jobIcon = jobIcon;
    }

    @Override
    public String toString() {
        return "FindMyAttention{" +
                "isAttention=" + isAttention +
                ", sign='" + sign + '\'' +
                ", id=" + id +
                ", nickName='" + nickName + '\'' +
                ", photo='" + photo + '\'' +
                ", userId=" + userId +
                ", createTime='" + createTime + '\'' +
                ", attentionUserId=" + attentionUserId +
                ", personTag='" + personTag + '\'' +
                ", jobIcon='" + jobIcon + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only special content that
        // describeContents reports.
        return 0;
    }

    /**
     * Writes isAttention, sign, id, nickName, photo, userId, personTag, jobIcon, createTime and
     * attentionUserId, in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isAttention);
        dest.writeString(this.sign);
        dest.writeInt(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.photo);
        dest.writeInt(this.userId);
        dest.writeString(this.personTag);
        dest.writeString(this.jobIcon);
        dest.writeString(this.createTime);
        dest.writeInt(this.attentionUserId);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads of the same type, such
     * as personTag and jobIcon, silently swaps their values. Swapping an int read with a string
     * read misreads every value after it.
     */
    protected FindMyAttention(Parcel in) {
        this.isAttention = in.readInt();
        this.sign = in.readString();
        this.id = in.readInt();
        this.nickName = in.readString();
        this.photo = in.readString();
        this.userId = in.readInt();
        this.personTag = in.readString();
        this.jobIcon = in.readString();
        this.createTime = in.readString();
        this.attentionUserId = in.readInt();
    }

    /**
     * Android unparceling finds this public static field by the name CREATOR. createFromParcel
     * delegates to create(Parcel), which calls the Parcel constructor. newArray delegates to
     * create(int), which allocates an empty array of the requested size, so a size of 0 yields a
     * zero-length array.
     */
    public static final Creator<FindMyAttention> CREATOR = new Creator<FindMyAttention>() {
        public FindMyAttention create(Parcel source) {
            return new FindMyAttention(source);
        }

        public FindMyAttention[] create(int size) {
            return new FindMyAttention[size];
        }

        @Override
        public FindMyAttention createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public FindMyAttention[] newArray(int size) {
            return create(size);
        }
    };
}
