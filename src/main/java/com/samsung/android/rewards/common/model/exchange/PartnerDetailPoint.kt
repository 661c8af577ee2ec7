/*
 * Wraps one integer balance as a Parcelable, so it can be written to and rebuilt from a Parcel.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PartnerDetailPoint(
    val balance: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PartnerDetailPoint> {
        override fun createFromParcel(parcel: Parcel): PartnerDetailPoint {
            // Must read exactly what writeToParcel writes, so adding a field means changing both.
            return PartnerDetailPoint(parcel.readInt())
        }

        override fun newArray(size: Int): Array<PartnerDetailPoint?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(balance)
    }
}
