/*
 * Holds the same kind of post record as FindTweetByCreateTime and reuses that class's four nested
 * entity types for tags, stars, images and activities, so the child records share one Parcel
 * layout. Fields are set and read through plain setters and getters, and they cross Android
 * Parcels through writeToParcel and the Parcel constructor, which must keep one field order. The
 * outer layout differs from FindTweetByCreateTime: activities is written before videoUrl and
 * videoImage. A Parcel written by one outer type would therefore be misread by the other type's
 * CREATOR.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The doc block names fewer keys than the class holds. area, city, country, videoUrl, videoImage,
 * friendlyTime, jobIcon and personTag are stored and parcelled as well.
 */
public class FindTweetByHot implements Parcelable{

    /**
     * isAttention : integer
     * createTime : string
     * starNum : integer
     * location : string
     * photo : string
     * replyNum : integer
     * id : integer
     * content : string
     * isDel : integer
     * nickName : string
     * isStar : integer
     * userId : integer
     * shareTimes : integer
     * tags : [{"id":"integer","tweetId":"integer","tagName":"string"}]
     * stars : [{"isAttention":"integer","id":"integer","friendlyTime":"string","createTime":"string","location":"string","nickName":"string","userId":"integer","photo":"string"}]
     * images : [{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"}]
     * activities : [{"id":"integer","tweetId":"integer","name":"string"}]
     */

    private int isAttention;
    private String createTime;
    private int starNum;
    private String location ;
    private String area ;
    private String city ;
    private String country ;
    private String photo;
    private int replyNum;
    private int id;
    private String content;
    private int isDel;
    private String nickName;
    private int isStar;
    private String videoUrl;
    private String videoImage;
    private int userId;
    private int shareTimes;
    private String friendlyTime;

    public String getJobIcon() {
        return jobIcon;
    }

    public void setJobIcon(String jobIcon) {
        this.jobIcon = jobIcon;
    }

    private String jobIcon;
    /**
     * The element types are FindTweetByCreateTime's nested classes, so their CREATORs and
     * per-element layouts are shared with that class.
     */
    private List<FindTweetByCreateTime. TagsEntity> tags;
    private List<FindTweetByCreateTime. StarsEntity> stars;
    private List<FindTweetByCreateTime.ImagesEntity> images;
    private List<FindTweetByCreateTime.ActivitiesEntity> activities;

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    /**
     * Stores the caller's list reference directly with no copy; setStars, setImages and
     * setActivities do the same.
     */
    public void setTags(List<FindTweetByCreateTime.TagsEntity> tags) {
        this.tags = tags;
    }

    public void setStars(List<FindTweetByCreateTime.StarsEntity> stars) {
        this.stars = stars;
    }

    public void setImages(List<FindTweetByCreateTime.ImagesEntity> images) {
        this.images = images;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setActivities(List<FindTweetByCreateTime.ActivitiesEntity> activities) {
        this.activities = activities;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStarNum() {
        return starNum;
    }

    public String getLocation() {
        return location;
    }

    public String getPhoto() {
        return photo;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getFriendlyTime() {
        return friendlyTime;
    }

    public int getIsDel() {
        return isDel;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIsStar() {
        return isStar;
    }

    public int getUserId() {
        return userId;
    }


    public int getShareTimes() {
        return shareTimes;
    }

    public List<FindTweetByCreateTime.TagsEntity> getTags() {
        return tags;
    }

    public List<FindTweetByCreateTime.StarsEntity> getStars() {
        return stars;
    }

    public List<FindTweetByCreateTime.ImagesEntity> getImages() {
        return images;
    }

    public List<FindTweetByCreateTime.ActivitiesEntity> getActivities() {
        return activities;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isAttention);
        dest.writeString(this.createTime);
        dest.writeInt(this.starNum);
        dest.writeString(this.location);
        dest.writeString(this.area);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.photo);
        dest.writeInt(this.replyNum);
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeInt(this.isDel);
        dest.writeString(this.nickName);
        dest.writeInt(this.isStar);
        dest.writeInt(this.userId);
        dest.writeInt(this.shareTimes);
        dest.writeString(this.friendlyTime);
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.stars);
        dest.writeTypedList(this.images);
        // activities is written before the two video strings here, the reverse of
        // FindTweetByCreateTime's order.
        dest.writeTypedList(this.activities);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoImage);
        // jobIcon then personTag end the layout, and the constructor reads them last in this same
        // order.
        dest.writeString(this.jobIcon);
        dest.writeString(this.personTag);
    }

    /**
     * Declared after writeToParcel, which has no effect in Java. Only the write and read order
     * matters.
     */
    private String personTag;

    public String getPersonTag() {
        return personTag;
    }

    public void setPersonTag(String personTag) {
        this.personTag = personTag;
    }

    /**
     * Rebuilds the record from a Parcel filled by writeToParcel. Each list comes back as a new
     * ArrayList through the shared nested CREATORs, and a list written as null comes back null.
     */
    protected FindTweetByHot(Parcel in) {
        this.isAttention = in.readInt();
        this.createTime = in.readString();
        this.starNum = in.readInt();
        this.location =  in.readString();
        this.area =in .readString();
        this.city = in.readString();
        this.country =  in.readString();
        this.photo = in.readString();
        this.replyNum = in.readInt();
        this.id = in.readInt();
        this.content = in.readString();
        this.isDel = in.readInt();
        this.nickName = in.readString();
        this.isStar = in.readInt();
        // Same order as writeToParcel
        this.userId = in.readInt();
        this.shareTimes = in.readInt();
        this.friendlyTime = in.readString();
        this.tags = in.createTypedArrayList(FindTweetByCreateTime.TagsEntity.CREATOR);
        this.stars = in.createTypedArrayList(FindTweetByCreateTime.StarsEntity.CREATOR);
        this.images = in.createTypedArrayList(FindTweetByCreateTime.ImagesEntity.CREATOR);
        // activities is read before videoUrl, matching this class's own write order rather than
        // FindTweetByCreateTime's.
        this.activities = in.createTypedArrayList(FindTweetByCreateTime.ActivitiesEntity.CREATOR);
        this.videoUrl = in.readString();
        this.videoImage = in.readString();
        this.jobIcon =in.readString();
        this.personTag = in.readString();
    }

    /**
     * The Android runtime finds this field by its name CREATOR when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<FindTweetByHot> CREATOR = new Creator<FindTweetByHot>() {
        @Override
        public FindTweetByHot createFromParcel(Parcel source) {
            return new FindTweetByHot(source);
        }

        @Override
        public FindTweetByHot[] newArray(int size) {
            return new FindTweetByHot[size];
        }
    };
}
