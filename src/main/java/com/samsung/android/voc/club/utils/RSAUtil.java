package com.samsung.android.voc.club.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 padding) of the club's web tokens: cipher text travels as Base64 without line
 * breaks. A key that can't be read or a failed encryption gives an empty string.
 */
public class RSAUtil {

    /** The club server's public key (X.509, Base64), the one its web pages' sign-in check names. */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+igqJLl2JNXVXsKJ4ejz6q9DmjctJuIznNaNFL0wWVP4tdmZ4uYMBLwmgmFTAdJao/9OPzMwi91AjwDkpGrh3Lvr8TQqpwzyv+AcwvwtJ6MuqVTgwtrrF0KzrGp9A2SwF9oAF3nsjuFJdayc7cGa0WnBUsZJxUn5ACXv6gFSPgQIDAQAB";

    public static PublicKey getPublicKey() {
        return keyStrToPublicKey(PUBLIC_KEY);
    }

    public static PublicKey keyStrToPublicKey(String key) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
        } catch (Exception e) {
            return null;
        }
    }

    public static String encrypt(byte[] data, PublicKey key) {
        return encryptDataByPublicKey(data, key);
    }

    public static String encryptDataByPublicKey(byte[] data, PublicKey key) {
        if (data == null || key == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
