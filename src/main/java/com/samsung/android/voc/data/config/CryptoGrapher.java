/*
 * Encrypts and decrypts a members ID string with AES in CBC mode with PKCS5 padding, turning the
 * ciphertext into unwrapped Base64 text and back again.
 */
package com.samsung.android.voc.data.config;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoGrapher {

    public static String encryptMembersId(String iv, String membersId)
            throws Exception
    {
        String encryptedMembersId = null;
        if (TextUtils.isEmpty(iv) || TextUtils.isEmpty(membersId))
        {
            return null; // cannot encrypt
        }

        byte[] keyBytes = iv.getBytes("UTF-8");
        if (keyBytes.length == 0)
        {
            return null; // cannot encrypt
        }
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // The UTF-8 bytes of iv serve as both the key and the IV, so iv must encode to exactly 16
        // bytes, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(keyBytes));
        // Padding rounds up to whole 16-byte blocks, so a 10-byte ID gives 16 bytes of ciphertext
        // and a 16-byte ID gives 32.
        byte[] encrypted = cipher.doFinal(membersId.getBytes());

        encryptedMembersId = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        return encryptedMembersId;
    }

    public static String decryptMembersId(String iv, String encryptedMembersId)
            throws Exception
    {
        String membersId = null;
        if (TextUtils.isEmpty(iv) || TextUtils.isEmpty(encryptedMembersId))
        {
            return null; // cannot decrypt
        }

        byte[] keyBytes = iv.getBytes("UTF-8");
        if (keyBytes.length == 0)
        {
            return null; // cannot decrypt
        }
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(keyBytes));
        // The input must be unwrapped Base64 as made by encryptMembersId; a different key or
        // altered text usually makes doFinal throw on bad padding.
        byte[] encryptedBytes = Base64.decode(encryptedMembersId.getBytes(), Base64.NO_WRAP);
        byte[] decrypted = cipher.doFinal(encryptedBytes);

        membersId = new String(decrypted);
        return membersId;
    }
}
