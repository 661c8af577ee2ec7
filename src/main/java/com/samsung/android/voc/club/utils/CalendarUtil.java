/*
 * Reads the first row of the calendars provider for an account id, inserts an event into that
 * calendar and then inserts a reminder tied to the new event's id. The callback hears each stage
 * in order. A missing calendar or a failed event insert ends the call with
 * onInsertCalendarEventFail. Otherwise onInsertCalendarEventSucceed comes first, then the
 * reminder's outcome. Exceptions from the provider, such as those thrown without calendar
 * permission, are caught and treated like empty results.
 */
package com.samsung.android.voc.club.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * The device calendar of the club's web pages: its first calendar account, and an event with a
 * reminder five minutes before it, added there.
 */
public class CalendarUtil {

    public static final Uri CALENDAR_URI = CalendarContract.Calendars.CONTENT_URI;
    public static final Uri CALENDAR_EVENT_URI = CalendarContract.Events.CONTENT_URI;
    public static final Uri CALENDAR_REMINDER_URI = CalendarContract.Reminders.CONTENT_URI;

    /**
     * What became of an added event. The web pages' two generations listen to different
     * callbacks, so each has an empty default.
     */
    public interface CalendarCallback {
        /**
         * addCalendarEvent calls only the four onInsert methods; the other three are never called
         * in this class.
         */
        default void onInsertCalendarEventSucceed() {
        }

        default void onInsertCalendarEventFail() {
        }

        default void onInsertAlarmEventSucceed() {
        }

        default void onInsertAlarmEventFail() {
        }

        default void insertCalendarEventSuccess() {
        }

        default void insertCalendarEventFailed() {
        }

        default void calendarDoesNotExist() {
        }
    }

    /** The id of the first calendar account, -1 when there is none or it can't be read. */
    public static int getCalendarAccountId(Context context) {
        // try-with-resources closes the cursor on every path, including the early return and the
        // exception.
        try (Cursor cursor = context.getContentResolver().query(CALENDAR_URI, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return -1;
            }
            return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
        } catch (Exception e) {
            return -1;
        }
    }

    public static void addCalendarEvent(Activity activity, String title, String description, long begin, long end, CalendarCallback callback) {
        // A null activity returns without any callback at all. From here on, callback must not be
        // null.
        if (activity == null) {
            return;
        }
        int calId = getCalendarAccountId(activity);
        if (calId < 0) {
            callback.onInsertCalendarEventFail();
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        // begin and end are milliseconds since the epoch, as the calendar provider expects.
        event.put(CalendarContract.Events.DTSTART, begin);
        event.put(CalendarContract.Events.DTEND, end);
        // This flag marks the event as having a reminder before the reminder row itself exists.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires a time zone for events that are not all-day.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri newEvent;
        try {
            newEvent = activity.getContentResolver().insert(CALENDAR_EVENT_URI, event);
        } catch (Exception e) {
            newEvent = null;
        }
        if (newEvent == null) {
            callback.onInsertCalendarEventFail();
            return;
        }
        // Success is reported before the reminder is tried, so a caller can get both this and
        // onInsertAlarmEventFail.
        callback.onInsertCalendarEventSucceed();
        ContentValues values = new ContentValues();
        // parseId reads the trailing number of the returned uri: ".../events/42" gives event id
        // 42.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // The alert fires 5 minutes before DTSTART.
        values.put(CalendarContract.Reminders.MINUTES, 5);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminder;
        try {
            reminder = activity.getContentResolver().insert(CALENDAR_REMINDER_URI, values);
        } catch (Exception e) {
            reminder = null;
        }
        if (reminder == null) {
            callback.onInsertAlarmEventFail();
        } else {
            callback.onInsertAlarmEventSucceed();
        }
    }
}
