/*
 * Hashes a text's UTF-8 bytes with the algorithm an Encrypt constant names and returns the raw
 * digest, 64 bytes for SHA512.
 */
package cn.velbetia.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 按指定算法计算摘要
 */
public class Security {
	public static byte[] encrypt(String text, Encrypt encrypt) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance(encrypt.algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
	}
}
