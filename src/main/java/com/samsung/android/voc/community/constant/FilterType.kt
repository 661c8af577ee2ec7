/*
 * Pairs each post-list time filter with a string resource for its label and a lambda that yields
 * its day count as a string. The lambdas are called on demand, so the month and year values follow
 * the date at the moment of the call. ALL yields null, and DAY and WEEK yield fixed counts.
 */
package com.samsung.android.voc.community.constant

import com.samsung.android.voc.R
import java.util.Calendar

enum class FilterType(
    val nameRes: Int,
    val type: () -> String?
) {
    ALL(R.string.community_post_list_filter_all, { allTimeValue }),
    DAY(R.string.community_post_list_filter_1day, { oneDayValue }),
    WEEK(R.string.community_post_list_filter_1week, { oneWeekValue }),
    MONTH(R.string.community_post_list_filter_1month, { daysInCurrentMonth }),
    YEAR(R.string.community_post_list_filter_1year, { daysInPreviousYear }),
    ;

    companion object {
        private val allTimeValue
            get() = null
        private const val oneDayValue = "1"
        private const val oneWeekValue = "7"
        private val daysInCurrentMonth: String
            get() {
                val cal = Calendar.getInstance()
                // Moves the calendar to the first day of the previous month, so the result is that
                // month's length; for example, run in March 2023 it gives "28". Day 1 keeps the
                // date valid in every month, and month -1 in January rolls back to December of the
                // prior year under the lenient default.
                cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) - 1, 1)
                return cal.getActualMaximum(Calendar.DATE).toString()
            }
        val daysInPreviousYear: String
            get() {
                val cal = Calendar.getInstance()
                val curDays = cal.get(Calendar.DAY_OF_YEAR)
                // Jumps to the same date one year back, and then adds the days left in that year
                // to today's day-of-year. For example, on 1 March 2024 (day 61), 1 March 2023 is
                // day 60 of 365, which leaves 305, so the result is "366".
                cal.set(cal.get(Calendar.YEAR) - 1, cal.get(Calendar.MONTH), cal.get(Calendar.DATE))
                val preYearLeftDays = (cal.getActualMaximum(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR))
                return (curDays + preYearLeftDays).toString()
            }
    }
}
