/*
 * Encrypts text with AES-256 in CBC mode with PKCS5 padding; the key is the SHA-256 of the UTF-8
 * password. The result is Base64 of a fresh random 16-byte IV followed by the ciphertext, and
 * decrypt splits that layout apart again.
 */
package cn.velbetia.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密（CBC，随机IV放在密文前），结果为Base64文本；密钥取口令的SHA-256
 */
public class AESAndroid {
	private static Cipher cipher(int mode, String password, byte[] iv) throws GeneralSecurityException {
		byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher;
	}

	public static String encrypt(String content, String password) throws GeneralSecurityException {
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		byte[] body = cipher(Cipher.ENCRYPT_MODE, password, iv).doFinal(content.getBytes(StandardCharsets.UTF_8));
		// Example: a 5-byte text pads to one 16-byte block, so out is 32 bytes and the Base64 text
		// is 44 characters.
		byte[] out = new byte[iv.length + body.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(body, 0, out, iv.length, body.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String content, String password) throws GeneralSecurityException {
		byte[] in = Base64.decode(content, Base64.NO_WRAP);
		byte[] iv = new byte[16];
		// Input that decodes to fewer than 16 bytes makes this copy throw
		// ArrayIndexOutOfBoundsException, not GeneralSecurityException.
		System.arraycopy(in, 0, iv, 0, iv.length);
		// A wrong password or altered data usually fails here with BadPaddingException.
		byte[] body = cipher(Cipher.DECRYPT_MODE, password, iv).doFinal(in, iv.length, in.length - iv.length);
		return new String(body, StandardCharsets.UTF_8);
	}
}
