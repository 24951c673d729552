/*
 * Static helpers for byte conversion with no state: little-endian packing of long and int values,
 * unsigned byte values, two-digit lowercase hex text and its parsing back, and removal of 0xCC
 * escape bytes from frames.
 */
package com.solnonia.usense.ble.util;

import java.util.ArrayList;
import java.util.List;

public class ByteUtil {

    @Deprecated
    public static String toReversedHex(byte[] bs) {
        return buildReversedHex(bs);
    }

    private static String buildReversedHex(byte[] bs) {
        String result = "";
        // Walks from the last byte backwards, so {0x01, 0x02} gives "0201".
        for (int i = bs.length - 1; i >= 0; i--) {
            result += byteToHex(bs[i]);
        }
        return result;
    }

    public static byte[] longToBytes(long data) {
        long temp = data;
        byte[] b = new byte[8];
        for (int i = 0; i < b.length; i++) {
            // Stores the least significant byte first: 0x0102 gives {0x02, 0x01, 0, 0, 0, 0, 0,
            // 0}. The shift is arithmetic, so a negative input fills the upper bytes with 0xFF.
            b[i] = new Long(temp & 0xff).byteValue();// 将最低位保存在最低位
            temp = temp >> 8; // 向右移8位
        }
        return b;
    }

    public static int bytesToInt(byte[] bytes) {
        return sumBytesLittleEndian(bytes);
    }

    public static int sumBytesLittleEndian(byte[] bytes) {
        int sum = 0;
        int len = bytes.length;
        for (int i = len - 1; i >= 0; i--) {
            // Byte i is masked to 0..255 and shifted left by 8 * i, so {0x39, 0x30, 0x00, 0x00}
            // gives 0x3039 = 12345.
            sum += (bytes[i] & 0xFF) << (8 * i);
        }
        return sum;
    }

    public static Integer toUnsignedInt(byte value) {
        return unsignedValue(value);
    }

    private static Integer unsignedValue(byte value) {
        // The mask undoes sign extension, so (byte)0xFF gives 255 rather than -1.
        return value & 0xFF;
    }

    public static String byteToHex(byte b) {
        return padHexByte(b);
    }

    private static String padHexByte(byte b) {
        // Integer.toHexString gives lowercase digits without padding, so 0x0A comes out as "a" and
        // is padded to "0a".
        String result = Integer.toHexString(toUnsignedInt(b));
        if (result.length() < 2) {
            result = "0" + result;
        } else if (result.length() > 2) {
            result = result.substring(result.length() - 2);
        }
        return result;
    }

    public static String toHexString(byte[] b) {
        return buildHexString(b);
    }

    private static String buildHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte item : b) {
            sb.append(byteToHex(item));
        }
        return sb.toString();
    }

    public static String toDebugHexString(byte[] b) {
        return buildDebugHexString(b);
    }

    private static String buildDebugHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte item : b) {
            // Each byte is shown as hex followed by its signed value, so 0xFF gives "ff[-1] ".
            sb.append(byteToHex(item)).append("[").append(item).append("] ");
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        return parseHexToBytes(hex);
    }

    private static byte[] parseHexToBytes(String hex) {
        byte[] bytes = null;
        // Odd-length input returns null rather than an array, and a pair that is not hex makes
        // Integer.parseInt throw NumberFormatException; "0aff" gives {0x0A, (byte)0xFF}.
        if (hex.length() % 2 == 0) {
            bytes = new byte[hex.length() / 2];
            for (int i = 0; i < hex.length(); i = i + 2) {
                String sByte = hex.substring(i, i + 2);
                bytes[i / 2] = (byte) Integer.parseInt(sByte, 16);
            }
        }
        return bytes;
    }

    public static byte[] unescapeFrame(byte[] value) {
        return removeEscapes(value);
    }

    /**
     * A 0xCC placed before 0xCC, 0xBB or 0xAA is dropped: {0x01, 0xCC, 0xBB, 0x02} gives {0x01,
     * 0xBB, 0x02}. The last byte is copied outside the loop unless an escape pair took it; empty
     * input gives an empty array.
     */
    private static byte[] removeEscapes(byte[] value) {
        List<Byte> list = new ArrayList<>();
        int i;
        for (i = 0; i < value.length - 1; i++) {
            if (value[i] == (byte) 0xcc && (value[i + 1] == (byte) 0xcc || value[i + 1] == (byte) 0xbb || value[i + 1] == (byte) 0xaa)) {
                list.add(value[i + 1]);
                i++;
            } else {
                list.add(value[i]);
            }
        }
        // i ends at value.length - 1 when the final byte was not taken by an escape pair, and at
        // value.length when it was.
        boolean lastPending = i < value.length;
        byte[] bytes = new byte[list.size() + (lastPending ? 1 : 0)];
        for (i = 0; i < list.size(); i++) {
            bytes[i] = list.get(i);
        }
        if (lastPending) {
            bytes[bytes.length - 1] = value[value.length - 1];
        }
        return bytes;
    }

}
