/*
 * Turns a scanned calendar event into an insert Intent for the calendar. The summary, begin and
 * end times, all-day flag, location and description are copied from zxing's CalendarParsedResult
 * as Events extras. FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context.
 */
package com.samsung.android.qrcodescankit.result;

import android.content.Intent;
import android.provider.CalendarContract;

import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.ParsedResult;

public class CalendarQrCodeResult extends QrCodeResultBase {
    @Override
    public final Intent createIntent(ParsedResult parsedResult) {
        // Callers must pass only calendar results; any other ParsedResult makes the cast throw
        // ClassCastException.
        CalendarParsedResult event = (CalendarParsedResult) parsedResult;
        Intent intent = new Intent("android.intent.action.INSERT", CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.Events.TITLE, event.getSummary());
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStartTimestamp());
        // An event without an end takes its start as end.
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                event.getEndTimestamp() < 0 ? event.getStartTimestamp() : event.getEndTimestamp());
        // Only the start's all-day flag is used, so an event counts as all-day when its start has
        // no time.
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.isStartAllDay());
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.getLocation());
        intent.putExtra(CalendarContract.Events.DESCRIPTION, event.getDescription());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
