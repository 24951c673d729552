/*
 * Maps the unsigned command byte of a device frame to a named command, with NO as the result for
 * any code not listed.
 */
package com.solnonia.usense.ble.bean;

public enum CommandType {
    CMDINFO(250),
    POWERINFO(251),
    VERSION(252),

    LOADCACHE(241),
    LOADMULTITERMCACHE(243),
    LOADCACHEFINISH(242),

    BALL(1),
    RESET(10),
    SHUTDOWN(225),
    POWERON(14),
    HARDINFO(12),
    UPDATE(11),

    BINCHECKSUM(13),
    REQUPDATE(15),
    NO(-1);

    private int code;

    CommandType(int code) {
        this.code = code;
    }

    /**
     * Compares against value & 0xFF, so (byte) 0xFA, which is -6 signed, matches CMDINFO (250);
     * NO's -1 is never matched.
     */
    public static CommandType fromByte(byte value) {
        CommandType resCommandType = NO;
        for (CommandType item : CommandType.values()) {
            if (item.toInteger() == (value & 0xFF)) {
                resCommandType = item;
                break;
            }
        }
        return resCommandType;
    }

    public int toInteger() {
        return this.code;
    }
}
