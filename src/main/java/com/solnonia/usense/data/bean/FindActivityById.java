/*
 * Carries one activity record that Android can pass between components by flattening it into a
 * Parcel. writeToParcel writes seventeen fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. A Parcel stores values by position
 * with no field names, so the two sequences must stay identical or values land in the wrong
 * fields. Apart from that, the getters and setters copy values straight through, and toString
 * dumps every field.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FindActivityById implements Parcelable {


    private int joinPersonNum;

    private String createTime;

    private String endTime;

    private String photo;

    private String url;

    private int id;

    private String startTime;

    private String content;

    private String friendlyTime;

    private int isDel;

    private String nickName;

    private String name;

    private int userId;

    private String thumbUrl;

    /**
     * endDays, personTag and jobIcon are the last three fields written and read. Adding a field
     * means putting it at the same position in both writeToParcel and this constructor.
     */
    private int endDays;
    private String personTag;
    private String jobIcon;

    /**
     * This is the only declared constructor, so Java supplies no no-argument one; outside the
     * package and subclasses, instances come through CREATOR. It reads five ints and twelve
     * strings, and readString returns null wherever null was written, so unset strings survive the
     * round trip.
     */
    protected FindActivityById(Parcel in) {
        joinPersonNum = in.readInt();
        createTime = in.readString();
        endTime = in.readString();
        photo = in.readString();
        url = in.readString();
        id = in.readInt();
        startTime = in.readString();
        content = in.readString();
        friendlyTime = in.readString();
        isDel = in.readInt();
        nickName = in.readString();
        name = in.readString();
        userId = in.readInt();
        thumbUrl = in.readString();
        endDays = in.readInt();
        personTag = in.readString();
        jobIcon = in.readString();
    }

    /**
     * Only the strings are quoted, so an unset url prints as url='null' and an unset endDays as
     * endDays=0.
     */
    @Override
    public String toString() {
        return "FindActivityById{" +
                "joinPersonNum=" + joinPersonNum +
                ", createTime='" + createTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", photo='" + photo + '\'' +
                ", url='" + url + '\'' +
                ", id=" + id +
                ", startTime='" + startTime + '\'' +
                ", content='" + content + '\'' +
                ", friendlyTime='" + friendlyTime + '\'' +
                ", isDel=" + isDel +
                ", nickName='" + nickName + '\'' +
                ", name='" + name + '\'' +
                ", userId=" + userId +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", endDays=" + endDays +
                ", personTag='" + personTag + '\'' +
                ", jobIcon='" + jobIcon + '\'' +
                '}';
    }

    public void setJoinPersonNum(int joinPersonNum) {
        this.joinPersonNum = joinPersonNum;
    }

    public int getJoinPersonNum() {
        return joinPersonNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }

    public String getFriendlyTime() {
        return friendlyTime;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setEndDays(int endDays) {
        this.endDays = endDays;
    }

    public int getEndDays() {
        return endDays;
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

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<FindActivityById> CREATOR = new Creator<FindActivityById>() {
        @Override
        public FindActivityById createFromParcel(Parcel in) {
            return new FindActivityById(in);
        }

        @Override
        public FindActivityById[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new FindActivityById[size];
        }
    };

    /**
     * Zero declares that the flattened form holds no file descriptors, which matches this class
     * because only ints and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the constructor field for field. For example, swapping id and url here but not
     * there would make the reader take url's data as an int and misalign every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(joinPersonNum);
        dest.writeString(createTime);
        dest.writeString(endTime);
        dest.writeString(photo);
        dest.writeString(url);
        dest.writeInt(id);
        dest.writeString(startTime);
        dest.writeString(content);
        dest.writeString(friendlyTime);
        dest.writeInt(isDel);
        dest.writeString(nickName);
        dest.writeString(name);
        dest.writeInt(userId);
        dest.writeString(thumbUrl);
        dest.writeInt(endDays);
        dest.writeString(personTag);
        dest.writeString(jobIcon);
    }
}
