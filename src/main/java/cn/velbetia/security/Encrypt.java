/*
 * Digest algorithms, each holding the JCA name that Security passes to MessageDigest.
 */
package cn.velbetia.security;

/**
 * 摘要算法
 */
public enum Encrypt {
	SHA512("SHA-512");

	final String algorithm;

	Encrypt(String algorithm) {
		this.algorithm = algorithm;
	}
}
