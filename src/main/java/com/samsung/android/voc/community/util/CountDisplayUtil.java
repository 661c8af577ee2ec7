/*
 * Formats counts for display in locale digits. Values at or above a limit are replaced by the
 * limit minus one, and a "+" is appended after the number.
 */
package com.samsung.android.voc.community.util;

import android.content.Context;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.NumberDisplayUtil;

public class CountDisplayUtil {

    /**
     * Example: with limit 10000, a count of 12345 becomes 9999 and shows as 9999+, while 9999
     * shows as plain 9999.
     */
    public static String getCountLimitText(Context ctx, int displayCountLimit, int count) {
        String prefix = "";
        if (isCountLimitExceed(displayCountLimit, count)) {
            prefix = "+";
            count = displayCountLimit - 1;
        }

        return NumberDisplayUtil.convertNumberAsLocale(ctx, count) + prefix;
    }

    public static String getViewCountText(Context ctx, int count) {
        // Exactly 1 uses a string with no number in it; every other count, including 0, goes into
        // the plural string capped at 10000.
        if ( count == 1 ) return ctx.getString(R.string.view_count);
        return ctx.getString(R.string.view_counts, getCountLimitText(ctx, 10000, count));
    }

    public static String getLikeCountText(Context ctx, int count) {
        return getCountLimitText(ctx, 10000, count);
    }

    public static String getBoardViewCountLimitText(Context ctx, int count) {
        String prefix = "";
        // Counts of 100000 or more show as 99999 with "+". Lower counts, such as 50000, show
        // unchanged.
        if (isCountLimitExceed(100000, count)) {
            prefix = "+";
            count = 99999;
        }

        return NumberDisplayUtil.convertNumberAsLocale(ctx, count) + prefix;
    }

    private static boolean isCountLimitExceed(int limitCount, int count) {
        // The comparison is inclusive, so a count equal to the limit already counts as exceeding
        // it.
        return count >= limitCount;
    }
}
