/*
 * Holds two constant int tables, shortCodes and longCodes; only the array references are final.
 */
package com.solnonia.usense.sensor;

public final class SensorCodes {

    public static final int[] shortCodes = {
            29,
            28,
    };

    public static final int[] longCodes = {
            203,
            202,
            201
    };

}
