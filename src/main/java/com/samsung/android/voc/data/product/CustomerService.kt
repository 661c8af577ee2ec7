/*
 * Describes which customer-service actions are handled natively and which open a URL, using two
 * flags and three optional URLs. The SerializedName annotations let Gson map JSON keys without the
 * "is" prefix onto the boolean properties. Instances travel between components as Parcelables, and
 * equals, hashCode and toString each cover all five fields.
 */
package com.samsung.android.voc.data.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.ParcelableCreator

@Keep
data class CustomerService(
    @SerializedName("bookAppointmentNative")
    val isBookAppointmentNative: Boolean,
    @SerializedName("supportRequestNative")
    val isSupportRequestNative: Boolean,
    val bookAppointmentURL: String? = null,
    val supportRequestURL: String? = null,
    val serviceHistoryURL: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the two flags as ints (1 or 0) and then the three nullable strings; the reading
        // side must follow this exact order and these types, or later fields shift.
        dest.writeInt(if (isBookAppointmentNative) 1 else 0)
        dest.writeInt(if (isSupportRequestNative) 1 else 0)
        dest.writeString(bookAppointmentURL)
        dest.writeString(supportRequestURL)
        dest.writeString(serviceHistoryURL)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerService) return false

        if (isBookAppointmentNative != other.isBookAppointmentNative) return false
        if (isSupportRequestNative != other.isSupportRequestNative) return false
        if (bookAppointmentURL != other.bookAppointmentURL) return false
        if (supportRequestURL != other.supportRequestURL) return false
        if (serviceHistoryURL != other.serviceHistoryURL) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the multiplier 31, and every null URL contributes 0.
        var result = isBookAppointmentNative.hashCode()
        result = 31 * result + isSupportRequestNative.hashCode()
        result = 31 * result + (bookAppointmentURL?.hashCode() ?: 0)
        result = 31 * result + (supportRequestURL?.hashCode() ?: 0)
        result = 31 * result + (serviceHistoryURL?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerService> = ParcelableCreator(18)
    }

    override fun toString(): String {
        // trimIndent drops the blank first and last lines and the shared leading indent, leaving
        // two lines of bracketed values.
        return """
                isBookAppointmentNative[$isBookAppointmentNative], isSupportRequestNative[$isSupportRequestNative],
                bookAppointmentURL[$bookAppointmentURL], supportRequestURL[$supportRequestURL], serviceHistoryURL[$serviceHistoryURL]
        """.trimIndent()
    }
}
