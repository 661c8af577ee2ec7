/*
 * Builds a set of time and consent conditions that decide whether an in-app push may be shown, all
 * judged against one instant fixed at construction. Each builder method stores a lambda under its
 * own enum key and returns this, so calls can be chained, and calling the same method again
 * replaces its earlier condition. Stored event times and the agreement time come from the given
 * InAppEventStorage only when check() runs. check() then requires every stored condition to hold.
 */
package com.samsung.android.voc.inapppush;

import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.util.Log;

import com.samsung.android.voc.smp.VocNotification;

import io.reactivex.functions.BooleanSupplier;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InAppPushTimeConditionChecker {


    private final long currentTime;
    private final Calendar calendar;
    private final InAppEventStorage checker;

    private enum CheckFunction {
        NOT_HAPPEN_UNTIL_EVENT,
        NOT_HAPPEN_UNTIL_TIME,
        EVENT_BETWEEN,
        EVENT_NOT_SENT_TODAY,
        EVENT_NOT_SENT_THIS_WEEK,
        EVENT_NOT_SENT,
        SET_DAYS_OF_WEEK,
        SET_HOUR_OF_DAY,
        MARKETING_AGREE
    }

    /**
     * At most one supplier per CheckFunction. ArrayMap keeps entries in its own order, not the
     * order the builders were called.
     */
    private ArrayMap<CheckFunction, BooleanSupplier> checkFunctions = new ArrayMap<>();

    public InAppPushTimeConditionChecker(InAppEventStorage checker, long currentTime) {
        this.checker = checker;
        this.currentTime = currentTime;
        // Day and hour checks read this calendar, so they use the constructor's instant, not the
        // time when check() runs.
        this.calendar = Calendar.getInstance();
        this.calendar.setTimeInMillis(currentTime);
    }

    public InAppPushTimeConditionChecker notHappenUntil(@NonNull String key, long duration, TimeUnit timeUnit) {
        checkFunctions.put(CheckFunction.NOT_HAPPEN_UNTIL_EVENT, () -> {
            long eventTime = checker.getEventTime(key, 0);
            // A key never recorded reads as 0, so the wait is counted from the agreement time
            // instead.
            if (eventTime == 0) {
                eventTime = checker.getAgreementTime();
            }
            // Strictly longer. With a duration of 1 DAYS (86,400,000 ms), exactly one day since
            // the event still fails.
            return (currentTime - eventTime > timeUnit.toMillis(duration));
        });
        return this;
    }

    public InAppPushTimeConditionChecker notHappenUntil(long milliEventTime, long duration, TimeUnit timeUnit) {
        // An event time later than currentTime always fails. Otherwise the elapsed time must
        // strictly exceed the duration.
        checkFunctions.put(CheckFunction.NOT_HAPPEN_UNTIL_TIME, () ->
                (milliEventTime <= currentTime &&
                        timeUnit.toMillis(duration) < (currentTime - milliEventTime)));
        return this;
    }

    public InAppPushTimeConditionChecker eventBetween(long startMilli, long endMilli, long duration, TimeUnit timeUnit) {
        // currentTime is not used here; only the span from start to end is measured.
        checkFunctions.put(CheckFunction.EVENT_BETWEEN, () ->
                (startMilli <= endMilli &&
                        (endMilli - startMilli) > timeUnit.toMillis(duration)));
        return this;

    }

    public InAppPushTimeConditionChecker eventNotSentToday(@NonNull String eventKey) {
        checkFunctions.put(CheckFunction.EVENT_NOT_SENT_TODAY, () -> {
            long eventSent = checker.getEventTime(eventKey, 0);
            // Days are compared as local dates in the calendar's zone. An unsent key
            // reads as 0, which falls on a past day.
            Calendar sent = Calendar.getInstance();
            sent.setTimeInMillis(eventSent);
            return sent.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)
                    || sent.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR);
        });
        return this;
    }

    public InAppPushTimeConditionChecker eventNotSent(@NonNull String eventKey) {
        checkFunctions.put(CheckFunction.EVENT_NOT_SENT, () -> {
            long eventSent = checker.getEventTime(eventKey, 0);
            return eventSent == 0L;
        });
        return this;
    }

    public InAppPushTimeConditionChecker setDay(int day) {
        checkFunctions.put(CheckFunction.SET_DAYS_OF_WEEK, () -> {
            // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7), so day must use
            // those values.
            int today = calendar.get(Calendar.DAY_OF_WEEK);
            return today == day;
        });
        return this;
    }


    public InAppPushTimeConditionChecker setHour(int startHour, int endHour) {
        checkFunctions.put(CheckFunction.SET_HOUR_OF_DAY, () -> {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Both ends are inclusive on whole hours: setHour(9, 18) passes at 18:59. A start
            // after the end, such as 22 to 2, matches no hour.
            return startHour <= hour && hour <= endHour;
        });
        return this;
    }
    public InAppPushTimeConditionChecker maketingAgreement(){
        checkFunctions.put(CheckFunction.MARKETING_AGREE, () -> {
            boolean ret = VocNotification.Group.MARKETING.isEnable();
            return ret;
        });
        return this;
    }
    /**
     * Stops at the first failing condition. An exception in a condition is logged and counts as
     * failing, and an empty set returns true.
     */
    public boolean check() {
        for (Map.Entry<CheckFunction, BooleanSupplier> entry : checkFunctions.entrySet()) {
            BooleanSupplier checker = entry.getValue();
            CheckFunction checkFunction = entry.getKey();
            try {
                if (!checker.getAsBoolean()) {
                    return false;
                }
            } catch (Exception e) {
                Log.d("InAppPushTimeCond", "onCheck : " + checkFunction, e);
                return false;
            }
        }
        return true;
    }

    public static int getHourOfDay(long milli) {
        // Uses the default time zone, as the checker's own calendar does.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milli);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
