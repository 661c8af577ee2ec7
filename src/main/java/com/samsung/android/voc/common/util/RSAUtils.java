/*
 * Encrypts a token string with a built-in RSA public key and returns the result as comma-separated
 * Base64 blocks. encryptToken reloads the key into the shared singleKeyPair on every call and cuts
 * the input into 210-character pieces. Each piece is encrypted twice: the first ciphertext is
 * split into two 128-byte halves, each half is encrypted again, and the two results are joined
 * into one 512-byte block before encoding.
 */
package com.samsung.android.voc.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    public static KeyPair singleKeyPair = null;
    private static Cipher cipher = null;

    public static void setKey() {
        // The key is parsed from Base64 X.509 data; getPublicKey returns null if parsing fails.
        PublicKey publicKey = RSAUtils.getPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAp9dD2OP64hpTJALo4T/7G8GWHiqpccsEVKSg19qjFYlWrYhkNEa5RhFOJjGyojUXIQqAjua3sMp54/+A2hr0zFwUQVDVmszYtfzY0Q6e6BHkhKDOt8eDjR82YNDU6lph8Ey/AAJ6zdvC+6YXHpjMm5CB7Ix9zJHRxvKri2qPlcaQq88ehlKjAzjsav8mIjz4ZP5s190XGPbVh4cpOhE1cnTJOCQmlUSU8oHbm2LdWFNdInwCIT40+hLJY0OAxVmk/1qPHfAcPHm7d/KFjs36sbEjkuiC/pmcw2jLmyqbQ5IfbvqDi3Jow141hcMWVm1HDxnSGyUlRgtDyX/SEHCBwQIDAQAB");
        // Only the public half is stored; the private half is null.
        singleKeyPair = new KeyPair(publicKey, null);
    }

    public static String encryptToken(String input) {
        setKey();

        //Failure case handling
        if (input == null) return null;

        // Integer division counts the full pieces and one more piece is always added: 450
        // characters gives size 2 and pieces of 210, 210 and 30; exactly 420 gives a third, empty
        // piece, and empty input gives one empty piece.
        int size = input.length() / 210;

        String[] encryText = new String[size + 1];
        String[] encryText_ = new String[size + 1];
        StringBuilder result = new StringBuilder();
        StringBuilder text = new StringBuilder(input);

        for (int i = 0; i <= size; i++) {

            // The last piece takes whatever is left after i * 210.
            if (i != size)
                encryText[i] = text.substring(i * 210, (i + 1) * 210);
            else
                encryText[i] = text.substring(i * 210);

            byte[] encryptOutputSample = encrypt(encryText[i].getBytes(StandardCharsets.UTF_8), singleKeyPair.getPublic());
            byte[] a = new byte[128];
            byte[] b = new byte[128];
            // The halves copy bytes 0-127 and 128-255, so the code relies on each RSA output being
            // 256 bytes long.
            System.arraycopy(encryptOutputSample, 0, a, 0, 128);
            System.arraycopy(encryptOutputSample, 128, b, 0, 128);

            byte[] encryptA = encrypt(a, singleKeyPair.getPublic());
            byte[] encryptB = encrypt(b, singleKeyPair.getPublic());
            byte[] ab_ = new byte[512];
            // Each re-encrypted half is again taken as 256 bytes, placed at offsets 0 and 256 of
            // the 512-byte block.
            System.arraycopy(encryptA, 0, ab_, 0, 256);
            System.arraycopy(encryptB, 0, ab_, 256, 256);

            encryText_[i] = Base64.encodeToString(ab_, Base64.NO_WRAP);
            // A comma goes before every block but the first.
            if (i != 0) {
                result.append(',');
            }
            result.append(encryText_[i]);
        }

        return result.toString();
    }

    public static PublicKey getPublicKey(String base64PublicKey) {
        PublicKey publicKey = null;
        try {
            byte[] byteKey = Base64.decode(base64PublicKey, Base64.NO_WRAP);
            X509EncodedKeySpec X509publicKey = new X509EncodedKeySpec(byteKey);
            KeyFactory kf = KeyFactory.getInstance("RSA");

            publicKey = kf.generatePublic(X509publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    private static byte[] encrypt(byte[] raw, Key inputKey) {
        byte[] stringBytes = null;
        try {
            // A new Cipher is created and initialised on each call and stored in the shared static
            // field; on any exception the stack trace is printed and null is returned.
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, inputKey);
            stringBytes = cipher.doFinal(raw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBytes;
    }
}
