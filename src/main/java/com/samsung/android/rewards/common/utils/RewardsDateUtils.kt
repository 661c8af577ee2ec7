/*
 * Builds date and time strings in the default locale. Most methods format through
 * simpleDateFormat, which turns the locale's best "MM/dd/yyyy" pattern into one with "/"
 * separators via removeDateSeparatorChar. If the pattern lookup fails, it falls back to the
 * platform's default date instance. todayLastTime gives the end of the current day.
 */
package com.samsung.android.rewards.common.utils

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/***
 * date formatting helpers
 */
object RewardsDateUtils {
    val currentDateByString: String
        get() {
            val dateFormat = simpleDateFormat
            val calendar = Calendar.getInstance()
            return dateFormat.format(calendar.time)
        }

    /**
     * A new formatter is built on every read. Either caught error (NullPointerException or
     * NoSuchMethodError) returns the locale's default date instance instead of the
     * slash-normalized pattern.
     */
    val simpleDateFormat: DateFormat
        get() {
            try {
                val strDateFormat = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy")
                val formatting = removeDateSeparatorChar(strDateFormat)
                return SimpleDateFormat(formatting, Locale.getDefault())
            } catch (eNp: NullPointerException) {
                return SimpleDateFormat.getDateInstance()
            } catch (e: NoSuchMethodError) {
                return SimpleDateFormat.getDateInstance()
            }

        }

    /**
     * Today at 23:59:59.999 in the default time zone, which is the last representable millisecond
     * of the current day.
     */
    val todayLastTime: Date
        get() {
            val calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            return calendar.time
        }

    fun getDateTimeUsingTimeStamp(timestamp: Long): String {
        val date = Date(timestamp)
        // This localized pattern keeps its own separators; it is not passed through
        // removeDateSeparatorChar.
        val dateFormat = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyy-MM-dd HH:mm:ss")
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    @JvmStatic
    fun getCurrentTime(pattern: String?, context: Context): String {
        // A null or empty pattern returns an empty string without formatting.
        if (pattern == null || pattern.length == 0) {
            return ""
        }
        val date = Date()
        // The language is fixed to English while the country comes from the context's primary
        // locale.
        val curLocale = Locale(Locale.US.language, getPrimaryLocale(context).country)
        return SimpleDateFormat(pattern, curLocale).format(date)
    }

    fun removeDateSeparatorChar(dateString: String): String {
        // Spaces are dropped, every non-pattern character becomes "/", runs of "/" collapse to one,
        // and one trailing slash is cut. E.g. "yyyy. M. d." becomes "yyyy.M.d.", then "yyyy/M/d/",
        // then "yyyy/M/d".
        return dateString.replace(" ".toRegex(), "").replace("[^GyMdkHmsSEDFwWahKzZLc]".toRegex(), "/")
            .replace("/+".toRegex(), "/").let {
                if (it.endsWith("/")) {
                    it.substring(0, it.length - 1)
                } else {
                    it
                }
            }
    }

    @JvmStatic
    fun getDateToDateString(date: Long): String {
        return simpleDateFormat.format(Date(date))
    }

    /**
     * Null yields an empty string. Otherwise the Long is handed to DateFormat.format as a Number,
     * which it reads as epoch milliseconds.
     */
    fun getTimeToDateString(time: Long?): String {
        if (time == null) {
            return ""
        }
        return simpleDateFormat.format(time)
    }
}
