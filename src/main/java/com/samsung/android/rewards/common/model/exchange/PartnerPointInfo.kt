/*
 * Carries two strings, name and display, through an Android Parcel; writeToParcel writes them in a
 * fixed order that CREATOR reads back in the same order.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PartnerPointInfo(
    val name: String,
    val display: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(display)
    }

    companion object CREATOR : Parcelable.Creator<PartnerPointInfo> {
        /**
         * A null string in either slot throws at the !! instead of building an object.
         */
        override fun createFromParcel(parcel: Parcel): PartnerPointInfo {
            return PartnerPointInfo(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PartnerPointInfo?> {
            return arrayOfNulls(size)
        }
    }
}
