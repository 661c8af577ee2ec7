package unnamed

import android.text.format.DateUtils

/** A time as the device's locale writes its date and time, with the year only when asked. */
object TimeFormatUtils {
    @JvmStatic
    fun formatTime(time: Long, withYear: Boolean): String {
        val year = if (withYear) DateUtils.FORMAT_SHOW_YEAR else DateUtils.FORMAT_NO_YEAR
        return DateUtils.formatDateTime(
            AppContextHolder.getContext(), time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or year
        )
    }
}
