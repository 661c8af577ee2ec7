package com.samsung.android.rewards.common.util;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashes the account user id sent as the hash parameter: Base64 HMAC-SHA256 keyed the same way as
 * the newer controller's getParamHash, so both generations send one value for one account.
 */
public class RSA {
    private static final String TAG = "RSA";

    public static String getParamHash(String source) throws NoSuchAlgorithmException {
        String alias = new BigInteger(MessageDigest.getInstance("SHA-256")
                .digest("SALT_PLACEHOLDER".getBytes(StandardCharsets.UTF_8))).toString(16);
        Mac mac = Mac.getInstance("HmacSHA256");
        try {
            mac.init(new SecretKeySpec(alias.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        } catch (InvalidKeyException e) {
            LogUtil.e(TAG, "getParamHash() " + e);
            return "";
        }
        return Base64.encodeToString(mac.doFinal(source.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
