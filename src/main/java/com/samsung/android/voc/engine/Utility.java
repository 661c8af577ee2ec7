/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and Base64-encodes the result; decrypt
 * reverses those steps, and either returns null for an empty key or value.
 */
package com.samsung.android.voc.engine;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class Utility {

	private static final String _TAG = Utility.class.getSimpleName();

	static String encrypt(String key, String value) throws Exception {

		if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return null;

		byte[] keyBytes = key.getBytes("UTF-8");
		if(keyBytes.length == 0) return null;

		// The key's UTF-8 bytes serve as both key and IV, so only a 16-byte key passes
		// cipher.init; other lengths make it throw.
		SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(keyBytes));
		byte[] encrypted = cipher.doFinal(value.getBytes());
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	static String decrypt(String key, String encrypted_value) throws Exception {

		if(TextUtils.isEmpty(key) || TextUtils.isEmpty(encrypted_value)) return null;

		byte[] keyBytes = key.getBytes("UTF-8");
		if(keyBytes.length == 0) return null;

		SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(keyBytes));
		byte[] decodes_value = Base64.decode(encrypted_value.getBytes(), Base64.NO_WRAP);
		byte[] decrypted = cipher.doFinal(decodes_value);
		// Base64 and cipher exceptions propagate to the caller; the bytes become a String in the
		// default charset, matching encrypt's getBytes().
		return new String(decrypted);
	}

}
