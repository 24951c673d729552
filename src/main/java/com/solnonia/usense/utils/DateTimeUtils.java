/*
 * Formats durations and large counts for display, and derives zodiac sign, age and date parts from
 * a month and day or from yyyy-MM-dd text. getDataValue and getDataUnit split the same seconds
 * value into a number and a unit using shared thresholds, so they must get the same input and be
 * changed together. The two zodiac overloads use identical date ranges: one returns Android string
 * resources, the other fixed Chinese names. Dates are parsed with SimpleDateFormat in the default
 * time zone, and a parse failure is printed and yields 0 or an empty list.
 */
package com.solnonia.usense.utils;

import android.app.Activity;

import com.solnonia.usense.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DateTimeUtils {
    /**
     * 计算 - 数据值(当时间以秒为单位) 以小时为单位会发生四舍五入
     *
     * @param num （秒）
     */
    public static String getDataValue(long num) {
        String str = "";
        BigDecimal decimal;
        // Under a minute the raw seconds are returned, and negative input also lands here
        // unchanged. Otherwise the value is divided to one decimal, rounding half up: 90 gives
        // "1.5" minutes, 5400 gives "1.5" hours, and 3599 gives 59.98 rounded to "60.0" while the
        // unit is still "min".
        if (num < 60) {
            str += num;
        } else if (num < 3600) {
            decimal = BigDecimal.valueOf(num).divide(BigDecimal.valueOf(60), 1, BigDecimal.ROUND_HALF_UP);
            str += decimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        } else {
            decimal = BigDecimal.valueOf(num).divide(BigDecimal.valueOf(3600), 1, BigDecimal.ROUND_HALF_UP);
            str += decimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        }
        return str;
    }

    /**
     * 计算 - 数据单位（当时间以秒为单位）
     *
     * @param num （秒）
     */
    public static String getDataUnit(long num) {
        String str = "";
        // Thresholds must match getDataValue so the unit fits the number: 59 gives "s", 60 gives
        // "min" and 3600 gives "h".
        if (num < 60) {
            str += "s";
        } else if (num < 3600) {
            str += "min";
        } else {
            str += "h";
        }
        return str;
    }

    public static String formatW(long data) {
        String string = "" + data;
        // Values under 100000 stay as plain digits. Larger ones are shown in units of 10000 with
        // two decimals, rounding half up, plus "W": 99999 stays "99999", and 123456 becomes
        // "12.35W".
        if (data >= 100000) {
            BigDecimal decimal = BigDecimal.valueOf(data).divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_HALF_UP);
            string = decimal.setScale(2, BigDecimal.ROUND_HALF_UP) + "W";
        }
        return string;
    }

    /**
     * 传入月、日，返回星座
     */
    public static String getStarSeat(int mouth, int day, Activity activity) {
        String starSeat;
        // Month is 1-based here. The ranges are tested in order, and anything unmatched falls to
        // the last branch, so February 19 through March 20 and any out-of-range month such as 0 or
        // 13 both give Pisces.
        if ((mouth == 3 && day >= 21) || (mouth == 4 && day <= 19)) {
            starSeat = activity.getString(R.string.str_constellation_aries);
        } else if ((mouth == 4 && day >= 20) || (mouth == 5 && day <= 20)) {
            starSeat = activity.getString(R.string.str_constellation_taurus);
        } else if ((mouth == 5 && day >= 21) || (mouth == 6 && day <= 21)) {
            starSeat = activity.getString(R.string.str_constellation_gemini);
        } else if ((mouth == 6 && day >= 22) || (mouth == 7 && day <= 22)) {
            starSeat = activity.getString(R.string.str_constellation_cancer);
        } else if ((mouth == 7 && day >= 23) || (mouth == 8 && day <= 22)) {
            starSeat = activity.getString(R.string.str_constellation_leo);
        } else if ((mouth == 8 && day >= 23) || (mouth == 9 && day <= 22)) {
            starSeat = activity.getString(R.string.str_constellation_virgo);
        } else if ((mouth == 9 && day >= 23) || (mouth == 10 && day <= 23)) {
            starSeat = activity.getString(R.string.str_constellation_libra);
        } else if ((mouth == 10 && day >= 24) || (mouth == 11 && day <= 22)) {
            starSeat = activity.getString(R.string.str_constellation_scorpio);
        } else if ((mouth == 11 && day >= 23) || (mouth == 12 && day <= 21)) {
            starSeat = activity.getString(R.string.str_constellation_sagittarius);
        } else if ((mouth == 12 && day >= 22) || (mouth == 1 && day <= 19)) {
            starSeat = activity.getString(R.string.str_constellation_capricorn);
        } else if ((mouth == 1 && day >= 20) || (mouth == 2 && day <= 18)) {
            starSeat = activity.getString(R.string.str_constellation_aquarius);
        } else {
            starSeat = activity.getString(R.string.str_constellation_pisces);
        }
        return starSeat;
    }

    /**
     * 传入月、日，返回中文星座名
     */
    public static String getStarSeat(int mouth, int day) {
        String starSeat;
        // Uses the same ranges and fallback as the Activity overload; a change to one must be
        // copied to the other.
        if ((mouth == 3 && day >= 21) || (mouth == 4 && day <= 19)) {
            starSeat = "白羊座";
        } else if ((mouth == 4 && day >= 20) || (mouth == 5 && day <= 20)) {
            starSeat = "金牛座";
        } else if ((mouth == 5 && day >= 21) || (mouth == 6 && day <= 21)) {
            starSeat = "双子座";
        } else if ((mouth == 6 && day >= 22) || (mouth == 7 && day <= 22)) {
            starSeat = "巨蟹座";
        } else if ((mouth == 7 && day >= 23) || (mouth == 8 && day <= 22)) {
            starSeat = "狮子座";
        } else if ((mouth == 8 && day >= 23) || (mouth == 9 && day <= 22)) {
            starSeat = "处女座";
        } else if ((mouth == 9 && day >= 23) || (mouth == 10 && day <= 23)) {
            starSeat = "天秤座";
        } else if ((mouth == 10 && day >= 24) || (mouth == 11 && day <= 22)) {
            starSeat = "天蝎座";
        } else if ((mouth == 11 && day >= 23) || (mouth == 12 && day <= 21)) {
            starSeat = "射手座";
        } else if ((mouth == 12 && day >= 22) || (mouth == 1 && day <= 19)) {
            starSeat = "摩羯座";
        } else if ((mouth == 1 && day >= 20) || (mouth == 2 && day <= 18)) {
            starSeat = "水瓶座";
        } else {
            starSeat = "双鱼座";
        }
        return starSeat;
    }

    /**
     * 传入 String类型的 yyyy-MM-dd 时间， 返回年龄
     *
     * @param birthday
     * @return 解析失败则返回 0
     */
    public static int getAge(String birthday) {
        int age = 0;
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date birthDate = null;
            // parse reads from the start of the text and ignores anything after a valid date.
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing.
            birthDate = myFormatter.parse(birthday);

            Date now = new Date();
            SimpleDateFormat format_y = new SimpleDateFormat("yyyy");
            SimpleDateFormat format_M = new SimpleDateFormat("MM");
            SimpleDateFormat format_d = new SimpleDateFormat("dd");

            String birth_year = format_y.format(birthDate);
            String this_year = format_y.format(now);
            // 初步，估算
            age = Integer.parseInt(this_year) - Integer.parseInt(birth_year);
            // A birth year equal to or later than the current year is raised to 1, so a parsed
            // birthday never gives less than 1; only a parse failure returns 0.
            if (age <= 0) {
                age = 1;
            }
            System.out.println("age " + age);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }


    /**
     * 获取 年月日
     *
     * @param birthday
     * @return 解析失败则返回空列表
     */
    public static ArrayList<Integer> getDataList(String birthday) {
        // Returns [year, month, day] with a 1-based month, as formatted by "MM", or an empty list
        // when parsing fails, so callers need to check the size before reading index 2.
        ArrayList<Integer> datalist = new ArrayList<Integer>();
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date birthDate = null;
            birthDate = myFormatter.parse(birthday);

            SimpleDateFormat format_y = new SimpleDateFormat("yyyy");
            SimpleDateFormat format_M = new SimpleDateFormat("MM");
            SimpleDateFormat format_d = new SimpleDateFormat("dd");

            int year = Integer.parseInt(format_y.format(birthDate));
            int month = Integer.parseInt(format_M.format(birthDate));
            int data = Integer.parseInt(format_d.format(birthDate));

            datalist.add(year);
            datalist.add(month);
            datalist.add(data);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datalist;
    }

    /**
     * 获取 当前时间 并且返回的时间格式是String 2015-08-25
     */

    public static String getTadayString() {
        // Formats the current moment as yyyy-MM-dd in the device's default time zone.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String ss = myFormatter.format(date);
        return ss;
    }
}
