/*
 * Parcelable terms record with a required method and optional agree and disagree strings, written
 * and read as three strings in that order, so it can also be nested inside PartnerUpdateResponse.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PartnerUpdateTerms(
    val method: String,
    val agree: String? = null,
    val disagree: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(method)
        out.writeString(agree)
        out.writeString(disagree)
    }

    companion object CREATOR : Parcelable.Creator<PartnerUpdateTerms> {
        override fun createFromParcel(parcel: Parcel): PartnerUpdateTerms {
            // Only method is forced non-null with !!, so a null agree or disagree passes through
            // as null.
            return PartnerUpdateTerms(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PartnerUpdateTerms?> {
            return arrayOfNulls(size)
        }
    }
}
