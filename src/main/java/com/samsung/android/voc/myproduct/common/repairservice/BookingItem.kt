/*
 * Builds a repair booking record from a server response map and formats its booking time for
 * display. The factory reads each field with a default, turns the raw status into a
 * PreBookingStatus and turns the numeric timezone offset in hours into a TimeZone, using the
 * java.time path when isAboveO is set and a GMT string otherwise. Display prefers the epoch
 * booking time with a known zone and falls back to the legacy time string from the server.
 */
package com.samsung.android.voc.myproduct.common.repairservice

import android.os.Build
import com.samsung.android.voc.extension.getDouble
import com.samsung.android.voc.extension.getInt
import com.samsung.android.voc.extension.getLong
import com.samsung.android.voc.extension.getString
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

class BookingItem private constructor(
    scMobileProductId: Long,
    modelName: String,
    pendingYn: String,
    productCategory: String,
    unixRegTime: Long,
    serialNumber: String,
    membersTId: String,
    ticketId: String,
    status: String,
    private val legacyBookingTime: String,
    private val bookingTime: Long,
    timeZone: Double,
    private val isAboveO: Boolean
) : BaseServiceTrackingItem(scMobileProductId, modelName, pendingYn, productCategory, unixRegTime, serialNumber, membersTId, ticketId) {

    /**
     * A raw value of -1.0, the factory default when "timezone" is absent, leaves this null, so
     * display never uses the epoch time.
     */
    private val timeZone: TimeZone? = createTimeZone(timeZone)

    val bookingStatus: PreBookingStatus = PreBookingStatus.getStatusFromRawData(status)

    override fun isTicketIdCreated(): Boolean {
        // A ticket counts as created only after the status has moved past REQUESTED and a ticket
        // id is present.
        return (bookingStatus != PreBookingStatus.REQUESTED) && (!ticketId.isNullOrEmpty())
    }

    override fun isUnderRepairing(): Boolean {
        return bookingStatus == PreBookingStatus.REPAIR_IN_PROGRESS
    }

    fun getDisplayBookingTime(): String {
        return when {
            // With bookingTime at its default of -1 or no zone, the legacy string is used instead;
            // if that is empty too, an empty string is returned.
            bookingTime > 0 && timeZone != null -> displayBookingTime(timeZone)
            legacyBookingTime.isNotEmpty() -> displayBookingTimeLegacy()
            else -> ""
        }
    }

    private fun displayBookingTime(timeZone: TimeZone): String {
        val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault(Locale.Category.FORMAT))
        dateTimeFormat.timeZone = timeZone
        // The Long is formatted as epoch milliseconds in the item's own zone, not the device zone.
        return dateTimeFormat.format(bookingTime)
    }

    private fun displayBookingTimeLegacy(): String {
        var displayBookingTime = legacyBookingTime
        // Strings of three characters or fewer are shown unchanged; for example "12345" becomes
        // "12".
        if (displayBookingTime.length > 3) {
            // Drop the trailing three characters of the server time before display
            displayBookingTime = legacyBookingTime.substring(0, (displayBookingTime.length - 3))
        }
        return displayBookingTime
    }

    private fun createTimeZone(timezone: Double): TimeZone? {
        return when {
            timezone == -1.0 -> null
            isAboveO -> createTimeZoneLatest(timezone)
            else -> createTimeZoneLegacy(timezone)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingItem) return false
        if (!super.equals(other)) return false
        if (bookingTime != other.bookingTime) return false
        // legacyBookingTime and isAboveO take no part in equality, matching the fields hashed
        // below.
        if (timeZone != other.timeZone) return false
        if (bookingStatus !== other.bookingStatus) return false
        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), bookingStatus, bookingTime, timeZone)
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun createFromApiResponseMap(
            itemMap: Map<String, Any>,
            isAboveO: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ): BookingItem {
            return BookingItem(
                itemMap.getInt("productId", 0).toLong(),
                itemMap.getString("modelName", ""),
                itemMap.getString("pendingYn", ""),
                itemMap.getString("productCategory", ""),
                itemMap.getLong("unixRegTime", 0L),
                itemMap.getString("serialNumber", ""),
                itemMap.getString("membersTId", ""),
                itemMap.getString("tId", ""),
                itemMap.getString("status", ""),
                itemMap.getString("bookingTime", ""),
                itemMap.getLong("unixBookingTime", -1L),
                itemMap.getDouble("timezone", -1.0),
                isAboveO
            )
        }

        fun createTimeZoneLatest(timezone: Double): TimeZone {
            // For example 5.5 hours gives 19800 seconds, an offset of +05:30; fractional seconds
            // are truncated, and ZoneOffset rejects offsets beyond 18 hours.
            val offsetInSeconds = (timezone * 3600).toInt()
            val zoneOffset = ZoneOffset.ofTotalSeconds(offsetInSeconds)
            return TimeZone.getTimeZone(ZoneId.of(zoneOffset.id))
        }

        fun createTimeZoneLegacy(timezone: Double): TimeZone {
            // Reads the fraction as a part of an hour, e.g. 5.5 gives hour 5, minute 0.5 * 60 =
            // 30, "GMT+5:30"; -3.5 gives "GMT-3:30".
            val timezoneStringSplit = timezone.toString().split(".")
            val hour = timezoneStringSplit[0].toInt()
            val minute = Math.round(("0." + timezoneStringSplit[1]).toDouble() * 60).toInt()
            // "%+d" always writes the sign of the hour and "%02d" pads the minute to two digits.
            return TimeZone.getTimeZone("GMT%+d:%02d".format(hour, minute))
        }
    }
}
