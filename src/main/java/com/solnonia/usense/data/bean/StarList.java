/*
 * Holds a page of entries, nextId, code and a list, where each entry carries an attention value,
 * an id, time strings, location, nickname, user id, photo, tag and job icon, and both levels are
 * Parcelable. StarList.writeToParcel writes its two ints and then hands the list to
 * writeTypedList, which calls each ListEntity.writeToParcel. The StarList Parcel constructor reads
 * the ints and rebuilds the list with createTypedArrayList and ListEntity.CREATOR. Each reader
 * must keep the order of its writer, and the public no-argument constructors let callers build
 * either class empty and fill it with setters.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StarList implements Parcelable {

    private int nextId;
    private int code;
    /**
     * list is null until setList or the Parcel constructor assigns it.
     */
    private List<ListEntity> list;

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getNextId() {
        return nextId;
    }

    public int getCode() {
        return code;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static nested, so CREATOR can build entries without any outer StarList instance.
     */
    public static class ListEntity implements Parcelable {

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is isAttention, id, friendlyTime, createTime, location, nickName, userId,
            // photo, personTag, jobIcon; the constructor below mirrors it field by field, and a
            // change on one side alone shifts every later value.
            dest.writeInt(this.isAttention);
            dest.writeInt(this.id);
            dest.writeString(this.friendlyTime);
            dest.writeString(this.createTime);
            dest.writeString(this.location);
            dest.writeString(this.nickName);
            dest.writeInt(this.userId);
            dest.writeString(this.photo);
            dest.writeString(this.personTag);
            dest.writeString(this.jobIcon);
        }

        /**
         * Leaves ints at 0 and strings null until setters fill them.
         */
        public ListEntity() {
        }

        /**
         * Reads the ten values in writeToParcel's order; readString gives back null for any string
         * that was null when written.
         */
        protected ListEntity(Parcel in) {
            this.isAttention = in.readInt();
            this.id = in.readInt();
            this.friendlyTime = in.readString();
            this.createTime = in.readString();
            this.location = in.readString();
            this.nickName = in.readString();
            this.userId = in.readInt();
            this.photo = in.readString();
            this.personTag = in.readString();
            this.jobIcon = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer constructor to rebuild one entry per element
         * written.
         */
        public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
            @Override
            public ListEntity createFromParcel(Parcel source) {
                return new ListEntity(source);
            }

            @Override
            public ListEntity[] newArray(int size) {
                return new ListEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nextId);
        dest.writeInt(this.code);
        // writeTypedList writes the count and then each entry; a null list is written as a count
        // of -1.
        dest.writeTypedList(this.list);
    }

    public StarList() {
    }

    protected StarList(Parcel in) {
        this.nextId = in.readInt();
        this.code = in.readInt();
        // createTypedArrayList returns null on a count of -1, so a null list comes back null
        // rather than empty.
        this.list = in.createTypedArrayList(ListEntity.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR; newArray only allocates and leaves each slot
     * null.
     */
    public static final Creator<StarList> CREATOR = new Creator<StarList>() {
        @Override
        public StarList createFromParcel(Parcel source) {
            return new StarList(source);
        }

        @Override
        public StarList[] newArray(int size) {
            return new StarList[size];
        }
    };
}
