/*
 * Mutable holder pairing two int ids and a tag name with a usage count, with a plain getter and
 * setter for each field and no validation.
 */
package com.solnonia.usense.data.bean;

public class FindHotUserTagByUserId {

    private int id;
    private int userId;
    private String tagName;
    private int useTimes;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUseTimes(int useTimes) {
        this.useTimes = useTimes;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getUseTimes() {
        return useTimes;
    }

    @Override
    public String toString() {
        // A null tagName prints as tagName='null', since string concatenation turns a null
        // reference into that text.
        return "FindHotUserTagByUserId{" +
                "id=" + id +
                ", userId=" + userId +
                ", tagName='" + tagName + '\'' +
                ", useTimes=" + useTimes +
                '}';
    }
}
