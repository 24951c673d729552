/*
 * Describes a user with nickname, id, an attention value, photo, tag, job icon and a list of image
 * entries, and makes the whole tree Parcelable. writeToParcel writes the scalar fields and then
 * the images list with writeTypedList, which calls each ImagesEntity's own writeToParcel. The
 * Parcel constructor reads in the same order and rebuilds the list with createTypedArrayList using
 * ImagesEntity.CREATOR. A field added to one side must be added at the same position on the other.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendUser implements Parcelable {

    private String nickName;
    private int userId;
    /**
     * Starts at 0, the same as the int default, until setIsAttention or the Parcel constructor
     * changes it.
     */
    private int isAttention = 0;
    private String photo;
    private String personTag;
    private String jobIcon;
    /**
     * images stays null unless setImages or the Parcel constructor assigns it, and getImages
     * returns that same list object.
     */
    private List<ImagesEntity> images;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setImages(List<ImagesEntity> images) {
        this.images = images;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return userId;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public String getPhoto() {
        return photo;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public String getJobIcon() {
        return jobIcon;
    }

    public void setJobIcon(String jobIcon) {
        this.jobIcon = jobIcon;
    }

    public String getPersonTag() {
        return personTag;
    }

    public void setPersonTag(String personTag) {
        this.personTag = personTag;
    }

    /**
     * Static nested and Parcelable on its own, so the outer class can write its list with
     * writeTypedList and read it back with ImagesEntity.CREATOR, with no outer instance needed.
     */
    public static class ImagesEntity implements Parcelable {

        private int tweetId;
        private String thumbUrl;
        private String url;

        public void setTweetId(int tweetId) {
            this.tweetId = tweetId;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getTweetId() {
            return tweetId;
        }

        public String getThumbUrl() {
            return thumbUrl;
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
            // tweetId, thumbUrl, url is the order the protected constructor below reads back.
            dest.writeInt(this.tweetId);
            dest.writeString(this.thumbUrl);
            dest.writeString(this.url);
        }

        public ImagesEntity() {
        }

        protected ImagesEntity(Parcel in) {
            this.tweetId = in.readInt();
            this.thumbUrl = in.readString();
            this.url = in.readString();
        }

        /**
         * Passed to createTypedArrayList in RecommendUser's Parcel constructor to rebuild each
         * image entry.
         */
        public static final Creator<ImagesEntity> CREATOR = new Creator<ImagesEntity>() {
            @Override
            public ImagesEntity createFromParcel(Parcel source) {
                return new ImagesEntity(source);
            }

            @Override
            public ImagesEntity[] newArray(int size) {
                return new ImagesEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeString(this.nickName);
        dest.writeInt(this.userId);
        dest.writeInt(this.isAttention);
        dest.writeString(this.photo);
        dest.writeString(this.personTag);
        dest.writeString(this.jobIcon);
        // writeTypedList writes the element count and then each element; a null images list is
        // written as a count of -1.
        dest.writeTypedList(this.images);
    }

    public RecommendUser() {
    }

    protected RecommendUser(Parcel in) {
        this.nickName = in.readString();
        this.userId = in.readInt();
        this.isAttention = in.readInt();
        this.photo = in.readString();
        this.personTag = in.readString();
        this.jobIcon = in.readString();
        // createTypedArrayList returns null when it reads a count of -1, so a null images list
        // comes back null rather than empty.
        this.images = in.createTypedArrayList(ImagesEntity.CREATOR);
    }

    public static final Parcelable.Creator<RecommendUser> CREATOR = new Parcelable.Creator<RecommendUser>() {
        @Override
        public RecommendUser createFromParcel(Parcel source) {
            return new RecommendUser(source);
        }

        @Override
        public RecommendUser[] newArray(int size) {
            return new RecommendUser[size];
        }
    };

    /**
     * Prints nickname, id, isAttention, photo and images; ImagesEntity has no toString of its own,
     * so each image prints in the default Object form.
     */
    @Override
    public String toString() {
        return "RecommendUser{" +
                "nickName='" + nickName + '\'' +
                ", userId=" + userId +
                ", isAttention=" + isAttention +
                ", photo='" + photo + '\'' +
                ", images=" + images +
                '}';
    }
}
