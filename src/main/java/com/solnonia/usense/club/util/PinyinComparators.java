package com.solnonia.usense.club.util;

import com.solnonia.usense.data.bean.clubMenberList;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Comparator;

/**
 * 俱乐部成员按首字母排序: A to Z, then "#" (names that don't start with a letter). Within a letter,
 * by the names' pinyin, ignoring case.
 */
public class PinyinComparators implements Comparator<clubMenberList> {

    @Override
    public int compare(clubMenberList o1, clubMenberList o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (byLetter != 0) {
            return byLetter;
        }
        return pinyin(o1.getNickName()).compareToIgnoreCase(pinyin(o2.getNickName()));
    }

    private static String pinyin(String name) {
        try {
            return PinYinKit.getPingYin(name);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return name;
        }
    }
}
