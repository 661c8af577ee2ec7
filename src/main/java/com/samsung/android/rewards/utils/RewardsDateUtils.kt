/*
 * Date and time formatting helpers built on DateUtil formatters, with the platform default date
 * format as a fallback.
 */
package com.samsung.android.rewards.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import unnamed.DateUtil

object RewardsDateUtils {
    fun formatTimeOfDay(timeMillis: Long): String =
        DateUtil.getFormatter(" HH:mm:ss").format(Date(timeMillis))

    /**
     * Falls back to the default-locale date instance when DateUtil throws NullPointerException or
     * NoSuchMethodError; any other exception propagates.
     */
    fun getSimpleDateFormat(): DateFormat =
        try {
            DateUtil.getDateFormatYYYYMMDD()
        } catch (e: NullPointerException) {
            // For JUnit test
            SimpleDateFormat.getDateInstance()
        } catch (e: NoSuchMethodError) {
            SimpleDateFormat.getDateInstance()
        }

    /**
     * Recomputed on each read as today at 23:59:59.999 in the default time zone.
     */
    val endOfDay: Date
        get() = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).run {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
            time
        }

    @JvmStatic
    fun formatDateMillis(dates: Long): String = getSimpleDateFormat().format(Date(dates))

    /**
     * Passes the Long to DateFormat.format(Object), which treats a Number as epoch milliseconds
     * and throws IllegalArgumentException for null.
     */
    fun formatDate(dates: Long?): String = getSimpleDateFormat().format(dates)
}
