/*
 * Formats timestamps and the current time into date strings that depend on the locale.
 * getCouponDate, getCurrentDateByString and getTimeToDateString all go through
 * getSimpleDateFormat. That method takes the locale's numeric month/day/year pattern and uses
 * removeDateSeparatorChar to turn its separators into single slashes.
 */
package com.samsung.android.rewards.common.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static String getDateTimeUsingTimeStamp(long timeStamp) {
        Date date = new Date(timeStamp);
        // The platform picks the locale's preferred order and form for these fields, so the output
        // is not necessarily in yyyy-MM-dd order.
        String format = DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(date);
    }

    public static String getCurrentTime(String format, Context context) {
        String ret = "";
        // A null or empty format returns "" without formatting anything. Otherwise the locale
        // comes from the context's configuration, so the context must not be null.
        if (format != null && !format.isEmpty()) {
            ret = new SimpleDateFormat(format, context.getResources().getConfiguration().locale).format(new Date());
        }
        return ret;
    }

    public static java.text.DateFormat getSimpleDateFormat() {
        try {
            // Falls back to the default date instance when building the pattern throws
            // NullPointerException or the method is not available on the device
            // (NoSuchMethodError).
            return new SimpleDateFormat(removeDateSeparatorChar(new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy")).toPattern()));
        } catch (NullPointerException e) {
            return SimpleDateFormat.getDateInstance();
        } catch (NoSuchMethodError e) {
            return SimpleDateFormat.getDateInstance();
        }
    }

    public static String removeDateSeparatorChar(String dateFormat) {
        // Spaces are removed, every character that is not a pattern letter becomes '/', runs of
        // '/' collapse to one, and a trailing '/' is dropped. For example, "dd.MM.yyyy." becomes
        // "dd/MM/yyyy/" and then "dd/MM/yyyy".
        dateFormat = dateFormat.replaceAll(" ", "").replaceAll("[^GyMdkHmsSEDFwWahKzZLc]", "/").replaceAll("/+", "/");
        if (dateFormat.endsWith("/")) {
            dateFormat = dateFormat.substring(0, dateFormat.length() - 1);
        }
        return dateFormat;
    }

    public static String getCouponDate(long timeStamp) {
        return getSimpleDateFormat().format(new Date(timeStamp));
    }

    /**
     * Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the result is
     * 23:59:59.999 of the current day in the default time zone.
     */
    public static Date getTodayLastTime() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        calendar.set(14, 999);
        return calendar.getTime();
    }

    public static String getCurrentDateByString() {
        return getSimpleDateFormat().format(Calendar.getInstance().getTime());
    }

    /**
     * A null value returns ""; otherwise the Long is formatted as epoch milliseconds.
     */
    public static String getTimeToDateString(Long times) {
        if (times == null) {
            return "";
        }
        return getSimpleDateFormat().format(times);
    }
}
