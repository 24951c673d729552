/*
 * Carries one page of a list response: a code, a page size, a next id, and the entries as
 * ListEntity objects. Both the outer class and ListEntity implement Serializable, so a whole page
 * can go through Java serialization as long as the List object held in list can be serialized too.
 * Every field is set and read through plain accessors, with no checks.
 */
package com.solnonia.usense.data.bean;

import java.io.Serializable;
import java.util.List;

public class MsgAttentionList implements Serializable{

    /**
     * code, pageSize and nextId are stored as given. Nothing here derives one from another or from
     * the size of list.
     */
    private int code;
    private int pageSize;
    private int nextId;
    private List<ListEntity> list;

    public void setCode(int code) {
        this.code = code;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getCode() {
        return code;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getNextId() {
        return nextId;
    }

    /**
     * Returns the stored list reference, which is null until setList is called.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * ListEntity is a non-static inner class, so each instance holds a hidden reference to its
     * enclosing MsgAttentionList. Creating one in code needs an outer instance (outer.new
     * ListEntity()), and serializing one also writes that enclosing object.
     */
    public class ListEntity implements Serializable{

        /**
         * friendlyTime and createTime are separate strings; neither one is derived from the other
         * here.
         */
        private String friendlyTime;
        private String createTime;
        private String nickName;
        private int sourceUserId;
        private int userId;
        private int type;
        private String photo;
        /**
         * isRead and isAttention are ints rather than booleans. They keep whatever number they are
         * given, since no value is mapped or checked.
         */
        private int isRead;
        private int sourceId;
        private int id;
        private int isAttention;

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public int getIsAttention() {
            return isAttention;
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSourceUserId(int sourceUserId) {
            this.sourceUserId = sourceUserId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public String getFriendlyTime() {
            return friendlyTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSourceUserId() {
            return sourceUserId;
        }

        public int getUserId() {
            return userId;
        }

        public int getType() {
            return type;
        }

        public String getPhoto() {
            return photo;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getSourceId() {
            return sourceId;
        }

        /**
         * personTag and jobIcon are declared after the other accessors but act like every other
         * field: null until set.
         */
        private String personTag;
        private String jobIcon;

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
    }
}
