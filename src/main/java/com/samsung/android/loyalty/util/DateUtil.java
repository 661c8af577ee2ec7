/*
 * Formats a timestamp as a date-and-time string, using the pattern Android picks for the Korean
 * locale where the API level allows it and a fixed pattern otherwise.
 */
package com.samsung.android.loyalty.util;

import android.content.res.Resources;
import android.os.Build;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getModifiedDate(Resources res, long miliSecs, boolean isIncludeTime ) {

        String modifiedDate;

        // The flag only sets the unit of the input: true reads it as milliseconds and false as
        // seconds, so 1,700,000,000 seconds becomes 1,700,000,000,000 ms. Both patterns contain
        // HH:mm, so the output includes the time either way.
        if (isIncludeTime) {
            modifiedDate = getModifiedDate(Locale.KOREA, miliSecs);
        } else {
            modifiedDate = getModifiedDate(Locale.KOREA, 1000*miliSecs);
        }

        return modifiedDate;

    }

    private static String getModifiedDate(final Locale locale, final long milis) {

        SimpleDateFormat dateFormat;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final String strDateFormat = DateFormat.getBestDateTimePattern(locale, "MM/dd/yyyy HH:mm aa");
            dateFormat = new SimpleDateFormat(strDateFormat);

        } else{
            final String strDateFormat = "MMM/dd/yyyy HH:mm aa";
            dateFormat = new SimpleDateFormat(strDateFormat);

        }

        return dateFormat.format(new Date(milis));
    }
}
