package com.solnonia.usense.sensor;

/**
 * 字节转换
 */
public class ByteConverter {

    /**
     * Two bytes as a signed 16-bit value, high byte first: (0x01, 0x02) gives 258 and
     * (0xFF, 0xFE) gives -2.
     */
    public static int bytesToInt(byte high, byte low) {
        return (high << 8) | (low & 0xff);
    }

    /**
     * "12ab" gives {0x12, 0xAB}. The text must hold an even number of hex digits.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
