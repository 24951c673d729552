/*
 * Checks that PinyinComparators puts members in A-to-Z sort-letter order with "#" last, and orders
 * them by pinyin within one letter. The helper builds members the way the member list groups them;
 * the test sorts them and compares one printed "letter:name" line.
 */
package com.solnonia.usense.club.util;

import static org.junit.Assert.assertEquals;

import com.solnonia.usense.data.bean.clubMenberList;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PinyinComparatorsTest {

    /**
     * Groups the names as Constant.filledData does for the member list: the first letter of the
     * pinyin, upper-cased, or "#".
     */
    private static List<clubMenberList> members(String... names) throws Exception {
        List<clubMenberList> list = new ArrayList<>();
        Field nickName = clubMenberList.class.getDeclaredField("nickName");
        nickName.setAccessible(true);
        for (String name : names) {
            clubMenberList member = new clubMenberList();
            nickName.set(member, name);
            // For example, "张三" gives "zhangsan" and so "Z", while "1号" starts with "1", which
            // fails [A-Z] and falls into "#".
            String letter = PinYinKit.getPingYin(name).substring(0, 1).toUpperCase();
            member.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            list.add(member);
        }
        return list;
    }

    @Test
    public void membersAreGroupedAToZThenHashAndOrderedByPinyinWithinALetter() throws Exception {
        // Pins down the pinyin the grouping relies on: if it changed, 张三 would no longer land
        // under Z.
        assertEquals("zhangsan", PinYinKit.getPingYin("张三"));
        List<clubMenberList> list = members("张三", "Alice", "#1", "李四", "Wendy", "bob", "王五", "1号");
        Collections.sort(list, new PinyinComparators());
        StringBuilder shown = new StringBuilder();
        for (clubMenberList member : list) {
            shown.append(member.getSortLetters()).append(':').append(member.getNickName()).append(' ');
        }
        // Within W, 王五 (wangwu) sorts before Wendy, and both "#" names come after every letter.
        assertEquals("A:Alice B:bob L:李四 W:王五 W:Wendy Z:张三 #:#1 #:1号 ", shown.toString());
    }
}
