/*
 * Pairs a display name with the index letter it is grouped under, for lists sorted and jumped
 * through by letter.
 */
package com.solnonia.usense.club.mode;

/**
 * 按首字母分组的名字
 */
public class SortModel {
    private String name;
    /**
     * "A" to "Z", or "#"
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
