/*
 * Static helpers for dates written as yyyy年MM月dd日 and for half-hour time slots held as H:MM
 * strings. isToday checks such a string against the current date, getDate rewrites it with dashes,
 * and isTodayFirst compares two dates given as separate integers. subStartTimeList and
 * subEndTimeList each take a fresh list from getStartTimeList or getEndTimeList and return its
 * tail from an exact text match, so callers and the two tables must spell slots the same way. The
 * class keeps no state, so calls may come in any order.
 */
package com.solnonia.usense.club.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeUtils {
    /*
    * 判断是否为今天
    * */
    public static boolean isToday(String sdate) {
        // The current time is formatted in the default time zone and locale and compared as text,
        // so sdate must be zero-padded like the pattern: a month written 3月 never matches 03月. A
        // null sdate gives false, since String.equals(null) is false.
        boolean b = false;
        SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String date = sdf.format(curDate);

        if (date.equals(sdate)) {//格式化后的日期判断是否相等
            b = true;
        }
        return b;

    }

    /*
    * 获取从指定开始时间起的时间段
    * */
    public static List<String> subStartTimeList(String str_time) {
        // The scan does not stop at the first hit, but the slots are distinct, so at most one
        // index matches. With no match, including null or a padded 09:00, position stays 0 and all
        // 25 slots come back. Example: 20:30 is index 23, so the result is [20:30, 21:00].
        List<String> mList = getStartTimeList();
        List<String> mListTime = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < mList.size(); i++) {
            String string = mList.get(i);
            if (string.equals(str_time)) {
                position = i;
            }
        }

        for (int i = position; i < mList.size(); i++) {
            mListTime.add(mList.get(i));
        }
        return mListTime;
    }

    /**
     * 判断给定日期是否早于转到的日期
     *
     * @param year        年
     * @param month       当前月
     * @param dayOfMonth  日期
     * @param toYear      转到的年
     * @param toMonth     转到的月
     * @param toDay       转到的日期
     * @return the boolean 给定日期早于转到的日期，则返回TRUE，否则，返回FALSE
     */
    public static boolean isTodayFirst(int year, int month, int dayOfMonth, int toYear, int toMonth, int toDay) {
        // Compares year, then month, then day, moving to the next field only on a tie, and equal
        // dates give false, so true means strictly earlier. Example: same year and month with
        // dayOfMonth 10 and toDay 11 gives true, and with both 11 gives false. No range check is
        // made, so both dates only need the same month numbering.
        boolean dless = true;
        if (year < toYear) {
            dless = true;
        } else {
            if (year > toYear) {
                dless = false;
            }
            // year==toYear
            else {
                if (month < toMonth) {
                    dless = true;
                } else {
                    if (month > toMonth) {
                        dless = false;
                    }
                    // month==tomonth
                    else {
                        if (dayOfMonth < toDay)// day<today
                        {
                            dless = true;
                        } else// day>=today
                        {
                            dless = false;
                        }
                    }
                }
            }
        }
        return dless;
    }

    /**
     * 25 slots every half hour from 9:00 to 21:00, with hours not zero-padded. A new list is built
     * on each call, so callers may change the result.
     */
    public static List<String> getStartTimeList() {
        List<String> mListTime = new ArrayList<>();
        mListTime.add("9:00");
        mListTime.add("9:30");
        mListTime.add("10:00");
        mListTime.add("10:30");
        mListTime.add("11:00");
        mListTime.add("11:30");
        mListTime.add("12:00");
        mListTime.add("12:30");
        mListTime.add("13:00");
        mListTime.add("13:30");
        mListTime.add("14:00");
        mListTime.add("14:30");
        mListTime.add("15:00");
        mListTime.add("15:30");
        mListTime.add("16:00");
        mListTime.add("16:30");
        mListTime.add("17:00");
        mListTime.add("17:30");
        mListTime.add("18:00");
        mListTime.add("18:30");
        mListTime.add("19:00");
        mListTime.add("19:30");
        mListTime.add("20:00");
        mListTime.add("20:30");
        mListTime.add("21:00");
        return mListTime;
    }

    /**
     * The end is one hour after the start, kept on the half-hour grid: minutes of 30 or more give
     * (h+1):30, fewer give (h+1):00. Example: 9:45 gives 10:30, index 1 of the end list, so 24
     * slots from 10:30 to 22:00 come back. A string with no colon makes substring throw, and a
     * non-number makes parseInt throw. An end absent from the list, such as 23:00 from 22:00,
     * leaves position 0 and returns every slot.
     */
    public static List<String> subEndTimeList(String time_start) {
        List<String> mList = getEndTimeList();
        List<String> mListTime = new ArrayList<>();
        String mTime;
        String hStart = time_start.substring(0, time_start.indexOf(":"));
        int h = Integer.parseInt(hStart);
        String m = time_start.substring(time_start.indexOf(":")+1, time_start.length());
        if (Integer.parseInt(m) >= 30) {
            // Java evaluates left to right, so h + 1 is summed as integers before the text is
            // joined: h = 9 yields 10:30, not 91:30.
            mTime = h + 1 + ":30";
        } else {
            mTime = h + 1 + ":00";
        }
        int position = 0;
        for (int i = 0; i < mList.size(); i++) {
            String string = mList.get(i);
            if (string.equals(mTime)) {
                position = i;
            }
        }

        for (int i = position; i < mList.size(); i++) {
            mListTime.add(mList.get(i));
        }
        return mListTime;
    }

    /**
     * 25 slots from 10:00 to 22:00, each one hour after the slot at the same index of
     * getStartTimeList, so every start slot maps to an end slot here. A new list is built on each
     * call.
     */
    public static List<String> getEndTimeList() {
        List<String> mListTime = new ArrayList<>();
        mListTime.add("10:00");
        mListTime.add("10:30");
        mListTime.add("11:00");
        mListTime.add("11:30");
        mListTime.add("12:00");
        mListTime.add("12:30");
        mListTime.add("13:00");
        mListTime.add("13:30");
        mListTime.add("14:00");
        mListTime.add("14:30");
        mListTime.add("15:00");
        mListTime.add("15:30");
        mListTime.add("16:00");
        mListTime.add("16:30");
        mListTime.add("17:00");
        mListTime.add("17:30");
        mListTime.add("18:00");
        mListTime.add("18:30");
        mListTime.add("19:00");
        mListTime.add("19:30");
        mListTime.add("20:00");
        mListTime.add("20:30");
        mListTime.add("21:00");
        mListTime.add("21:30");
        mListTime.add("22:00");
        return mListTime;
    }

    /*
    * 处理日期
    * */
    public static String getDate(String deta){
        // replaceAll takes a regular expression, but these three characters are not special in
        // one, so each is replaced literally. yyyy年MM月dd日 becomes yyyy-MM-dd followed by a space
        // from the 日, and that trailing space is not trimmed.
        String mDeta = deta.replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", " ");
        return mDeta;
    }


}
