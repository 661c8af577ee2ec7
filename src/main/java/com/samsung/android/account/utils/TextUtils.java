/*
 * True for null or zero-length strings, while whitespace-only strings count as non-empty.
 */
package com.samsung.android.account.utils;

public class TextUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
