/*
 * Turns timestamps into display strings and reads or writes UTC date strings. The locale-aware
 * methods pass a field skeleton to DateFormat.getBestDateTimePattern, which returns the device
 * locale's own order and separators for those fields; Korean gets a dotted skeleton. Every call
 * builds a new SimpleDateFormat, so no formatter is shared between threads. The forum helpers near
 * the end hand their work to data.util.DateUtil.
 */
package com.samsung.android.voc.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
    private static SimpleDateFormat getFormatYYMMDD() {
        Locale locale = Locale.getDefault();
        // Only the language is compared, so every Korean locale, whatever its country, gets the
        // dotted skeleton.
        String format = "ko".equals(locale.getLanguage()) ? "yy. MM. dd" : "MM/dd/yy";
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, format));
    }

    private static SimpleDateFormat getFormatMMDD() {
        Locale locale = Locale.getDefault();
        String format = "ko".equals(locale.getLanguage()) ? "MM. dd" : "MM/dd";
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, format));
    }

    private static boolean is24HourFormat(Context context) {
        String strTimeCycle = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        // TIME_12_24 holds "12", "24" or nothing; an unset value counts as 12-hour here.
        if (strTimeCycle != null && strTimeCycle.equals("24")) {
            return true;
        }
        return false;
    }

    public static String getDisplayDateAndTime(Context context, long timestamp, boolean isExportExcel) {
        Locale locale = Locale.getDefault();
        String format;
        String displayDate;
        // Export adds the four-digit year; the screen form shows month and day only.
        if (isExportExcel) {
            format = "yyyyMMdd";
        } else {
            format = "MMdd";
        }
        // Example: export with the 24-hour setting passes the skeleton "yyyyMMddHH:mm", and
        // without it "yyyyMMddh:mm a", leaving the final layout to the locale.
        if (is24HourFormat(context)) {
            format += "HH:mm";
        } else {
            format += "h:mm a";
        }
        displayDate = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, format)).format(timestamp);
        return displayDate;
    }

    /** The date in the pattern, read in UTC. */
    public static String getUtcTimeString(String pattern, Date date) {
        // Locale.US keeps digits and month and day names in one fixed form whatever the device
        // locale, and the UTC zone ignores the device's zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** A format of the pattern that reads and writes UTC. */
    public static SimpleDateFormat getUtcTimeFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static long systemCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getDisplayDateYY(long timestamp) {
        return getFormatYYMMDD().format(new Date(timestamp));
    }

    public static String getDisplayDateMMDD(long timestamp) {
        return getFormatMMDD().format(new Date(timestamp));
    }

    public static String getDisplayTime(long timestamp) {
        // A fixed 24-hour pattern that ignores the user's 12/24 setting: 3:05 pm gives "15:05".
        return new SimpleDateFormat("HH:mm").format(new Date(timestamp));
    }

    public static long getTimestamp(int interval) {
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        // interval counts months back, and a negative one moves forward; Calendar clamps the day,
        // so one month back from 31 March lands on the last day of February.
        calendar.add(Calendar.MONTH, interval * -1);

        return calendar.getTimeInMillis();
    }

    public static boolean isToday(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int today = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTimeInMillis(timestamp);
        int displayTime = calendar.get(Calendar.DAY_OF_YEAR);

        // Day of year alone would also match the same day in another year; isThisYear rules that
        // out. Both use the device's default time zone.
        return isThisYear(timestamp) && today == displayTime;
    }

    public static boolean isThisYear(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int today = calendar.get(Calendar.YEAR);

        calendar.setTimeInMillis(timestamp);
        int displayTime = calendar.get(Calendar.YEAR);

        return today == displayTime;
    }

    /**
     * Example: "yy. MM. dd." becomes "yy.MM.dd." once spaces are removed, then "yy/MM/dd/" after
     * separator replacement, then "yy/MM/dd" after trimming. Runs of "/" collapse to one, so "///"
     * leaves "/".
     */
    public static String removeDateSeparatorChar(String pattern) {
        String resultPattern = pattern.replaceAll(" ","");
        // Each character that is not one of these pattern letters becomes "/", so dots, hyphens
        // and commas all turn into separators.
        resultPattern = resultPattern.replaceAll("[^GyMdkHmsSEDFwWahKzZLc]", "/");
        resultPattern = resultPattern.replaceAll("/+", "/");
        // After collapsing there is at most one trailing "/"; a leading one stays, so ".yy" ends
        // as "/yy".
        if (resultPattern.endsWith("/")) {
            resultPattern = resultPattern.substring(0, resultPattern.length() - 1);
        }
        return resultPattern;
    }

    // The forum screens' date helpers, as data.util.DateUtil holds them.
    public static long getMilliSecFromLithiumDate(String date) {
        return com.samsung.android.voc.data.util.DateUtil.getMilliSecFromLithiumDate(date);
    }

    public static String getDisplayDate(long milliseconds) {
        return com.samsung.android.voc.data.util.DateUtil.getDisplayDate(milliseconds);
    }

    public static String getSimpleDisplayTime(long time, boolean isMilliseconds) {
        return com.samsung.android.voc.data.util.DateUtil.getSimpleDisplayTime(time, isMilliseconds);
    }

    /** The date and the time of a moment, as the forum shows when a post was frozen or deleted. */
    public static String getFullDisplayTime(long milliseconds) {
        // The forum date, a space, then the fixed 24-hour time from getDisplayTime.
        return com.samsung.android.voc.data.util.DateUtil.getDisplayDate(milliseconds) + " " + getDisplayTime(milliseconds);
    }
}
