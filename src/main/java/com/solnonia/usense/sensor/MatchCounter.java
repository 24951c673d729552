/*
 * Keeps a process-wide match number and decides when it changes. checkMatchChanged compares each
 * shot's boot and round with those of the previous call. It calls refreshMatchNo on a new pair, on
 * a gap over five minutes, or after setNextSwitch; refreshMatchNo derives count from the clock.
 * The static state is shared by the badminton and tennis handlers.
 */
package com.solnonia.usense.sensor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MatchCounter {
    public static Integer sequence = 0;
    /**
     * Null until refreshMatchNo first succeeds.
     */
    public static Integer count;
    public static Long lastCallTime = -1L;
    public static Integer lastBoot = -1;
    public static Integer lastRound = -1;
    public static Boolean switchPending = false;

    public static boolean refreshMatchNo() {
        boolean isSuccess = false;
        try {
            Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date aimDate = sdf.parse("2015-01-01 00:00:00");
            // Milliseconds since the parsed reference instant in the default time zone, wrapped at
            // one billion (about 11.6 days), so the result fits in an int.
            count = (int) ((now.getTime() - aimDate.getTime()) % 1000000000L);
            isSuccess = true;
        } catch (ParseException ignored) {
        }
        return isSuccess;
    }

    /**
     * Forces the next checkMatchChanged call to refresh regardless of boot and round.
     */
    public static void setNextSwitch() {
        switchPending = true;
    }

    public static boolean checkMatchChanged(Integer boot, Integer round) {
        long nowDate = new Date().getTime();
        boolean isSuccess = false;
        if (switchPending) {
            switchPending = false;
            isSuccess = refreshMatchNo();
        } else // dataList switch at the same pace
            if (lastBoot.equals(boot) && lastRound.equals(round)) {
                // 5 * 60 * 1000 = 300000 ms, five minutes.
                if (nowDate - lastCallTime > 5 * 60 * 1000L) {// big gap between two call
                    isSuccess = refreshMatchNo();
                }
            } else {
                isSuccess = refreshMatchNo();
            }

        // Recorded on every call, whether or not the number changed, so the next call compares
        // against this one.
        lastBoot = boot;
        lastRound = round;
        lastCallTime = nowDate;
        return isSuccess;
    }
}
