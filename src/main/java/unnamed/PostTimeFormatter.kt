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
}
