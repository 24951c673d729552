/*
 * Turns bytes into lowercase hex, two digits per byte, high nibble first; {0x0A, (byte) 0xFF}
 * gives "0aff".
 */
package cn.velbetia.security;

/**
 * 字节数组转十六进制字符串
 */
public class ByteArrayHex {
	public static String bytes2HexString(byte[] bytes) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return hex.toString();
	}
}
