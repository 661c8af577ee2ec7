/*
 * Formats epoch timestamps for display in the default locale and parses date strings from the
 * server. Each date format starts from a Korean skeleton such as "yyyy. MM. dd" or a numeric
 * month/day/year skeleton. It is then localized with DateFormat.getBestDateTimePattern and has its
 * separators normalized by replaceSeparator. getSimpleDisplayTime chooses time only, month and
 * day, or the full date by comparing the timestamp with the current clock through isToday and
 * isThisYear. The locale is read on every call, so the output follows locale changes.
 */
package com.samsung.android.voc.data.util;

import android.text.format.DateFormat;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * 24-hour hours and minutes with leading zeros, for example 09:05.
     */
    public static final String FORMAT_TIME = ("HH:mm");
    private static final String TYPE_DIVIDER_V = "/";

    public static SimpleDateFormat getFormatYYYYMMDD() {
        return getFormatYYYYMMDD(null);
    }

    public static SimpleDateFormat getFormatYYYYMMDD(@Nullable String timeFormat) {
        Locale locale = Locale.getDefault();
        // Korean keeps dotted separators. Every other language starts from a slash skeleton that
        // getBestDateTimePattern reorders for the locale.
        String pattern = "ko".equals(locale.getLanguage()) ? "yyyy. MM. dd" : "MM/dd/yyyy";
        if (timeFormat != null && !timeFormat.isEmpty()) {
            // The time skeleton is appended directly, with no separator between it and the date
            // part.
            pattern = pattern.concat(timeFormat);
        }
        // A new SimpleDateFormat is built on every call, so callers never share an instance, which
        // matters because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(replaceSeparator(new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, pattern)).toPattern(), locale));
    }

    private static SimpleDateFormat getFormatYYMMDD() {
        Locale locale = Locale.getDefault();
        return new SimpleDateFormat(replaceSeparator(new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "ko".equals(locale.getLanguage()) ? "yy. MM. dd" : "MM/dd/yy")).toPattern(), locale));
    }

    private static SimpleDateFormat getFormatMMDD() {
        Locale locale = Locale.getDefault();
        return new SimpleDateFormat(replaceSeparator(new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "ko".equals(locale.getLanguage()) ? "MM. dd" : "MM/dd")).toPattern(), locale));
    }

    public static String getDisplayDate(long milliseconds) {
        return getDisplayDate(new Date(milliseconds));
    }

    public static String getDisplayDate(Date date) {
        return getFormatYYYYMMDD().format(date);
    }

    public static String getDisplayDateYY(long milliseconds) {
        return getFormatYYMMDD().format(new Date(milliseconds));
    }

    public static String getDisplayDateMMDD(long milliseconds) {
        return getFormatMMDD().format(new Date(milliseconds));
    }

    public static String getDisplayTime(long milliseconds) {
        return new SimpleDateFormat(FORMAT_TIME).format(new Date(milliseconds));
    }

    /**
     * When isMilliseconds is true the value is already milliseconds. Otherwise seconds are scaled,
     * for example 1,700,000,000 becomes 1,700,000,000,000.
     */
    public static String getSimpleDisplayTime(long seconds, boolean isMilliseconds) {
        if (isMilliseconds) {
            return getSimpleDisplayTime(Locale.getDefault(), seconds);
        }
        return getSimpleDisplayTime(Locale.getDefault(), seconds * 1000);
    }

    private static String getSimpleDisplayTime(Locale locale, long milliseconds) {
        SimpleDateFormat simpleDateFormat;
        // Today is checked first because a timestamp from today also passes isThisYear and would
        // otherwise get a month-and-day format.
        if (isToday(milliseconds)) {
            simpleDateFormat = new SimpleDateFormat(FORMAT_TIME);
        } else if (isThisYear(milliseconds)) {
            simpleDateFormat = getFormatMMDD();
        } else {
            simpleDateFormat = getFormatYYYYMMDD();
        }
        return simpleDateFormat.format(new Date(milliseconds));
    }

    public static long getTimestamp(int beforeMonth) {
        Date date = new Date();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Field 2 is Calendar.MONTH, so this moves beforeMonth months back from now; a negative
        // value moves forward. Calendar clamps the day of month, so three months before the 31st
        // of May lands on the last day of February.
        instance.add(2, beforeMonth * -1);
        return instance.getTimeInMillis();
    }

    public static boolean isToday(long milliseconds) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        // Field 6 is Calendar.DAY_OF_YEAR. The year is compared as well, because the same day
        // number in another year must not count as today.
        int todayOfYear = instance.get(6);
        instance.setTimeInMillis(milliseconds);
        if (!isThisYear(milliseconds) || todayOfYear != instance.get(6)) {
            return false;
        }
        return true;
    }

    public static boolean isThisYear(long milliseconds) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        // Field 1 is Calendar.YEAR, taken in the default time zone for both the current time and
        // the given timestamp.
        int currentYear = instance.get(1);
        instance.setTimeInMillis(milliseconds);
        if (currentYear == instance.get(1)) {
            return true;
        }
        return false;
    }

    public static String replaceSeparator(String date, Locale locale) {
        if ("ko".equals(locale.getLanguage())) {
            return replaceSeparatorKr(date);
        }
        return replaceSeparatorGlobal(date);
    }

    // every non-pattern character becomes a single "/" separator, without a trailing one
    private static String replaceSeparatorGlobal(String value) {
        // For example, "d.M.yyyy." becomes "d/M/yyyy/" and then "d/M/yyyy" once the trailing slash
        // is removed.
        String replaced = value.replaceAll(" ", "").replaceAll("[^GyMdkHmsSEDFwWahKzZLc]", TYPE_DIVIDER_V).replaceAll("/+", TYPE_DIVIDER_V);
        return replaced.endsWith(TYPE_DIVIDER_V) ? replaced.substring(0, replaced.length() - 1) : replaced;
    }

    private static String replaceSeparatorKr(String date) {
        // Korean patterns keep their ". " separators, and only a trailing period is dropped, so
        // "yyyy. M. d." becomes "yyyy. M. d".
        return date.endsWith(".") ? date.substring(0, date.length() - 1) : date;
    }

    /**
     * Parses text laid out like Date.toString, with English day and month names and a zone
     * abbreviation. Any failure, including null input, logs the stack trace and returns 0.
     */
    public static long getMilliSecFromLithiumDate(String date) {
        long fallback = 0;
        try {
            // Texts naming the CET or CEST zones are parsed with Locale.UK, and all others with
            // Locale.US, so the zone abbreviation is resolved by that locale's zone names.
            if (date.contains("CET") || date.contains("CEST")) {
                return new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.UK).parse(date).getTime();
            }
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US).parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return fallback;
        }
    }
}
