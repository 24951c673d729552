/*
 * Produces a pseudo-random byte; since Math.random() is below 1, 0xFF never occurs.
 */
package com.solnonia.usense.ble.util;

public class RandomUtil {

    public static byte randomByte() {
        return (byte) (Math.random() * 0xFF);
    }


}
