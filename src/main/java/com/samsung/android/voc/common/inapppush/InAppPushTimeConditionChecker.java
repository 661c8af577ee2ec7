/*
 * Collects named time conditions and evaluates them together against one fixed current time. Each
 * builder method stores a lazy BooleanSupplier in a map keyed by condition kind and returns this,
 * so calls can be chained. Calling the same kind twice keeps only the later condition. Suppliers
 * read storage only when check() runs. check() passes only if every stored condition passes, and
 * any exception counts as a failure.
 */
package com.samsung.android.voc.common.inapppush;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.functions.BooleanSupplier;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InAppPushTimeConditionChecker {

    private final InAppEventStorage storage;
    private final long currentTime;
    /**
     * Set to currentTime in the default time zone. The today, weekday and hour conditions read it,
     * so they judge the passed-in time rather than the wall clock at check time.
     */
    private final Calendar calendar;

    /**
     * At most one supplier per CheckFunction. Iteration follows the map's own ordering, not the
     * order of calls, so the conditions must not depend on each other.
     */
    private ArrayMap<CheckFunction, BooleanSupplier> checkFunctions = new ArrayMap<>();


    public InAppPushTimeConditionChecker(@NonNull InAppEventStorage storage, long currentTime) {
        this.storage = storage;
        this.currentTime = currentTime;
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
    }

    /**
     * True only if strictly more than the period has passed since the stored event. A stored 0
     * falls back to the agreement time. For example, with 7 DAYS (604,800,000 ms), an event 8 days
     * ago passes and one exactly 7 days ago fails.
     */
    public InAppPushTimeConditionChecker notHappenUntil(String event, long time, TimeUnit unit) {
        checkFunctions.put(CheckFunction.NOT_HAPPEN_UNTIL_EVENT, () -> {
            long currentEventTime = storage.getEventTime(event, 0);
            currentEventTime = currentEventTime == 0 ? storage.getAgreementTime() : currentEventTime;
            return (currentTime - currentEventTime) > unit.toMillis(time);
        });

        return this;
    }

    /**
     * Measures the span between two given times, not against now. A reversed pair fails, and an
     * equal span fails too, because the comparison is strict.
     */
    public InAppPushTimeConditionChecker eventBetween(long eventStartTime, long eventEndTime, long time, TimeUnit unit) {
        checkFunctions.put(CheckFunction.EVENT_BETWEEN, () -> {
            if (eventStartTime > eventEndTime) {
                return false;
            }

            return (eventEndTime - eventStartTime) > unit.toMillis(time);
        });
        return this;
    }

    public InAppPushTimeConditionChecker eventNotSentToday(String event) {
        checkFunctions.put(CheckFunction.EVENT_NOT_SENT_TODAY, () -> {
            long eventTime = storage.getEventTime(event, 0);
            // Days are compared as local dates in the calendar's zone. A never-sent time of 0
            // falls on a past day and passes.
            Calendar sent = Calendar.getInstance();
            sent.setTimeInMillis(eventTime);
            // Both year and day of year must match to count as "today", so a send at 23:59 does
            // not block a check at 00:01 the next day.
            return sent.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)
                    || sent.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR);
        });
        return this;
    }

    public InAppPushTimeConditionChecker eventNotSent(String event) {
        checkFunctions.put(CheckFunction.EVENT_NOT_SENT, () -> {
            long eventTime = storage.getEventTime(event, 0);
            // Any recorded send time, however old, blocks this condition for good.
            return eventTime == 0;
        });
        return this;
    }

    public InAppPushTimeConditionChecker setDay(int dayOfWeek) {
        checkFunctions.put(CheckFunction.SET_DAYS_OF_WEEK, () -> {
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // dayOfWeek uses the Calendar numbering, where SUNDAY is 1 and SATURDAY is 7.
            return day == dayOfWeek;
        });
        return this;
    }

    public InAppPushTimeConditionChecker setHour(int hourMin, int hourMax) {
        checkFunctions.put(CheckFunction.SET_HOUR_OF_DAY, () -> {
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            // Both ends are inclusive, so hourMax 13 allows up to 13:59. A range with hourMin
            // greater than hourMax never passes, so it cannot wrap past midnight.
            return (hourMin <= hourOfDay) && (hourOfDay <= hourMax);
        });
        return this;
    }

    /**
     * With no conditions added, the map is empty and the result is true. It stops at the first
     * false. An exception is logged with the failing kind and treated as false.
     */
    public boolean check() {
        for (Map.Entry<CheckFunction, BooleanSupplier> entry : checkFunctions.entrySet()) {
            BooleanSupplier func = entry.getValue();
            CheckFunction checkFunction = entry.getKey();
            try {
                if (!func.getAsBoolean()) {
                    return false;
                }
            } catch (Exception e) {
                SCareLog.d("InAppPushTimeCond", "onCheck : " + checkFunction, e);
                return false;
            }
        }
        return true;
    }

    /**
     * Hour 0–23 of the given time in the default time zone, matching what setHour compares
     * against.
     */
    public static int getHourOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Keys for the condition map, one per kind of condition.
     */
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
}
