/*
 * Builds one booking entry from an API response map and formats its booking time for display.
 * createFromApiResponseMap parses productId and unixRegTime as required numbers and
 * unixBookingTime and timezone as optional ones. The private constructor then maps the status code
 * to a PreBookingStatus and turns the hour offset into a TimeZone. For display, the epoch time is
 * shown in the booking's own zone, and the legacy bookingTime string is used when either the time
 * or the zone is missing.
 */
package com.samsung.android.voc.myproduct.repairservice.common;

import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

public class BookingItem extends BaseServiceTrackingItem {
    /**
     * One formatter is shared by all instances, and getDisplayBookingDateWithTime sets its time
     * zone before each format.
     */
    private static final SimpleDateFormat dateWithTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    private final PreBookingStatus status;
    /**
     * A preformatted legacy string, used only when the epoch time or the time zone is missing.
     */
    private final String deprecatedBookingTime;
    /**
     * Stays at -1 when the response has no unixBookingTime, and any value of 0 or less takes the
     * legacy display path. The formatter treats it as epoch milliseconds.
     */
    private final long bookingTime;
    private final TimeZone timeZone;

    public static BookingItem createFromApiResponseMap(Map<String, Object> bookingMap) {
        // Using String.valueOf before parsing accepts both numeric and string values. A missing
        // key becomes "null", which makes parseLong throw NumberFormatException, so productId and
        // unixRegTime are required.
        long productId = Long.parseLong(String.valueOf(bookingMap.get("productId")));
        String bookingTimeStr = (String) bookingMap.get("bookingTime");
        long bookingTime = -1;
        if (bookingMap.get("unixBookingTime") != null)
            bookingTime = Long.parseLong(String.valueOf(bookingMap.get("unixBookingTime")));
        Float timezone = null;
        // The offset is in hours and may be fractional; it stays null when the key is absent.
        if (bookingMap.get("timezone") != null)
            timezone = Float.parseFloat(String.valueOf(bookingMap.get("timezone")));
        String modelName = (String) bookingMap.get("modelName");
        String pendingYn = (String) bookingMap.get("pendingYn");
        String productCategoryStr = (String) bookingMap.get("productCategory");
        long requestTime = Long.parseLong(String.valueOf(bookingMap.get("unixRegTime")));
        String serialNumber = (String) bookingMap.get(RESPONSE_KEY_SERIAL_NUMBER);
        String statusRawData = (String) bookingMap.get("status");
        String membersTicketId = (String) bookingMap.get("membersTId");
        String ticketId = (String) bookingMap.get("tId");
        return new BookingItem(productId, modelName, pendingYn, productCategoryStr, requestTime, serialNumber, membersTicketId, ticketId, statusRawData, bookingTimeStr, bookingTime, timezone);
    }

    private BookingItem(long productId, String modelName, String pendingYn, String productCategoryStr, long requestTime, String serialNumber, String membersTicketId, String ticketId, String statusRawData, String bookingTimeStr, long bookingTime, Float TZ) {
        super(productId, modelName, pendingYn, productCategoryStr, requestTime, serialNumber, membersTicketId, ticketId);
        this.status = PreBookingStatus.getStatusFromRawData(statusRawData);
        this.deprecatedBookingTime = bookingTimeStr;
        this.bookingTime = bookingTime;
        // Without an offset the zone is left null, so the legacy string is always displayed.
        if (TZ != null)
            this.timeZone = createTimeZone(TZ);
        else
            timeZone = null;
    }

    private TimeZone createTimeZone(float timezone) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above, hours are converted to seconds: for example, 5.75 × 3600 =
            // 20700 s gives +05:45. ZoneOffset.ofTotalSeconds throws for offsets beyond ±18 hours.
            ZoneOffset zoneOffset = ZoneOffset.ofTotalSeconds((int) (timezone * 3600));
            return TimeZone.getTimeZone(ZoneId.of(zoneOffset.getId()));
        }
        // Offset is given in hours, e.g. 5.75 means +05:45
        int totalMinutes = Math.round(timezone * 60);
        // A negative offset keeps its sign apart from the magnitudes: for example, -3.5 gives -210
        // minutes, then 3 hours and 30 minutes, and so "GMT-3:30".
        int hours = Math.abs(totalMinutes) / 60;
        int minutes = Math.abs(totalMinutes) % 60;
        return TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%d:%02d", totalMinutes < 0 ? "-" : "+", hours, minutes));
    }

    public String getDisplayBookingDateWithTime() {
        if (bookingTime <= 0 || timeZone == null) {
            if (TextUtils.isEmpty(deprecatedBookingTime))
                return null;

            // Drops the last three characters of the legacy string, so a 19-character value
            // becomes 16 characters. Strings of three characters or fewer are returned whole.
            return deprecatedBookingTime.length() > 3
                    ? deprecatedBookingTime.substring(0, deprecatedBookingTime.length() - 3)
                    : deprecatedBookingTime;
        }
        dateWithTimeFormat.setTimeZone(timeZone);
        return dateWithTimeFormat.format(bookingTime);
    }

    public PreBookingStatus getBookingStatus() {
        return status;
    }

    @Override
    public boolean isTicketIdCreated() {
        // Needs both a status other than REQUESTED and a non-empty raw ticketId; the "0"
        // substitute from getTicketId does not count.
        return status != PreBookingStatus.REQUESTED && !TextUtils.isEmpty(ticketId);
    }

    @Override
    public boolean isUnderRepairing() {
        // Only REPAIR_IN_PROGRESS counts, and the raw codes ST025 and ST030 both map to it.
        return (status == PreBookingStatus.REPAIR_IN_PROGRESS);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base class compares the shared fields and the class. deprecatedBookingTime is left
        // out of both equals and hashCode, so two items differing only in it are equal.
        if (!super.equals(o)) return false;
        BookingItem that = (BookingItem) o;
        return bookingTime == that.bookingTime &&
                Objects.equals(timeZone, that.timeZone) &&
                status == that.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), status, bookingTime, timeZone);
    }
}
