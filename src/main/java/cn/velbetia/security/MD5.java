/*
 * Returns the MD5 of a text's UTF-8 bytes as lowercase hex, built through ByteArrayHex.
 */
package cn.velbetia.security;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {
	/**
	 * @return 32位小写十六进制的MD5
	 */
	public static String MD5Encode(String text) {
		try {
			return ByteArrayHex.bytes2HexString(java.security.MessageDigest.getInstance("MD5")
					.digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so the checked exception is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}
}
