package com.samsung.android.voc.gethelp.common.inapppush;

import android.util.ArrayMap;

import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.functions.BooleanSupplier;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/*
 * Checks time conditions of an event, for example no event for N days or only between 2 pm and 7 pm.
 * The conditions are combined by chaining and evaluated together by check().
 *
 * new InAppPushTimeConditionChecker(storage, now)
 *         .eventNotSentToday(EVENT)
 *         .setHour(14, 19)
 *         .check();
 * */
public class InAppPushTimeConditionChecker {
    private final InAppEventStorage storage;
    private final Calendar calendar;
    private final long currentTime;

    /**
     * Holds one supplier per CheckFunction, so calling the same builder twice replaces the earlier
     * condition instead of adding a second one. Iteration follows ArrayMap key order, not call
     * order.
     */
    private ArrayMap<CheckFunction, BooleanSupplier> checkFunctions = new ArrayMap<>();

    public InAppPushTimeConditionChecker(InAppEventStorage storage, long currentTime) {
        this.storage = storage;
        this.currentTime = currentTime;
        // Fixed at construction in the default time zone. setDay and setHour read currentTime, not
        // the clock at check().
        this.calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
    }

    /*
     * Passes when more than eventTime has passed since the last time stored for eventKey,
     * or since the agreement time if nothing is stored for eventKey.
     * */
    public InAppPushTimeConditionChecker notHappenUntil(String eventKey, long eventTime, TimeUnit eventUnit) {
        CheckFunction key = CheckFunction.NOT_HAPPEN_UNTIL_EVENT;
        BooleanSupplier value = () -> {
            long lastTime = storage.getEventTime(eventKey, 0);
            if (lastTime == 0) {
                lastTime = storage.getAgreementTime();
            }
            // Strictly greater: with eventTime 7 DAYS the gap must exceed 604,800,000 ms. A stored
            // 0 means nothing was recorded, so the agreement time is used instead.
            return currentTime - lastTime > eventUnit.toMillis(eventTime);
        };
        checkFunctions.put(key, value);
        return this;
    }

    /*
     * Passes when endTime is not before startTime and more than eventTime after it.
     * */
    public InAppPushTimeConditionChecker eventBetween(long startTime, long endTime, long eventTime, TimeUnit eventUnit) {
        CheckFunction key = CheckFunction.EVENT_BETWEEN;
        BooleanSupplier value = () -> {
            if (startTime > endTime) {
                return false;
            }
            return endTime - startTime > eventUnit.toMillis(eventTime);
        };
        checkFunctions.put(key, value);
        return this;
    }

    public InAppPushTimeConditionChecker eventNotSentToday(final String eventKey) {
        CheckFunction key = CheckFunction.EVENT_NOT_SENT_TODAY;
        BooleanSupplier value = () -> {
            long lastTime = storage.getEventTime(eventKey, 0);
            // Compares local dates in the calendar's zone, so the day changes at local midnight.
            // With nothing stored, lastTime 0 falls on a past day and the check passes.
            Calendar sent = Calendar.getInstance();
            sent.setTimeInMillis(lastTime);
            return sent.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)
                    || sent.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR);
        };
        checkFunctions.put(key, value);
        return this;
    }

    public InAppPushTimeConditionChecker eventNotSent(final String eventKey) {
        CheckFunction key = CheckFunction.EVENT_NOT_SENT;
        // Passes only while the stored time is 0 or absent, so any recorded send blocks it for
        // good.
        BooleanSupplier value = () -> storage.getEventTime(eventKey, 0) == 0;
        checkFunctions.put(key, value);
        return this;
    }

    public InAppPushTimeConditionChecker setDay(int dayOfWeek) {
        CheckFunction key = CheckFunction.SET_DAYS_OF_WEEK;
        // dayOfWeek uses Calendar constants, from 1 for SUNDAY to 7 for SATURDAY.
        BooleanSupplier value = () -> calendar.get(Calendar.DAY_OF_WEEK) == dayOfWeek;
        checkFunctions.put(key, value);
        return this;
    }

    public InAppPushTimeConditionChecker setHour(int startHour, int endHour) {
        CheckFunction key = CheckFunction.SET_HOUR_OF_DAY;
        BooleanSupplier value = () -> {
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            // Both bounds are inclusive, so setHour(14, 19) passes from 14:00 through 19:59. There
            // is no wrap past midnight, and a start after the end never passes.
            return startHour <= hourOfDay && hourOfDay <= endHour;
        };
        checkFunctions.put(key, value);
        return this;
    }

    /**
     * Every condition must pass, and an empty checker returns true. An exception in any supplier
     * is logged and counts as a failure.
     */
    public boolean check()  {
        for (Map.Entry<CheckFunction, BooleanSupplier> e : checkFunctions.entrySet()) {
            BooleanSupplier value = e.getValue();
            CheckFunction key = e.getKey();
            try {
                boolean check = value.getAsBoolean();
                if (!check) {
                    return false;
                }
            } catch (Exception exception) {
                SCareLog.d("InAppPushTimeCond", "onCheck : " + key, exception);
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the default time zone, the same as the checker's own calendar.
     */
    public static int getHourOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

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
