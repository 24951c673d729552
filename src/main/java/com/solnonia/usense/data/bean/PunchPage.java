/*
 * Holds a consecutive-day count, a flag for today, a result code and a list of entries that each
 * carry only a createTime string. It uses plain getters and setters, with no Parcelable or
 * Serializable support.
 */
package com.solnonia.usense.data.bean;

import java.util.List;

public class PunchPage {

    private int continuePunchDays;
    /**
     * The accessors keep the Is prefix from the field name: the setter is setIsPunchToday and the
     * getter is isIsPunchToday.
     */
    private boolean isPunchToday;
    private int code;
    /**
     * list is null until setList runs, and getList hands back the same list object, so callers
     * must handle null and their changes show here.
     */
    private List<ListEntity> list;

    public void setContinuePunchDays(int continuePunchDays) {
        this.continuePunchDays = continuePunchDays;
    }

    public void setIsPunchToday(boolean isPunchToday) {
        this.isPunchToday = isPunchToday;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getContinuePunchDays() {
        return continuePunchDays;
    }

    public boolean isIsPunchToday() {
        return isPunchToday;
    }

    public int getCode() {
        return code;
    }

    public List<ListEntity> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "PunchPage{" +
                "continuePunchDays=" + continuePunchDays +
                ", isPunchToday=" + isPunchToday +
                ", code=" + code +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested, so an entry can be created without a PunchPage instance.
     */
    public static class ListEntity {

        private String createTime;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        @Override
        public String toString() {
            return "ListEntity{" +
                    "createTime='" + createTime + '\'' +
                    '}';
        }
    }
}
