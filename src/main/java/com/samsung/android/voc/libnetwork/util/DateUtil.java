/*
 * Parses a date string of the form "EEE MMM dd HH:mm:ss z yyyy" to epoch milliseconds. It uses the
 * UK locale when the text contains CET and the US locale otherwise.
 */
package com.samsung.android.voc.libnetwork.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {
    public static long getMilliSecFromLithiumDate(String strDate) {
        long msec = 0;
        try {

            if (strDate.contains("CET")) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.UK);
                msec = simpleDateFormat.parse(strDate).getTime();
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
                msec = simpleDateFormat.parse(strDate).getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns 0 for any failure, including unparsable or null input, after the stack trace is
        // printed.
        return msec;
    }
}
