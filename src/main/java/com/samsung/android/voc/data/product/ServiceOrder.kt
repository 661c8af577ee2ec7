/*
 * Holds one service order record that Gson fills from JSON and Android passes between components
 * as a Parcelable. SerializedName maps JSON keys such as "tId" or "unixBookingTime" onto the
 * Kotlin property names. Keep stops code shrinking from renaming or removing the fields, which
 * Gson's reflection depends on. getTimeZone turns the hour offset into a TimeZone on first use and
 * caches it. writeToParcel writes the fields in a fixed order, and CREATOR rebuilds the object
 * from that sequence.
 */
package com.samsung.android.voc.data.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.TimeZone
import unnamed.IndexedParcelCreator

@Keep
data class ServiceOrder(
    val productId: Long,
    @SerializedName(value = "membersTId")
    val membersTicketId: String,
    @SerializedName(value = "tId")
    val ticketId: String? = null,
    val type: String,
    val status: String? = null,
    val serialNumber: String? = null,
    val productCategory: String,
    val modelName: String,
    @SerializedName(value = "unixRegTime")
    val requestTime: Long,
    @SerializedName(value = "unixBookingTime")
    val bookingTime: Long? = null,
    @SerializedName(value = "timezone")
    val timeOffset: Double? = null,
    val pendingYn: String,
) : Parcelable {
    /**
     * This cache is not a constructor property, so it is not copied by copy() and not written to
     * the Parcel. Each new instance fills it again on its first getTimeZone call.
     */
    private var timeZone: TimeZone? = null

    fun getTimeZone(): TimeZone? {
        // A null result is never stored, so a missing or -1.0 offset is recomputed on every call.
        if (timeZone == null) {
            timeZone = createTimeZone(timeOffset)
        }
        return this.timeZone
    }

    // The offset is given in hours; -1.0 means no time zone is known.
    private fun createTimeZone(offset: Double?): TimeZone? {
        if (offset != null && offset == -1.0) {
            return null
        }

        return if (offset == null) {
            null
        } else {
            // The offset is in hours, and toInt truncates any fraction of a second. For example,
            // 5.5 becomes 19800 seconds, which yields the id "+05:30", and 0.0 yields "Z".
            val totalSeconds: Int = (offset * 3600).toInt()
            // ofTotalSeconds throws DateTimeException outside ±64800 seconds (±18 hours), so an
            // out-of-range offset fails here instead of returning null.
            val zoneOffset: ZoneOffset = ZoneOffset.ofTotalSeconds(totalSeconds)
            val zoneIdString: String = zoneOffset.getId()
            val zoneId: ZoneId = ZoneId.of(zoneIdString)
            TimeZone.getTimeZone(zoneId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceOrder) {
            return false
        }
        return super.equals(other) && bookingTime == other.bookingTime && timeZone === other.timeZone && status == other.status
    }

    override fun hashCode(): Int {
        // Combines all twelve constructor properties with multiplier 31 and treats a null as 0;
        // the cached timeZone is left out.
        var result: Int = productId.hashCode()
        result = result * 31 + membersTicketId.hashCode()
        result = result * 31 + (ticketId?.hashCode() ?: 0)
        result = result * 31 + type.hashCode()
        result = result * 31 + (status?.hashCode() ?: 0)
        result = result * 31 + (serialNumber?.hashCode() ?: 0)
        result = result * 31 + productCategory.hashCode()
        result = result * 31 + modelName.hashCode()
        result = result * 31 + requestTime.hashCode()
        result = result * 31 + (bookingTime?.hashCode() ?: 0)
        result = result * 31 + (timeOffset?.hashCode() ?: 0)
        result = result * 31 + pendingYn.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServiceOrder(productId=$productId, membersTicketId=$membersTicketId, ticketId=$ticketId, type=$type, status=$status, serialNumber=$serialNumber, productCategory=$productCategory, modelName=$modelName, requestTime=$requestTime, bookingTime=$bookingTime, timeOffset=$timeOffset, pendingYn=$pendingYn)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        dest.writeString(membersTicketId)
        dest.writeString(ticketId)
        dest.writeString(type)
        dest.writeString(status)
        dest.writeString(serialNumber)
        dest.writeString(productCategory)
        dest.writeString(modelName)
        dest.writeLong(requestTime)
        // Parcel has no nullable long, so a 0/1 presence flag comes before the value and the
        // reader must check it before reading the long. The same scheme is used for timeOffset.
        if (bookingTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(bookingTime)
        }
        if (timeOffset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(timeOffset)
        }
        // Any reader of this Parcel must read the fields in exactly this order.
        dest.writeString(pendingYn)
    }

    companion object {
        /**
         * These keys repeat the JSON names used in the SerializedName annotations, so the renamed
         * fields use their JSON spelling rather than the property name.
         */
        const val KEY_PRODUCT_ID: String = "productId"

        const val KEY_MEMBERS_TICKET_ID: String = "membersTId"

        const val KEY_TICKET_ID: String = "tId"

        const val KEY_STATUS: String = "status"

        const val KEY_PRODUCT_CATEGORY: String = "productCategory"

        const val KEY_MODEL_NAME: String = "modelName"

        const val KEY_UNIX_REQUEST_TIME: String = "unixRegTime"

        const val KEY_UNIX_BOOKING_TIME: String = "unixBookingTime"

        const val KEY_TIME_ZONE: String = "timezone"

        const val KEY_PENDING_YN: String = "pendingYn"

        /**
         * Known values for type; type is a plain String, so nothing here rejects other values.
         */
        const val VALUE_TYPE_SUPPORT_REQUEST: String = "REPAIR_REQUEST"

        const val VALUE_TYPE_BOOKING: String = "PREBOOKING"

        @JvmField
        val CREATOR: Parcelable.Creator<ServiceOrder> = IndexedParcelCreator(27)
    }
}
