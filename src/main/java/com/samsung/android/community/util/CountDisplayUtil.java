/*
 * Formats counts for display, capping them at a limit. A count at or above the limit shows as the
 * limit minus one in the locale's number format with "+" appended. General and like counts use a
 * limit of 10000 and board view counts use 100000.
 */
package com.samsung.android.community.util;

import android.content.Context;

import com.samsung.android.voc.common.util.NumberDisplayUtil;

public class CountDisplayUtil {
    /**
     * For example, with limit 10000, a count of 12345 or 10000 becomes "9999+" in locale digits,
     * and 9999 shows as is.
     */
    public static String getCountLimitText(Context context, int limitCount, int count) {
        String plus = "";

        if (isCountLimitExceed(limitCount, count)) {
            count = limitCount - 1;
            plus = "+";
        }

        return NumberDisplayUtil.convertNumberAsLocale(context, count) + plus;
    }

    public static String getGeneralCountText(Context context, int count) {
        return getCountLimitText(context, 10000, count);
    }

    public static String getLikeCountText(Context context, int count) {
        return getCountLimitText(context, 10000, count);
    }

    public static String getBoardViewCountLimitText(Context context, int count) {
        String plus = "";

        // Counts of 100000 or more display as 99999, formatted for the locale, with "+".
        if (isCountLimitExceed(100000, count)) {
            count = 99999;
            plus = "+";
        }

        return NumberDisplayUtil.convertNumberAsLocale(context, count) + plus;
    }

    /**
     * The limit itself counts as exceeded, since the check is greater than or equal.
     */
    private static boolean isCountLimitExceed(int limitCount, int count) {
        return count >= limitCount;
    }
}
