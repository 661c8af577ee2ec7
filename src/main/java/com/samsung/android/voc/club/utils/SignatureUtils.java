package com.samsung.android.voc.club.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) of the club's encrypted fields: one key string gives both the key (its
 * bytes) and the IV (its first 16 bytes); cipher text travels as Base64 without line breaks.
 */
public class SignatureUtils {

    public static IvParameterSpec createIvSpec(String key) {
        return new IvParameterSpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16));
    }

    public static SecretKey createAesKey(String key) {
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public static String encryptAes(String message, IvParameterSpec iv, SecretKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.encodeToString(cipher.doFinal(message.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decryptAes(String messageBase64, IvParameterSpec iv, SecretKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return new String(cipher.doFinal(Base64.decode(messageBase64, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
