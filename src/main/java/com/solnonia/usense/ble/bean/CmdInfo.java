/*
 * Shared mutable statics: version and cacheLength start at 0, and power starts at -1.
 */
package com.solnonia.usense.ble.bean;

public class CmdInfo {

    public static Integer version = 0;
    public static Integer cacheLength = 0;
    public static Integer power = -1;
}
