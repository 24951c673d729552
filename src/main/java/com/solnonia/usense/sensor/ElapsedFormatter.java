/*
 * Formats a seconds count as clock text or with an s suffix; Locale.US keeps the digits ASCII
 * whatever the device locale.
 */
package com.solnonia.usense.sensor;

import java.util.Locale;

/**
 * 用时的显示
 */
public class ElapsedFormatter {

    /**
     * As a clock: 75 gives "01:15", 3725 gives "1:02:05".
     */
    public static String formatElapsed(int seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // Below an hour the minutes are padded: 59 gives 00:59.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * In seconds: 75 gives "75s".
     */
    public static String formatSeconds(int seconds) {
        return seconds + "s";
    }
}
