/*
 * Maps integer codes -1 to 3 to power levels. valueOf returns NO for an unmatched code and,
 * because it unboxes its Integer, throws NullPointerException on null.
 */
package com.solnonia.usense.ble.bean;

public enum POWERINFO {
    NO(-1), SHORTAGE(0), LOW(1), ENOUGH(2), FULL(3);
    private int value;

    private POWERINFO(int value) {
        this.value = value;
    }

    public static POWERINFO valueOf(Integer i) {
        POWERINFO e = NO;
        for (POWERINFO _e : POWERINFO.values()) {
            if (_e.toInteger() == i) {
                e = _e;
                break;
            }
        }
        return e;
    }

    public int toInteger() {
        return value;
    }
}
