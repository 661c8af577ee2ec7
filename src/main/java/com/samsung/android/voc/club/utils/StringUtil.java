package com.samsung.android.voc.club.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

/**
 * String and collection checks for the club screens; the same rules as StringUtils.
 */
public class StringUtil {

    /**
     * True for null, "" and a string of blanks.
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || str.trim().length() == 0;
    }

    /**
     * True for null and for an empty List, Object[] or Map.
     */
    public static boolean isNullOrZero(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof List) {
            return ((List) obj).size() == 0;
        }
        if (obj instanceof Object[]) {
            return ((Object[]) obj).length == 0;
        }
        if (obj instanceof Map) {
            return ((Map) obj).size() == 0;
        }
        return false;
    }

    /**
     * A server text made ready for Html.fromHtml: its line breaks become HTML breaks; null stays
     * null.
     */
    public static String htmlReplace(String text) {
        return text == null ? null : text.replace("\r\n", "<br/>").replace("\n", "<br/>");
    }

    /**
     * The password as the club server takes it: the MD5 digest of its UTF-8 bytes, as 32
     * lower-case hex digits.
     */
    public static String encryptPassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The SHA-256 digest of the string's UTF-8 bytes, as 64 lower-case hex digits.
     */
    public static String getSHA256StrJava(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(str.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The request body as UTF-8 text (what is signed); "" for no body.
     */
    public static String bodyToString(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }
}
