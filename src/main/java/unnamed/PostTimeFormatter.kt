package unnamed

import java.text.DateFormat
import java.util.Locale

/** Date formatting of the community's times. */
object PostTimeFormatter {
    /** The medium date format of the given locale, or of the default locale when null. */
    @JvmStatic
    fun getFormatter(locale: Locale?): DateFormat =
        DateFormat.getDateInstance(DateFormat.MEDIUM, locale ?: Locale.getDefault())
}
