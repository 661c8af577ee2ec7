/*
 * Defines the post list time filters, each pairing a display string resource with a day count held
 * as a string, or null for ALL. The month and year counts are worked out from the calendar when
 * the enum class loads, and then stay fixed for the life of the process.
 */
package com.samsung.android.community.constant;

import com.samsung.android.community.R;

import java.util.Calendar;

public enum FilterType implements TypeInterface {
    ALL(R.string.community_post_list_filter_all, null),
    DAY(R.string.community_post_list_filter_1day, "1"),
    WEEK(R.string.community_post_list_filter_1week, "7"),
    MONTH(R.string.community_post_list_filter_1month, getMonthDayCount()),
    YEAR(R.string.community_post_list_filter_1year, getYearDayCount());

    final int nameRes;
    final String filterType;

    FilterType(int nameRes, String filterType) {
        this.nameRes = nameRes;
        this.filterType = filterType;
    }

    @Override
    public int getNameRes() {
        return nameRes;
    }

    public String getType() {
        return filterType;
    }

    /**
     * Moves the calendar to the first of last month and takes that month's length. Run in March,
     * it gives February's 28 or 29. In January, month -1 rolls leniently back to December of the
     * year before, giving 31.
     */
    private static String getMonthDayCount() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) - 1, 1);

        return Integer.toString(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Counts the days from this date a year ago up to today: what remained of last year after that
     * date, plus today's day of year. If today is day 60 and the same date last year was day 61 of
     * a 366-day year, the result is 366 - 61 + 60 = 365.
     */
    private static String getYearDayCount() {
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.set(calendar.get(Calendar.YEAR) - 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        return Integer.toString((calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) + dayOfYear);
    }
}
