/*
 * Null and emptiness checks for strings and collections, plus a formatter that shortens counts of
 * 10000 and above to a K form.
 */
package com.samsung.android.voc.club.utils;

import android.text.TextUtils;

import com.samsung.android.voc.club.common.base.BaseModel;

import java.util.List;
import java.util.Map;

public class StringUtils extends BaseModel {
    /**
     * 判断空白的字符串
     */
    public static boolean isBlank(final CharSequence cs) {
        // Uses Character.isWhitespace, unlike the trim in isEmpty: an em space (U+2003) is blank
        // here but not empty there, while a control character such as U+0001 is empty there but
        // not blank here.
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str)
                || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        // Exact negation of isEmpty: null or trim-empty input gives false.
        if (str == null || "".equals(str.trim())) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isNullOrZero(Object obj) {
        if (obj == null) {
            return true;
        }

        // Only List, Object[] and Map are measured; a Set, a String or a primitive array such as
        // int[] is never treated as empty and gives false.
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
     * Digits are truncated, not rounded: 9999 gives "9999", 12999 gives "12.9K", 100000 gives
     * "100K+" and 1234567 gives "1234K+".
     */
    public static String parseNum2Str(int num) {
        // Negative numbers also take this branch and print unchanged.
        if (num < 10000) {
            return String.valueOf(num);
        } else if (num < 100000) {
            // Here num has exactly five digits, so indexes 0 to 2 exist; 10000 gives 10.0K.
            char[] count = String.valueOf(num).toCharArray();
            return "" + count[0] + count[1] + "." + count[2] + "K";
        } else {
            // Integer division drops the last three digits before the K+ suffix.
            return "" + (num / 1000) + "K+";
        }
    }
}
