/*
 * Decides whether a diagnostics reminder may be shown: not when a manual diagnosis time saved in
 * private preferences is less than seven days old, and otherwise only from 08:00 up to 20:59
 * device-local time.
 */
package com.samsung.android.voc.gethelp.common.smp;

import android.content.Context;

import com.samsung.android.voc.common.data.CommonData;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

public class SmpNotificationUtil {
    public static boolean shouldShowDiagnosticsReminderNotification() {
        if (isTestedWithinOneMonth()) {
            return false;
        } else {
            Date today = new Date();
            Calendar cal = GregorianCalendar.getInstance();
            cal.setTime(today);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            // Hour from the default calendar and time zone, for example 20:30 gives true and 21:00
            // gives false.
            return hour >= 8 && hour < 21;
        }
    }

    public static boolean isTestedWithinOneMonth() {
        // True only when needToReset is false, that is, when the saved manual time is less than
        // REFRESH_TIME_WEEK_MILLI (seven days) old.
        return !ResultRepository.needToReset(CommonData.getInstance().getAppContext());
    }

    private static class ResultRepository {
        static final long REFRESH_TIME_WEEK_MILLI = TimeUnit.DAYS.toMillis(7);

        static boolean needToReset(Context context) {
            final long manualTime = loadManualTime(context) ;
            // A missing preference reads as 0, so the difference is huge and a reset is needed; a
            // saved time in the future gives a negative difference and no reset.
            return System.currentTimeMillis() - manualTime >= REFRESH_TIME_WEEK_MILLI;
        }

        static long loadManualTime(Context context) {
            return context.getSharedPreferences("diagnosis_manual", Context.MODE_PRIVATE)
                    .getLong("manual_time", 0);
        }
    }
}
