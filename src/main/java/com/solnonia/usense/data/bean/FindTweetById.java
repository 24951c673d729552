/*
 * Data holders for the result of fetching one tweet: an outer object pairs an int code with a
 * single TweetEntity, and both can be parceled so they can travel between Android components.
 * Parceling is two-level. The outer writeToParcel hands the tweet to the Parcel as a nested
 * Parcelable and then writes the code. TweetEntity flattens its own fields in a fixed order, and
 * its Parcel constructor reads them back in that same order. Its four list fields reuse element
 * types declared in FindTweetByCreateTime.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FindTweetById implements Parcelable {


    /**
     * Android finds this static field by name when it rebuilds the object, so it must stay public,
     * static and named CREATOR. createFromParcel hands off to the protected Parcel constructor,
     * and newArray only allocates an array of nulls.
     */
    public static final Creator<FindTweetById> CREATOR = new Creator<FindTweetById>() {
        @Override
        public FindTweetById createFromParcel(Parcel source) {
            return new FindTweetById(source);
        }

        @Override
        public FindTweetById[] newArray(int size) {
            return new FindTweetById[size];
        }
    };

    /**
     * Stays null until setTweet is called or a parcel holding a tweet is read; no method here
     * checks it before use.
     */
    private TweetEntity tweet;
    /**
     * Stored as given and defaults to 0; nothing in this class reads or checks its value.
     */
    private int code;

    public void setTweet(TweetEntity tweet) {
        this.tweet = tweet;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TweetEntity getTweet() {
        return tweet;
    }

    public int getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tweet is written first and the code second. The Parcel constructor reads them in
        // that same order, and swapping either side would shift every later read. The nested write
        // receives flags 0 rather than the caller's flags.
        dest.writeParcelable(this.tweet, 0);
        dest.writeInt(this.code);
    }

    public FindTweetById() {
    }

    /**
     * Mirrors writeToParcel step for step. TweetEntity's class loader lets readParcelable find the
     * nested type's CREATOR field when the tweet is rebuilt.
     */
    protected FindTweetById(Parcel in) {
        this.tweet = in.readParcelable(TweetEntity.class.getClassLoader());
        this.code = in.readInt();
    }

    /**
     * One tweet record. It serializes itself field by field, so writeToParcel and the Parcel
     * constructor below must stay in lockstep whenever a field is added, removed or reordered.
     */
    public static class TweetEntity implements Parcelable {

        private int isAttention;
        private String createTime;
        private int starNum;
        private String location;
        private String area;
        private String city;
        private String country;
        private int isHot;
        private String photo;
        private int replyNum;
        private int id;
        private String content;
        private String friendlyTime;
        private int isDel;
        private String nickName;
        private int isStar;
        private int userId;
        private int shareTimes;
        /**
         * The list setters store the caller's reference as given, so later changes to that list
         * show through this entity. After unparceling, each list is a new ArrayList.
         */
        private List<FindTweetByCreateTime.TagsEntity> tags;
        private List<FindTweetByCreateTime.StarsEntity> stars;
        private List<FindTweetByCreateTime.ImagesEntity> images;
        private List<FindTweetByCreateTime.ActivitiesEntity> activities;
        private String videoUrl;
        private String videoImage;
        private String personTag;
        private String jobIcon;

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


        public void setIsHot(int isHot) {
            this.isHot = isHot;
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
         * Passing null here is allowed, but it lasts only until the next round trip through a
         * Parcel, which turns the field into an empty list.
         */
        public void setTags(List<FindTweetByCreateTime.TagsEntity> tags) {
            this.tags = tags;
        }

        public void setStars(List<FindTweetByCreateTime.StarsEntity> stars) {
            this.stars = stars;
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

        public void setImages(List<FindTweetByCreateTime.ImagesEntity> images) {
            this.images = images;
        }

        public void setActivities(List<FindTweetByCreateTime.ActivitiesEntity> activities) {
            this.activities = activities;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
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

        public int getIsHot() {
            return isHot;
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order of these writes is the wire format: 18 ints and Strings first, then the four
         * lists, then four trailing Strings. The Parcel constructor must read the same types in
         * the same order, so a new field has to go into the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isAttention);
            dest.writeString(this.createTime);
            dest.writeInt(this.starNum);
            dest.writeString(this.location);
            dest.writeString(this.area);
            dest.writeString(this.city);
            dest.writeString(this.country);
            dest.writeInt(this.isHot);
            dest.writeString(this.photo);
            dest.writeInt(this.replyNum);
            dest.writeInt(this.id);
            dest.writeString(this.content);
            dest.writeString(this.friendlyTime);
            dest.writeInt(this.isDel);
            dest.writeString(this.nickName);
            dest.writeInt(this.isStar);
            dest.writeInt(this.userId);
            dest.writeInt(this.shareTimes);
            // writeList writes each element through Parcel's generic value writing, so every
            // element in these four lists must be of a type Parcel can write.
            dest.writeList(this.tags);
            dest.writeList(this.stars);
            dest.writeList(this.images);
            dest.writeList(this.activities);
            dest.writeString(this.videoUrl);
            dest.writeString(this.videoImage);
            dest.writeString(this.personTag);
            dest.writeString(this.jobIcon);
        }

        public TweetEntity() {
        }

        /**
         * Reads values in exactly the order writeToParcel wrote them. Reading one int where a
         * String was written, or skipping a field, would misalign every value after it.
         */
        protected TweetEntity(Parcel in) {
            this.isAttention = in.readInt();
            this.createTime = in.readString();
            this.starNum = in.readInt();
            this.location = in.readString();
            this.area = in.readString();
            this.city = in.readString();
            this.country = in.readString();
            this.isHot = in.readInt();
            this.photo = in.readString();
            this.replyNum = in.readInt();
            this.id = in.readInt();
            this.content = in.readString();
            this.friendlyTime = in.readString();
            this.isDel = in.readInt();
            this.nickName = in.readString();
            this.isStar = in.readInt();
            this.userId = in.readInt();
            this.shareTimes = in.readInt();
            // Each list is created empty before readList fills it. So after unparceling, tags,
            // stars, images and activities are never null, even though the default constructor
            // leaves them null.
            this.tags = new ArrayList<FindTweetByCreateTime.TagsEntity>();
            // The element class's loader is passed so that readList can resolve the element types
            // while rebuilding them.
            in.readList(this.tags, FindTweetByCreateTime.TagsEntity.class.getClassLoader());
            this.stars = new ArrayList<FindTweetByCreateTime.StarsEntity>();
            in.readList(this.stars, FindTweetByCreateTime.StarsEntity.class.getClassLoader());
            this.images = new ArrayList<FindTweetByCreateTime.ImagesEntity>();
            in.readList(this.images, FindTweetByCreateTime.ImagesEntity.class.getClassLoader());
            this.activities = new ArrayList<FindTweetByCreateTime.ActivitiesEntity>();
            in.readList(this.activities, FindTweetByCreateTime.ActivitiesEntity.class.getClassLoader());
            this.videoUrl = in.readString();
            this.videoImage = in.readString();
            this.personTag = in.readString();
            this.jobIcon = in.readString();
        }

        /**
         * readParcelable in the outer Parcel constructor needs this field to rebuild the nested
         * tweet. Without it, unparceling FindTweetById fails.
         */
        public static final Creator<TweetEntity> CREATOR = new Creator<TweetEntity>() {
            @Override
            public TweetEntity createFromParcel(Parcel source) {
                return new TweetEntity(source);
            }

            @Override
            public TweetEntity[] newArray(int size) {
                return new TweetEntity[size];
            }
        };
    }
}
