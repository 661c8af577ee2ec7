package unnamed

import com.samsung.android.voc.data.util.DateUtil
import java.text.DateFormat
import java.util.Locale

/** Date formatting of the community's times. */
object PostTimeFormatter {
    /** The medium date format of the given locale, or of the default locale when null. */
    @JvmStatic
    fun getFormatter(locale: Locale?): DateFormat =
        DateFormat.getDateInstance(DateFormat.MEDIUM, locale ?: Locale.getDefault())

    /** A date (milliseconds) in the app's display form, year, month and day: a coupon's expiry. */
    @JvmStatic
    fun getDisplayDate(timestamp: Long): String = DateUtil.getDisplayDate(timestamp)

    /** Whether the time (milliseconds) is today: the inbox shows only its hour and minute. */
    @JvmStatic
    fun isToday(timestamp: Long): Boolean = com.samsung.android.voc.common.util.DateUtil.isToday(timestamp)

    /** Whether the time is in this year: the inbox shows its month and day. */
    @JvmStatic
    fun isThisYear(timestamp: Long): Boolean = com.samsung.android.voc.common.util.DateUtil.isThisYear(timestamp)

    /** An older time's full date, year, month and day. */
    @JvmStatic
    fun formatFullDate(timestamp: Long): String = getDisplayDate(timestamp)
}
