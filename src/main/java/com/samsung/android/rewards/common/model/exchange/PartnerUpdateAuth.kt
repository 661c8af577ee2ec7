/*
 * Wraps one code string so it can travel in a Parcel, either alone or nested inside
 * PartnerUpdateResponse, which calls this writeToParcel and CREATOR directly.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PartnerUpdateAuth(
    val code: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<PartnerUpdateAuth> {
        override fun createFromParcel(parcel: Parcel): PartnerUpdateAuth {
            // The !! makes a null code in the parcel throw rather than yield an object.
            return PartnerUpdateAuth(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PartnerUpdateAuth?> {
            return arrayOfNulls(size)
        }
    }
}
