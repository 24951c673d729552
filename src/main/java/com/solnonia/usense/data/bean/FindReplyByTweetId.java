/*
 * Parcelable page of reply entries made of two ints, nextId and code, and a list of nested
 * ListEntity records. The outer writeToParcel writes the two ints and then the list through
 * writeTypedList, which invokes each entry's own writeToParcel. The outer Parcel constructor reads
 * the ints back and rebuilds the list element by element through ListEntity.CREATOR. Both classes
 * pair a public no-arg constructor, for filling by setters, with a protected Parcel constructor
 * reached through their CREATOR. In each class the read order must mirror the write order.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FindReplyByTweetId implements Parcelable {

    private int nextId;
    private int code;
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

    /**
     * Returns the same list object held in the field, not a copy, so changes a caller makes to it
     * also change this object and what it later writes to a parcel.
     */
    public List<ListEntity> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nextId);
        dest.writeInt(this.code);
        // writeTypedList writes a length of -1 for a null list, so a null list comes back as null
        // rather than empty. An empty list comes back as an empty list.
        dest.writeTypedList(list);
    }

    /**
     * Leaves both ints at 0 and the list null until the setters run.
     */
    public FindReplyByTweetId() {
    }

    protected FindReplyByTweetId(Parcel in) {
        this.nextId = in.readInt();
        this.code = in.readInt();
        // Each element is built by ListEntity.CREATOR, so the bytes for every entry follow
        // ListEntity's own write and read order, not this class's.
        this.list = in.createTypedArrayList(ListEntity.CREATOR);
    }

    /**
     * Looked up by name during unparceling. The two create overloads do the work: one calls the
     * Parcel constructor, the other allocates an empty array of the requested size.
     */
    public static final Creator<FindReplyByTweetId> CREATOR = new Creator<FindReplyByTweetId>() {
        public FindReplyByTweetId create(Parcel source) {
            return new FindReplyByTweetId(source);
        }

        public FindReplyByTweetId[] create(int size) {
            return new FindReplyByTweetId[size];
        }

        @Override
        public FindReplyByTweetId createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public FindReplyByTweetId[] newArray(int size) {
            return create(size);
        }
    };

    /**
     * One reply entry. Every one of its twelve fields crosses a parcel.
     */
    public static class ListEntity implements Parcelable {

        private String content;
        private int id;
        private String friendlyTime;
        private String createTime;
        private String repliedUserName;
        private int repliedUserId;
        private String nickName;
        private int userId;
        private String repliedPhoto;
        private String photo;
        private String personTag;
        private String jobIcon;

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setFriendlyTime(String friendlyTime) {
            this.friendlyTime = friendlyTime;
        }

        public String getFriendlyTime() {
            return friendlyTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setRepliedUserName(String repliedUserName) {
            this.repliedUserName = repliedUserName;
        }

        public String getRepliedUserName() {
            return repliedUserName;
        }

        public void setRepliedUserId(int repliedUserId) {
            this.repliedUserId = repliedUserId;
        }

        public int getRepliedUserId() {
            return repliedUserId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }

        public void setRepliedPhoto(String repliedPhoto) {
            this.repliedPhoto = repliedPhoto;
        }

        public String getRepliedPhoto() {
            return repliedPhoto;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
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
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order differs from the field declaration order: repliedUserId follows
            // createTime, and repliedUserName comes after photo. The Parcel constructor follows
            // this same order, not the declaration order.
            dest.writeString(this.content);
            dest.writeInt(this.id);
            dest.writeString(this.friendlyTime);
            dest.writeString(this.createTime);
            dest.writeInt(this.repliedUserId);
            dest.writeString(this.nickName);
            dest.writeInt(this.userId);
            dest.writeString(this.photo);
            dest.writeString(this.repliedUserName);
            dest.writeString(this.repliedPhoto);
            dest.writeString(this.personTag);
            dest.writeString(this.jobIcon);
        }

        public ListEntity() {
        }

        /**
         * Mirrors writeToParcel field for field. A new field must be added at the same position in
         * both methods, or every value after it shifts. For example, reading a string where an int
         * was written misaligns every later read.
         */
        protected ListEntity(Parcel in) {
            this.content = in.readString();
            this.id = in.readInt();
            this.friendlyTime = in.readString();
            this.createTime = in.readString();
            this.repliedUserId = in.readInt();
            this.nickName = in.readString();
            this.userId = in.readInt();
            this.photo = in.readString();
            this.repliedUserName = in.readString();
            this.repliedPhoto = in.readString();
            this.personTag = in.readString();
            this.jobIcon = in.readString();
        }

        @Override
        public String toString() {
            // Null strings appear as 'null' inside the quotes, because concatenation turns a null
            // reference into that text.
            return "ListEntity{" +
                    "content='" + content + '\'' +
                    ", id=" + id +
                    ", friendlyTime='" + friendlyTime + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", repliedUserName='" + repliedUserName + '\'' +
                    ", repliedUserId=" + repliedUserId +
                    ", nickName='" + nickName + '\'' +
                    ", userId=" + userId +
                    ", repliedPhoto='" + repliedPhoto + '\'' +
                    ", photo='" + photo + '\'' +
                    ", personTag='" + personTag + '\'' +
                    ", jobIcon='" + jobIcon + '\'' +
                    '}';
        }

        /**
         * Used by the outer class's createTypedArrayList to build each list element. Like the
         * outer CREATOR, it routes createFromParcel and newArray through the matching create
         * overload.
         */
        public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
            public ListEntity create(Parcel source) {
                return new ListEntity(source);
            }

            public ListEntity[] create(int size) {
                return new ListEntity[size];
            }

            @Override
            public ListEntity createFromParcel(Parcel source) {
                return create(source);
            }

            @Override
            public ListEntity[] newArray(int size) {
                return create(size);
            }
        };
    }

}
