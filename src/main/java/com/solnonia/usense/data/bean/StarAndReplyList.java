/*
 * Holds one page of entries with a nextId value, a result code and a pageSize, where each entry
 * carries ids, a nickname, time strings, image links, a type, a read value and profile tag fields.
 * Both the outer class and ListEntity implement Serializable instead of Parcelable. Java
 * serialization writes every non-transient field by reflection, so no manual write and read order
 * has to be kept in step. No serialVersionUID is declared, so Java derives one from the class
 * shape, and adding or removing a field changes it, which makes earlier serialized forms fail to
 * deserialize.
 */
package com.solnonia.usense.data.bean;

import java.io.Serializable;
import java.util.List;

public class StarAndReplyList implements Serializable {

    @Override
    public String toString() {
        return "StarAndReplyList{" +
                "nextId=" + nextId +
                ", list=" + list +
                ", code=" + code +
                '}';
    }

    private int nextId;
    private int code;
    /**
     * list is null until setList is called, and getList returns that same list object.
     */
    private List<ListEntity> list;

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public int getNextId() {
        return nextId;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * pageSize has no initializer, so it is 0 unless setPageSize runs.
     */
    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * Not static, so every ListEntity holds a reference to an enclosing StarAndReplyList. Creating
     * one needs an outer instance, as in outer.new ListEntity(), and serializing an entry on its
     * own also serializes that outer object.
     */
    public class ListEntity implements Serializable {

        private int id;
        private String friendlyTime;
        private String createTime;
        private String nickName;
        private int sourceUserId;
        private int userId;
        private String thumbUrl;
        /**
         * type, isRead and sourceId are raw ints; no constants or checks here limit their values.
         */
        private int type;
        private String photo;
        private String url;
        private int isRead;
        private int sourceId;
        private String personTag;
        private String jobIcon;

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

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setSourceUserId(int sourceUserId) {
            this.sourceUserId = sourceUserId;
        }

        public int getSourceUserId() {
            return sourceUserId;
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

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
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

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public int getSourceId() {
            return sourceId;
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
         * Prints all fourteen entry fields, quoting the string ones, so a null string shows as
         * 'null' in quotes.
         */
        @Override
        public String toString() {
            return "ListEntity{" +
                    "id=" + id +
                    ", friendlyTime='" + friendlyTime + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", sourceUserId=" + sourceUserId +
                    ", userId=" + userId +
                    ", thumbUrl='" + thumbUrl + '\'' +
                    ", type=" + type +
                    ", photo='" + photo + '\'' +
                    ", url='" + url + '\'' +
                    ", isRead=" + isRead +
                    ", sourceId=" + sourceId +
                    ", personTag='" + personTag + '\'' +
                    ", jobIcon='" + jobIcon + '\'' +
                    '}';
        }
    }
}
