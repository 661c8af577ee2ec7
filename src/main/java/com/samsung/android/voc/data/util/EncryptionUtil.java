/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text without line breaks. Both directions stretch or cut the key string to 16
 * characters with getKey and use its UTF-8 bytes as both the AES key and the IV. Decrypt therefore
 * only recovers data that was encrypted with the same key string. getDefaultEncryptKey supplies a
 * key string from the device serial number and falls back to the package name.
 */
package com.samsung.android.voc.data.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtil {
    private static final String TAG = "EncryptionUtil";

    public static String encrypt(String keyString, String data) throws Exception {
        // An empty or null key or data gives null instead of an exception, while cipher failures
        // still propagate through throws Exception.
        if (TextUtils.isEmpty(keyString) || TextUtils.isEmpty(data)) {
            Log.d(TAG, "[encrypt] keyString is empty : " + TextUtils.isEmpty(keyString));
            Log.d(TAG, "[encrypt] data is empty : " + TextUtils.isEmpty(data));
            return null;
        }
        byte[] key = getKey(keyString).getBytes(StandardCharsets.UTF_8);

        if (key.length == 0) {
            Log.d(TAG, "[decrypt] getKey() is empty");
            return null;
        }
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV must be 16 bytes, so a key whose 16 characters from getKey take more than 16
        // bytes in UTF-8 makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(key));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }


    public static String decrypt(String keyString, String encryptedData) throws Exception {
        if (TextUtils.isEmpty(keyString) || TextUtils.isEmpty(encryptedData)) {
            Log.d(TAG, "[decrypt] keyString is empty : " + TextUtils.isEmpty(keyString));
            Log.d(TAG, "[decrypt] encryptedData is empty : " + TextUtils.isEmpty(encryptedData));
            return null;
        }
        byte[] key = getKey(keyString).getBytes(StandardCharsets.UTF_8);

        if (key.length == 0) {
            Log.d(TAG, "[decrypt] getKey() is empty");
            return null;
        }
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(key));

        // Malformed Base64, or data encrypted under another key, makes decode or doFinal throw
        // rather than return null.
        byte[] decrypted = cipher.doFinal(Base64.decode(encryptedData.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    public static String getDefaultEncryptKey(Context context) {
        String key = SecUtilityWrapper.getDeviceSerialNo();
        // When the serial number comes back empty, the package name becomes the key string, so
        // every device with an empty serial shares that key.
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "[getDefaultEncryptKey] Device Serial Number is empty");
            key = context.getPackageName();
        }
        return key;
    }

    // Repeats the key string until it reaches 16 characters, then cuts it to exactly 16.
    private static String getKey(String aKey) {
        int KEY_SIZE = 16;
        StringBuilder keyBuilder = new StringBuilder(aKey);
        while (keyBuilder.length() < KEY_SIZE) {
            keyBuilder.append(aKey);
        }

        // With "abc" the loop stops at 18 characters, abcabcabcabcabcabc, and the cut keeps
        // abcabcabcabcabca. A 20-character key skips the loop and is just cut to its first 16.
        if (keyBuilder.length() > KEY_SIZE) {
            return keyBuilder.substring(0, KEY_SIZE);
        }
        return keyBuilder.toString();
    }
}
