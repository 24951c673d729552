/*
 * Maps the unsigned frame-type byte of a device frame to a frame kind, returning NO for unlisted
 * codes.
 */
package com.solnonia.usense.ble.bean;

public enum FrameType {
    HEARTBEAT(0),
    REQUEST(32),
    PACKAGE(48),
    REVICE(128),
    ERROR(64),
    LOG(20),

    REPLY(160),
    SEQ_REPLY(176),
    UPDATE_ERROR(224),
    NO(-1);

    private int code;

    FrameType(int code) {
        this.code = code;
    }

    /**
     * Masks to 0..255 first, so (byte) 0xA0 gives 160 and REPLY; NO's -1 is only the default.
     */
    public static FrameType fromByte(byte value) {
        FrameType resFrameType = NO;
        for (FrameType item : FrameType.values()) {
            if (item.toInteger() == (value & 0xFF)) {
                resFrameType = item;
                break;
            }
        }
        return resFrameType;
    }

    public int toInteger() {
        return this.code;
    }
}
