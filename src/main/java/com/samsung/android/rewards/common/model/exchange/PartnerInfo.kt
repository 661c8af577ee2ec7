/*
 * Pairs a PartnerItem with an integer point value that defaults to -1, and makes the pair
 * Parcelable. The item's fields are written first and the int last, and the private creator reads
 * them back in that same order.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable

class PartnerInfo(
    val partnerItem: PartnerItem,
    var pointValue: Int = -1
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This write order must match createFromParcel, which reads the item before the int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        partnerItem.writeToParcel(dest, flags)
        dest.writeInt(pointValue)
    }

    private class PartnerCreator : Parcelable.Creator<PartnerInfo> {
        override fun createFromParcel(parcel: Parcel): PartnerInfo {
            return PartnerInfo(
                PartnerItem.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PartnerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerInfo> = PartnerCreator()
    }
}
