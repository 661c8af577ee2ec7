/*
 * Carries a required phone number and optional summary text that can be sent through an Android
 * Parcel, with equality and hashing based on both fields.
 */
package com.samsung.android.voc.data.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.ParcelableCreator

@Keep
data class CustomerCenter(
    val phoneNumber: String,
    val summary: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written phone number first, then summary, so the creator must read them back
        // in that same order; writeString also accepts the null summary.
        dest.writeString(phoneNumber)
        dest.writeString(summary)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerCenter> = ParcelableCreator(17)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerCenter) return false

        if (phoneNumber != other.phoneNumber) return false
        if (summary != other.summary) return false

        return true
    }

    override fun hashCode(): Int {
        // The two hashes are combined with the multiplier 31, and a null summary counts as 0, so
        // objects that are equal by equals always get the same hash.
        var result = phoneNumber.hashCode()
        result = 31 * result + (summary?.hashCode() ?: 0)
        return result
    }
}
