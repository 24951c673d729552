/*
 * Holds a calendar day as plain year, month (1 to 12) and day fields. Date arithmetic is done by
 * converting to java.util.Calendar, whose months are 0-based, and back.
 */
package com.solnonia.usense.calendardialog;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 日历上的一天. month runs from 1 to 12.
 */
public class CustomDate implements Serializable {
    public int year;
    public int month;
    public int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * 今天
     */
    public static CustomDate today() {
        return from(Calendar.getInstance());
    }

    public static CustomDate from(Calendar calendar) {
        return new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The date moved by the given number of months (day set to 1) or days.
     */
    public CustomDate addMonths(int months) {
        Calendar calendar = toCalendar();
        // Setting the day to 1 before adding makes the result always the 1st. Jan 31 plus one
        // month gives Feb 1 rather than Calendar's clamped end of February, and Dec 2016 plus one
        // gives Jan 2017.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return from(calendar);
    }

    public CustomDate addDays(int days) {
        Calendar calendar = toCalendar();
        // Calendar carries the change over months and years: 2016-03-01 with -3 gives 2016-02-27,
        // since 2016 has a Feb 29.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return from(calendar);
    }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields so only the date is set, and month - 1 converts to
        // Calendar's 0-based months.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    public boolean sameDay(CustomDate date) {
        // A null date gives false, so an unset date never matches.
        return date != null && date.year == year && date.month == month && date.day == day;
    }

    /**
     * "yyyy-MM-dd", e.g. 2016-03-08.
     */
    @Override
    public String toString() {
        return String.format("%04d-%02d-%02d", year, month, day);
    }
}
