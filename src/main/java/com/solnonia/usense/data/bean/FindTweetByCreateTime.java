/*
 * Holds one post record (author fields, counters, location strings, media links and four child
 * lists) and moves it across Android Parcels. Each nested entity type is Parcelable itself. The
 * outer writeToParcel passes each list to writeTypedList, and the Parcel constructor rebuilds the
 * lists through each entity's CREATOR. A Parcel stores values by position, not by name, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. Setters
 * and getters only store and return fields, with no checks and no copies.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The doc block below lists the JSON keys. area, city, country, videoUrl, videoImage, personTag
 * and jobIcon have no entry there, but they are parcelled and printed like the rest of the fields.
 */
public class FindTweetByCreateTime implements Parcelable {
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
     * friendlyTime : string
     * tags : [{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"},{"id":"integer","tweetId":"integer","tagName":"string"}]
     * stars : [{"isAttention":"integer","id":"integer","friendlyTime":"string","createTime":"string","location":"string","nickName":"string","userId":"integer","photo":"string"},{"isAttention":"integer","id":"integer","friendlyTime":"string","createTime":"string","location":"string","nickName":"string","userId":"integer","photo":"string"},{"isAttention":"integer","id":"integer","friendlyTime":"string","createTime":"string","location":"string","nickName":"string","userId":"integer","photo":"string"},{"isAttention":"integer","id":"integer","friendlyTime":"string","createTime":"string","location":"string","nickName":"string","userId":"integer","photo":"string"},{"isAttention":"integer","id":"integer","friendlyTime":"string","createTime":"string","location":"string","nickName":"string","userId":"integer","photo":"string"},{"isAttention":"integer","id":"integer","friendlyTime":"string","createTime":"string","location":"string","nickName":"string","userId":"integer","photo":"string"},{"isAttention":"integer","id":"integer","friendlyTime":"string","createTime":"string","location":"string","nickName":"string","userId":"integer","photo":"string"}]
     * images : [{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"},{"id":"integer","ownerId":"integer","thumbUrl":"string","type":"integer","url":"string"}]
     * activities : [{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"},{"id":"integer","tweetId":"integer","name":"string"}]
     */

    private int isAttention;
    /**
     * Both time fields are plain strings, so nothing in this class parses dates, compares times or
     * handles time zones.
     */
    private String createTime;
    private int starNum;
    private String location;
    private String area;
    private String city;
    private String country;
    private String photo;
    private int replyNum;
    private int id;
    private String content;
    /**
     * isDel, isStar and isAttention are ints rather than booleans. No value is given a meaning
     * here, and each is moved with writeInt and readInt like the counters.
     */
    private int isDel;
    private String nickName;
    private int isStar;
    private int userId;
    private int shareTimes;
    /**
     * friendlyTime is a second time string next to createTime and is parcelled right after
     * shareTimes.
     */
    private String friendlyTime;
    private String videoUrl;
    private String videoImage;
    private String personTag;

    public String getJobIcon() {
        return jobIcon;
    }

    public void setJobIcon(String jobIcon) {
        this.jobIcon = jobIcon;
    }

    /**
     * jobIcon is declared after its accessors, which has no effect in Java. Its place in the
     * Parcel layout is set only by writeToParcel, where it comes after activities.
     */
    private String jobIcon;

    /**
     * id : integer
     * tweetId : integer
     * tagName : string
     */

    private List<TagsEntity> tags;
    /**
     * isAttention : integer
     * id : integer
     * friendlyTime : string
     * createTime : string
     * location : string
     * nickName : string
     * userId : integer
     * photo : string
     */

    private List<StarsEntity> stars;
    /**
     * id : integer
     * ownerId : integer
     * thumbUrl : string
     * type : integer
     * url : string
     */

    private List<ImagesEntity> images;
    /**
     * id : integer
     * tweetId : integer
     * name : string
     */

    private List<ActivitiesEntity> activities;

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

    public void setContent(String content) {
        this.content = content;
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

    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }

    /**
     * Each list setter stores the caller's reference directly, with no copy. Later changes the
     * caller makes to that list therefore show up in getTags and the other getters, and in the
     * next writeToParcel.
     */
    public void setTags(List<TagsEntity> tags) {
        this.tags = tags;
    }

    public void setStars(List<StarsEntity> stars) {
        this.stars = stars;
    }

    public void setImages(List<ImagesEntity> images) {
        this.images = images;
    }

    public void setActivities(List<ActivitiesEntity> activities) {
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

    public String getFriendlyTime() {
        return friendlyTime;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    public List<StarsEntity> getStars() {
        return stars;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public List<ActivitiesEntity> getActivities() {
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

    public String getPersonTag() {
        return personTag;
    }

    public void setPersonTag(String personTag) {
        this.personTag = personTag;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the Parcel needs no
     * CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isAttention);
        // writeString accepts null, and readString returns null for it, so unset string fields
        // come back as null rather than failing.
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
        // writeTypedList writes an element count, then for each element a presence marker and the
        // element's own writeToParcel output. Example: a tags list with two entries becomes count
        // 2, then marker, id, tweetId, tagName, twice. A null list is written as count -1 and is
        // read back as null.
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.stars);
        dest.writeTypedList(this.images);
        // Here videoUrl and videoImage sit between images and activities. FindTweetByHot writes
        // them after activities instead, so the two outer layouts differ even though their fields
        // match.
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoImage);
        dest.writeTypedList(this.activities);
        // jobIcon and personTag are both strings and come last. If their read order were swapped,
        // the two values would be exchanged silently with no error.
        dest.writeString(this.jobIcon);
        dest.writeString(this.personTag);
    }

    /**
     * Leaves every int at 0 and every String and List at null until a setter assigns them.
     */
    public FindTweetByCreateTime() {
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. Ints and strings are read with
     * the same method they were written with, because reading an int slot as a string, or the
     * reverse, gives wrong values for every field after it.
     */
    protected FindTweetByCreateTime(Parcel in) {
        this.isAttention = in.readInt();
        this.createTime = in.readString();
        this.starNum = in.readInt();
        this.location = in.readString();
        this.area = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.photo = in.readString();
        this.replyNum = in.readInt();
        this.id = in.readInt();
        this.content = in.readString();
        this.isDel = in.readInt();
        this.nickName = in.readString();
        this.isStar = in.readInt();
        this.userId = in.readInt();
        this.shareTimes = in.readInt();
        this.friendlyTime = in.readString();
        // Same order as writeToParcel
        this.tags = in.createTypedArrayList(TagsEntity.CREATOR);
        // createTypedArrayList returns a new ArrayList built through the element type's CREATOR.
        // The rebuilt object never shares a list with the one that was written.
        this.stars = in.createTypedArrayList(StarsEntity.CREATOR);
        this.images = in.createTypedArrayList(ImagesEntity.CREATOR);
        // The two video strings are read here, after images and before activities, which is
        // exactly where writeToParcel placed them.
        this.videoUrl = in.readString();
        this.videoImage = in.readString();
        this.activities = in.createTypedArrayList(ActivitiesEntity.CREATOR);
        this.jobIcon=in.readString();
        this.personTag = in.readString();
    }

    /**
     * The Android runtime finds this public static field by its name CREATOR when unparcelling.
     * createFromParcel only delegates to the Parcel constructor, and newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<FindTweetByCreateTime> CREATOR = new Parcelable.Creator<FindTweetByCreateTime>() {
        @Override
        public FindTweetByCreateTime createFromParcel(Parcel source) {
            return new FindTweetByCreateTime(source);
        }

        @Override
        public FindTweetByCreateTime[] newArray(int size) {
            return new FindTweetByCreateTime[size];
        }
    };

    @Override
    public String toString() {
        // Builds a debug string with string fields in single quotes, except jobIcon, which is
        // unquoted. Lists print through their elements' toString. TagsEntity has no toString of
        // its own, so its entries print in the default Object form of class name and hash. A null
        // field prints as null.
        return "FindTweetByCreateTime{" +
                "isAttention=" + isAttention +
                ", createTime='" + createTime + '\'' +
                ", starNum=" + starNum +
                ", location='" + location + '\'' +
                ", area='" + area + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", photo='" + photo + '\'' +
                ", replyNum=" + replyNum +
                ", id=" + id +
                ", content='" + content + '\'' +
                ", isDel=" + isDel +
                ", nickName='" + nickName + '\'' +
                ", isStar=" + isStar +
                ", userId=" + userId +
                ", shareTimes=" + shareTimes +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoImage='" + videoImage + '\'' +
                ", friendlyTime='" + friendlyTime + '\'' +
                ", personTag='" + personTag + '\'' +
                ", jobIcon=" + jobIcon +
                ", tags=" + tags +
                ", stars=" + stars +
                ", images=" + images +
                ", activities=" + activities +
                '}';
    }

    /**
     * Stores id, tweetId and tagName. writeToParcel writes them in that order and the Parcel
     * constructor reads them in the same order.
     */
    public static class TagsEntity implements Parcelable {
        private int id;
        private int tweetId;
        private String tagName;

        public void setId(int id) {
            this.id = id;
        }

        public void setTweetId(int tweetId) {
            this.tweetId = tweetId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getId() {
            return id;
        }

        public int getTweetId() {
            return tweetId;
        }

        public String getTagName() {
            return tagName;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.tweetId);
            dest.writeString(this.tagName);
        }

        public TagsEntity() {
        }

        /**
         * Reads back the three values in the order writeToParcel wrote them.
         */
        protected TagsEntity(Parcel in) {
            this.id = in.readInt();
            this.tweetId = in.readInt();
            this.tagName = in.readString();
        }

        /**
         * Used by createTypedArrayList in both FindTweetByCreateTime and FindTweetByHot to rebuild
         * each tag.
         */
        public static final Parcelable.Creator<TagsEntity> CREATOR = new Parcelable.Creator<TagsEntity>() {
            @Override
            public TagsEntity createFromParcel(Parcel source) {
                return new TagsEntity(source);
            }

            @Override
            public TagsEntity[] newArray(int size) {
                return new TagsEntity[size];
            }
        };
    }

    /**
     * Each entry in the stars list carries its own user fields, parcelled in this order:
     * isAttention, id, friendlyTime, createTime, location, nickName, userId, photo, personTag,
     * jobIcon.
     */
    public static class StarsEntity implements Parcelable {
        private int isAttention;
        private int id;
        private String friendlyTime;
        private String createTime;
        private String location;
        private String nickName;
        private int userId;
        private String photo;
        private String personTag;
        private String jobIcon;

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setFriendlyTime(String friendlyTime) {
            this.friendlyTime = friendlyTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public int getId() {
            return id;
        }

        public String getFriendlyTime() {
            return friendlyTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLocation() {
            return location;
        }

        public String getNickName() {
            return nickName;
        }

        public int getUserId() {
            return userId;
        }

        public String getPhoto() {
            return photo;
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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isAttention);
            dest.writeInt(this.id);
            dest.writeString(this.friendlyTime);
            dest.writeString(this.createTime);
            dest.writeString(this.location);
            dest.writeString(this.nickName);
            dest.writeInt(this.userId);
            dest.writeString(this.photo);
            // personTag and jobIcon follow photo, and the constructor reads them in these same two
            // final slots.
            dest.writeString(this.personTag);
            dest.writeString(this.jobIcon);
        }

        public StarsEntity() {
        }

        /**
         * Reads the ten values in write order. Strings written as null come back as null.
         */
        protected StarsEntity(Parcel in) {
            this.isAttention = in.readInt();
            this.id = in.readInt();
            this.friendlyTime = in.readString();
            this.createTime = in.readString();
            this.location = in.readString();
            this.nickName = in.readString();
            this.userId = in.readInt();
            this.photo = in.readString();
            this.personTag = in.readString();
            this.jobIcon=in.readString();
        }

        /**
         * Passed to createTypedArrayList by both outer classes, so changing this layout changes
         * how both of them parcel their stars list.
         */
        public static final Parcelable.Creator<StarsEntity> CREATOR = new Parcelable.Creator<StarsEntity>() {
            @Override
            public StarsEntity createFromParcel(Parcel source) {
                return new StarsEntity(source);
            }

            @Override
            public StarsEntity[] newArray(int size) {
                return new StarsEntity[size];
            }
        };

        /**
         * Prints the first eight fields without quotes. A null string therefore shows as null, and
         * an empty one shows as nothing after the equals sign.
         */
        @Override
        public String toString() {
            return "StarsEntity{" +
                    "isAttention=" + isAttention +
                    ", id=" + id +
                    ", friendlyTime=" + friendlyTime +
                    ", createTime=" + createTime +
                    ", location=" + location +
                    ", nickName=" + nickName +
                    ", userId=" + userId +
                    ", photo=" + photo +
                    '}';
        }
    }

    /**
     * An image record with a full url and a thumbUrl. type is an int whose values are not
     * interpreted anywhere in this class.
     */
    public static class ImagesEntity implements Parcelable {
        private int id;
        private int ownerId;
        private String thumbUrl;
        private int type;
        private String url;

        public void setId(int id) {
            this.id = id;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.ownerId);
            dest.writeString(this.thumbUrl);
            dest.writeInt(this.type);
            dest.writeString(this.url);
        }

        public ImagesEntity() {
        }

        /**
         * Reads the five values back in the order writeToParcel wrote them.
         */
        protected ImagesEntity(Parcel in) {
            this.id = in.readInt();
            this.ownerId = in.readInt();
            this.thumbUrl = in.readString();
            this.type = in.readInt();
            this.url = in.readString();
        }

        /**
         * Used by createTypedArrayList in both outer classes to rebuild each image.
         */
        public static final Parcelable.Creator<ImagesEntity> CREATOR = new Parcelable.Creator<ImagesEntity>() {
            @Override
            public ImagesEntity createFromParcel(Parcel source) {
                return new ImagesEntity(source);
            }

            @Override
            public ImagesEntity[] newArray(int size) {
                return new ImagesEntity[size];
            }
        };

        @Override
        public String toString() {
            return "ImagesEntity{" +
                    "id=" + id +
                    ", ownerId=" + ownerId +
                    ", thumbUrl='" + thumbUrl + '\'' +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Holds id, tweetId and name. Its toString sits between the two constructors but plays no part
     * in parcelling.
     */
    public static class ActivitiesEntity implements Parcelable {
        private int id;
        private int tweetId;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public void setTweetId(int tweetId) {
            this.tweetId = tweetId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public int getTweetId() {
            return tweetId;
        }

        public String getName() {
            return name;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.tweetId);
            dest.writeString(this.name);
        }

        public ActivitiesEntity() {
        }

        @Override
        public String toString() {
            return "ActivitiesEntity{" +
                    "id=" + id +
                    ", tweetId=" + tweetId +
                    ", name='" + name + '\'' +
                    '}';
        }

        /**
         * Reads id, tweetId and name in the order writeToParcel wrote them.
         */
        protected ActivitiesEntity(Parcel in) {
            this.id = in.readInt();
            this.tweetId = in.readInt();
            this.name = in.readString();
        }

        /**
         * Used by createTypedArrayList in both outer classes to rebuild each activity.
         */
        public static final Parcelable.Creator<ActivitiesEntity> CREATOR = new Parcelable.Creator<ActivitiesEntity>() {
            @Override
            public ActivitiesEntity createFromParcel(Parcel source) {
                return new ActivitiesEntity(source);
            }

            @Override
            public ActivitiesEntity[] newArray(int size) {
                return new ActivitiesEntity[size];
            }
        };
    }
}
