/*
 * Parses numeric strings with fallbacks and copies non-empty strings into a Bundle. The int
 * parsers differ: parseInt returns the caller's default on any failure, while parseIntOrDefault
 * returns 0 for null, empty or malformed input.
 */
package com.samsung.android.voc.common.util;

import android.os.Bundle;
import android.text.TextUtils;

public class ParserUtils {
    public static int parseInt(String num, int defaultValue) {
        int integer;

        try {
            integer = Integer.parseInt(num);
        } catch (Exception numberFormatException) {
            integer = defaultValue;
        }

        return integer;
    }

    public static int parseIntOrDefault(String num) {
        int integer;
        if (TextUtils.isEmpty(num)) {
            return 0;
        }

        try {
            integer = Integer.parseInt(num);
        } catch (NumberFormatException numberFormatException) {
            integer = 0;
        }

        return integer;
    }

    public static void tryPutIntOrIgnore(Bundle bundle, String key, String value) {
        // A non-empty but non-numeric value such as "abc" is still stored, as 0, because
        // parseIntOrDefault falls back to 0.
        if (!isEmpty(value)) bundle.putInt(key, parseIntOrDefault(value));
    }

    public static void tryPutStringOrIgnore(Bundle bundle, String key, String value) {
        if (!isEmpty(value)) bundle.putString(key, value);
    }

    public static long parseLong(String num, long defaultValue) {
        long aLong;

        try {
            aLong = Long.parseLong(num);
        } catch (Exception numberFormatException) {
            aLong = defaultValue;
        }

        return aLong;
    }

    /**
     * Whitespace-only strings are not empty here, so " " passes both put guards.
     */
    private static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
